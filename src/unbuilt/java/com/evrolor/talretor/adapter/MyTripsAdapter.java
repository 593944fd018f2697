/*
 * Shows trip cards in a RecyclerView, drawing an item whose id is -1 as an add card instead of a
 * trip, and narrows the list by title through an android.widget.Filter. setTrips stores the full
 * list and builds a fresh TripFilter around it. filterItems runs performFiltering off the main
 * thread; publishResults then passes the matches on the main thread to setFilteredTrips, which
 * replaces mTrips and reports to the listener before the list is redrawn. Every position lookup
 * reads mTrips, so after filtering, positions refer to the filtered list.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.databinding.CardTripAddBinding;
import com.evrolor.talretor.databinding.CardTripBinding;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.db.entities.Entry_Table;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;

import java8.util.stream.StreamSupport;

public class MyTripsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_TRIP = 1;
    private final Context mContext;
    /**
     * Null until setTrips is called; getItemCount treats null as zero rows.
     */
    private ArrayList<TripItem> mTrips;

    private final OnTripItemClickListener mListener;

    private TripFilter mFilter;

    public interface OnTripItemClickListener {
        void onTripItemClick(TripItem trip);

        void onTripItemLongClick(TripItem trip);

        void onFilteredTripResult(boolean hasResult, String lastInput);
    }

    public MyTripsAdapter(Context context, OnTripItemClickListener listener) {
        mContext = context;
        mListener = listener;
        // Built over an empty list, so filtering before setTrips publishes an empty result.
        mFilter = new TripFilter(this, null);
    }

    public void setTrips(ArrayList<TripItem> trips) {
        // The filter keeps the caller's list object as its source, so later changes to that list
        // are seen by the next filtering run.
        mFilter = new TripFilter(this, trips);
        mTrips = trips;
    }

    public void setFilteredTrips(ArrayList<TripItem> filteredTrips, String keyword) {
        mTrips = filteredTrips;
        // The flag passed is true when the filtered list is empty; for example, a keyword that
        // matches no title gives true.
        mListener.onFilteredTripResult(mTrips.size() == 0, keyword);
    }

    public ArrayList<TripItem> getTrips() {
        return mTrips;
    }

    public TripItem getTrip(int position) {
        return mTrips.get(position);
    }

    public void filterItems(CharSequence constraint) {
        mFilter.filter(constraint);
    }

    @Override
    public int getItemCount() {
        return mTrips == null ? 0 : mTrips.size();
    }

    @Override
    public int getItemViewType(int position) {
        final TripItem item = mTrips.get(position);
        // An id of -1 marks the add entry; any other id, including 0, produces a normal trip card.
        return item.getId() == -1 ? TYPE_ADD : TYPE_TRIP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            CardTripAddBinding binding = CardTripAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TripAddViewHolder(binding);
        } else {
            CardTripBinding binding = CardTripBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TripItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TripItem trip = mTrips.get(position);

        if (holder.getItemViewType() == TYPE_ADD) {
            final TripAddViewHolder viewHolder = (TripAddViewHolder) holder;
            // The add card also reports its own TripItem through onTripItemClick, so the listener
            // tells the two apart by the id -1.
            viewHolder.mBinding.cardView.setOnClickListener(v -> mListener.onTripItemClick(trip));
        } else {
            final TripItemViewHolder viewHolder = (TripItemViewHolder) holder;
            viewHolder.bindViews(mContext, trip);
            viewHolder.mBinding.cardView.setOnClickListener(v -> mListener.onTripItemClick(trip));
        }
    }

    static class TripAddViewHolder extends RecyclerView.ViewHolder {
        public final CardTripAddBinding mBinding;

        public TripAddViewHolder(CardTripAddBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    static class TripItemViewHolder extends RecyclerView.ViewHolder {
        public final CardTripBinding mBinding;

        TripItemViewHolder(CardTripBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        void bindViews(Context context, final TripItem trip) {
            mBinding.setTrip(trip);
            long moments;
            // For a local Trip the count comes from a database query: entries of this trip that
            // are not deleted and whose category id is not 100. A TripItem that is neither Trip
            // nor RemoteTrip fails the cast below with a ClassCastException.
            if (trip instanceof Trip) {
                moments = SQLite.selectCountOf()
                        .from(Entry.class)
                        .where(Entry_Table.localTripId.is(((Trip) trip).getId()))
                        .and(Entry_Table.isDeleted.is(false))
                        .and(Entry_Table.categoryId.isNot(100))
                        .count();
            } else {
                moments = ((RemoteTrip) trip).entryCount;
            }

            // A count of 0 hides the label. A positive count is cast to int and passed with both
            // the singular and the plural string resource, for example 1 or 5 moments.
            if (moments > 0) {
                mBinding.tvEntryNumber.setText(QuantityStringHelper.INSTANCE.getStringWithNumber(context, R.string.main_moment, R.string.main_moments, (int) moments, false));
                mBinding.tvEntryNumber.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvEntryNumber.setVisibility(View.GONE);
            }

            // Applies the trip binding immediately, so the recycled card shows this trip's data
            // before it is drawn rather than on a later frame.
            mBinding.executePendingBindings();
        }
    }

    private class TripFilter extends Filter {
        private MyTripsAdapter mAdapter;
        private ArrayList<TripItem> mTripItems;
        private ArrayList<TripItem> mFilteredTripItems;

        TripFilter(MyTripsAdapter adapter, ArrayList<TripItem> trips) {
            this.mAdapter = adapter;
            this.mTripItems = trips == null ? new ArrayList<TripItem>() : trips;
            this.mFilteredTripItems = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            final FilterResults results = new FilterResults();
            // A null or empty keyword copies every trip, so clearing the search restores the full
            // list.
            if (keyword == null || keyword.length() <= 0) {
                // A fresh result list object is built by each run and becomes the adapter's list
                // after publishing.
                mFilteredTripItems = new ArrayList<>();
                mFilteredTripItems.addAll(mTripItems);
            } else {
                mFilteredTripItems = new ArrayList<>();
                if (keyword.length() > 0) {
                    // Matching is a case-insensitive substring test on title: keyword par keeps
                    // Paris Weekend but drops Lyon. Trips with a null or empty title never match a
                    // non-empty keyword.
                    StreamSupport.stream(mTripItems)
                            .filter(value -> !TextUtils.isEmpty(value.title) && value.title.toLowerCase().contains(keyword.toString().toLowerCase()))
                            .forEach(mFilteredTripItems::add);
                }
            }
            results.values = mFilteredTripItems;
            results.count = mFilteredTripItems.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence keyword, FilterResults results) {
            if (results == null || results.values == null) return;
            // A null keyword is passed on as an empty string.
            mAdapter.setFilteredTrips((ArrayList) results.values, keyword == null ? "" : keyword.toString());
            mAdapter.notifyDataSetChanged();
        }
    }
}
