/*
 * Builds the rows of an explore detail list: an optional collection header at the top, then a
 * mixed list of trip cards and visibility section headers. Trips and headers share one TripItem
 * list and are told apart by their type. When a collection is set, correctPosition shifts every
 * adapter position down by one so it can index that list. Trips are appended with addTrips and
 * headers are inserted at list indexes with addHeader. Clicks on trips and on the collection's
 * submit button go to the listener.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.databinding.CardTripSmallBinding;
import com.evrolor.talretor.network.entities.ExploreCategory;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.evrolor.talretor.ui.explore.entities.ExploreSectionHeader;

import java.util.ArrayList;

public class ExploreDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_SECTION_HEADER = 1;
    public static final int VIEW_TYPE_COLLECTION_HEADER = 2;

    final Context mContext;
    final OnExploreDetailClickListener mListener;

    /**
     * Set to 1 when a collection header takes position 0, otherwise 0, and subtracted from adapter
     * positions to get mTrips indexes. Example: with a collection and three items, getItemCount is
     * 4 and adapter position 2 reads mTrips index 1.
     */
    int correctPosition;
    final ImageUtil imageUtil;
    /**
     * Holds both RemoteTrip cards and ExploreSectionHeader rows. This class only adds to it and
     * never removes or replaces entries.
     */
    final ArrayList<TripItem> mTrips;
    ExploreCategory mCollection;


    public ExploreDetailAdapter(Context context, OnExploreDetailClickListener listener) {
        mContext = context;
        imageUtil = ImageUtil.Companion.getInstance(mContext);

        mListener = listener;

        mTrips = new ArrayList<>();
    }

    public void addTrips(ArrayList<RemoteTrip> trips) {
        // Appends after the existing entries, so repeated calls add up rather than replace.
        mTrips.addAll(trips);
    }

    public void addHeader(int position, ExploreSectionHeader header) {
        // The position is an index into mTrips, not an adapter position, so the collection-header
        // offset does not apply. It must lie between 0 and the list size, or add throws
        // IndexOutOfBoundsException.
        mTrips.add(position, header);
    }

    public void setCollection(ExploreCategory collection) {
        mCollection = collection;
        // getItemCount, getItemViewType and onBindViewHolder all depend on this offset matching
        // mCollection. Passing null removes the header row.
        correctPosition = mCollection != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The collection header is checked before any indexing, so position 0 never reads mTrips
        // while a header is shown.
        if (position == 0 && mCollection != null) return VIEW_TYPE_COLLECTION_HEADER;

        TripItem item = mTrips.get(position - correctPosition);

        // Any TripItem that is not a section header counts as a trip card, and onBindViewHolder
        // casts it to RemoteTrip.
        return (item instanceof ExploreSectionHeader) ? VIEW_TYPE_SECTION_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mTrips.size() + correctPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_COLLECTION_HEADER) {
            return new ExploreCollectionHeaderViewHolder(layoutInflater.inflate(R.layout.header_explore_collection, parent, false));

        } else if (viewType == VIEW_TYPE_SECTION_HEADER) {
            return new ExploreSectionHeaderViewHolder(layoutInflater.inflate(R.layout.header_explore_detail, parent, false));
        }

        return new ExploreDetailViewHolder(CardTripSmallBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's view type, which getItemViewType set for the same position, so
        // each cast below matches the holder that onCreateViewHolder built.
        if (holder.getItemViewType() == VIEW_TYPE_COLLECTION_HEADER) {
            ExploreCollectionHeaderViewHolder viewHolder = (ExploreCollectionHeaderViewHolder) holder;

            // Banner
            viewHolder.ivCollectionBanner.setVisibility(mCollection.bannerGuid == null ? View.GONE : View.VISIBLE);
            imageUtil.loadPictureIntoViewRet(mCollection.bannerGuid, viewHolder.ivCollectionBanner);

            // Description
            viewHolder.tvCollectionDesc.setVisibility(mCollection.description != null && mCollection.description.length() != 0 ? View.VISIBLE : View.GONE);
            viewHolder.tvCollectionDesc.setText(mCollection.description);

            // Submit
            viewHolder.btnCollectionSubmit.setVisibility(!mCollection.showSubmit ? View.GONE : View.VISIBLE);
            // The listener is attached whatever the button's visibility. A GONE view receives no
            // taps, so showSubmit alone decides whether onClickCollectionSubmit can fire.
            viewHolder.btnCollectionSubmit.setOnClickListener(view -> mListener.onClickCollectionSubmit());

        } else if (holder.getItemViewType() == VIEW_TYPE_SECTION_HEADER) {

            ExploreSectionHeader header = (ExploreSectionHeader) mTrips.get(position - correctPosition);

            ExploreSectionHeaderViewHolder viewHolder = (ExploreSectionHeaderViewHolder) holder;

            // Any visibility other than PUBLIC, null included, gets the private title.
            viewHolder.tvSectionTitle.setText(mContext.getString(header.visibility == TripItem.Visibility.PUBLIC ?
                    R.string.main_public : R.string.main_private));

        } else {
            // Every TripItem that is not a header reaches this branch, so an item of another
            // TripItem subclass would throw ClassCastException here.
            RemoteTrip trip = (RemoteTrip) mTrips.get(position - correctPosition);

            ExploreDetailViewHolder viewHolder = (ExploreDetailViewHolder) holder;

            viewHolder.mBinding.tvEntryNumber.setText(QuantityStringHelper.INSTANCE.getStringWithNumber(mContext,
                    R.string.main_moment, R.string.main_moments, trip.entryCount, false));

            viewHolder.bind(trip);

            viewHolder.mBinding.getRoot().setOnClickListener(view -> mListener.onClickTrip(trip));
        }
    }

    private static class ExploreDetailViewHolder extends RecyclerView.ViewHolder {

        final CardTripSmallBinding mBinding;

        public ExploreDetailViewHolder(CardTripSmallBinding binding) {
            super(binding.getRoot());

            mBinding = binding;
        }

        public void bind(RemoteTrip tripItem) {
            mBinding.setTripItem(tripItem);

            mBinding.setEntryCount(tripItem.entryCount);

            mBinding.executePendingBindings();
        }
    }

    /**
     * Header row with only a title, which is looked up once for each holder.
     */
    private static class ExploreSectionHeaderViewHolder extends RecyclerView.ViewHolder {

        final TextView tvSectionTitle;

        public ExploreSectionHeaderViewHolder(View view) {
            super(view);

            tvSectionTitle = view.findViewById(R.id.tv_explore_detail_section_title);
        }
    }

    /**
     * Looks up the banner, description and submit views once for each holder, so binding only sets
     * their state.
     */
    private static class ExploreCollectionHeaderViewHolder extends RecyclerView.ViewHolder {

        final ImageView ivCollectionBanner;
        final TextView tvCollectionDesc;
        final Button btnCollectionSubmit;

        public ExploreCollectionHeaderViewHolder(View view) {
            super(view);

            ivCollectionBanner = view.findViewById(R.id.iv_collection_banner);
            tvCollectionDesc = view.findViewById(R.id.tv_collection_desc);
            btnCollectionSubmit = view.findViewById(R.id.btn_collection_submit);
        }

    }

    public interface OnExploreDetailClickListener {

        void onClickTrip(TripItem item);

        void onClickCollectionSubmit();
    }
}
