/*
 * Lists either collection tiles or small trip cards in a RecyclerView, with the mode fixed by the
 * boolean given to the constructor. That flag decides which list getItemCount sizes, which view
 * type every row gets and which branch onBindViewHolder takes, so one instance never mixes the two
 * kinds of row. The lists are replaced whole through the setters, and each bound row passes its
 * click to the listener along with the item it shows.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.databinding.CardExploreCollectionBinding;
import com.evrolor.talretor.databinding.CardTripSmallBinding;
import com.evrolor.talretor.network.entities.ExploreCategory;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public class ExploreCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_COLLECTION = 0;
    private static final int VIEW_TYPE_CATEGORY = 1;

    /**
     * Fixed at construction. Every row of this adapter uses the view type this flag picks, and
     * only the matching list is ever read.
     */
    final boolean mIsCollection;
    final Context mContext;
    final OnExploreCategoryClickListener mListener;

    /**
     * Starts empty so that getItemCount returns zero before any setter runs. The setters only swap
     * the reference, and RecyclerView sees the new data only after it is notified.
     */
    ArrayList<RemoteTrip> mTrips;
    ArrayList<ExploreCategory> mSubCategories;

    public ExploreCategoryAdapter(Context context, boolean isCollection, OnExploreCategoryClickListener listener) {
        mContext = context;
        mListener = listener;
        mIsCollection = isCollection;
        mSubCategories = new ArrayList<>();
        mTrips = new ArrayList<>();
    }

    public void setTrips(ArrayList<RemoteTrip> trips) {
        mTrips = trips;
    }

    public void setCollections(ArrayList<ExploreCategory> subCategories) {
        mSubCategories = subCategories;
    }

    @Override
    public int getItemCount() {
        // Only the list that matches the mode is counted, so the other list is ignored even when
        // it holds items.
        return mIsCollection ? mSubCategories.size() : mTrips.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mIsCollection ? VIEW_TYPE_COLLECTION : VIEW_TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_COLLECTION) {
            return new ExploreCollectionViewHolder(CardExploreCollectionBinding.inflate(layoutInflater, parent, false));
        }
        return new ExploreCategoryViewHolder(CardTripSmallBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id belongs to the slot and not to the trip or
        // collection shown in it.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mIsCollection) {
            ExploreCategory category = mSubCategories.get(position);

            ExploreCollectionViewHolder viewHolder = (ExploreCollectionViewHolder) holder;

            viewHolder.bind(mContext, category);

            // The lambda captures this position's category, so a recycled row gets a new listener
            // for its new item each time it is rebound.
            viewHolder.mBinding.getRoot().setOnClickListener(view -> mListener.onCollectionClick(category));

        } else {
            RemoteTrip trip = mTrips.get(position);

            ExploreCategoryViewHolder viewHolder = (ExploreCategoryViewHolder) holder;

            // Picks singular or plural wording from the trip's entry count before bind runs.
            viewHolder.mBinding.tvEntryNumber.setText(QuantityStringHelper.INSTANCE.getStringWithNumber(mContext,
                    R.string.main_moment, R.string.main_moments, trip.entryCount, false));

            viewHolder.bind(trip);

            // The RemoteTrip is passed as a TripItem, the type the listener declares.
            viewHolder.mBinding.getRoot().setOnClickListener(view -> mListener.onTripItemClick(trip));
        }
    }

    private static class ExploreCategoryViewHolder extends RecyclerView.ViewHolder {

        final CardTripSmallBinding mBinding;

        public ExploreCategoryViewHolder(CardTripSmallBinding binding) {
            super(binding.getRoot());

            mBinding = binding;
        }

        public void bind(RemoteTrip tripItem) {
            mBinding.setTripItem(tripItem);

            // The entry count goes to the binding as its own variable, separate from the trip
            // object.
            mBinding.setEntryCount(tripItem.entryCount);

            // Applies the pending bindings at once instead of on the next frame, so the card shows
            // this trip's data as soon as bind returns.
            mBinding.executePendingBindings();
        }
    }

    private static class ExploreCollectionViewHolder extends RecyclerView.ViewHolder {

        final CardExploreCollectionBinding mBinding;

        public ExploreCollectionViewHolder(CardExploreCollectionBinding binding) {
            super(binding.getRoot());

            mBinding = binding;
        }

        public void bind(Context context, ExploreCategory collection) {
            ImageUtil.Companion.getInstance(context).loadPictureIntoViewRet(collection.coverGuid,
                    mBinding.ivExploreCollectionCover);

            // A theme of 0 hides the title and returns before any text, size or color is set, so
            // only the cover image is loaded.
            if (collection.theme == 0) {
                mBinding.tvExploreCollectionTitle.setVisibility(View.GONE);
                return;
            } else {
                mBinding.tvExploreCollectionTitle.setVisibility(View.VISIBLE);
            }

            mBinding.tvExploreCollectionTitle.setText(collection.title);
            mBinding.tvExploreCollectionTitle.setAllCaps(collection.theme == 1);
            // Theme 1 gets the 13sp dimension, uppercase text and a color built from titleColor.
            // Any other nonzero theme gets 15sp, mixed case and white text.
            mBinding.tvExploreCollectionTitle.setTextSize(context.getResources()
                    .getDimension(collection.theme == 1 ? R.dimen.size_text_13sp : R.dimen.size_text_15sp));
            mBinding.tvExploreCollectionTitle.setTextColor(collection.theme == 1 ?
                    Color.parseColor(ConvertUtil.getColor(collection.titleColor)) :
                    Color.WHITE);
            // The line limit equals the theme value: theme 1 keeps the title to one line and theme
            // 2 allows two.
            mBinding.tvExploreCollectionTitle.setMaxLines(collection.theme);
            mBinding.tvExploreCollectionTitle.enableSizeCache(false);
        }
    }

    public interface OnExploreCategoryClickListener {

        void onTripItemClick(TripItem tripItem);

        void onCollectionClick(ExploreCategory category);
    }
}
