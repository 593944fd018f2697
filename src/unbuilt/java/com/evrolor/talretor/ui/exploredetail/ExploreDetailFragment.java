/*
 * Shows the trips of one explore category or collection in a grid that loads more pages as the
 * user scrolls. The key and title come from the fragment arguments set by one of the two
 * factories, and a parcelled collection takes precedence and also gives the adapter its
 * collection. Each page request goes through the presenter, which calls back fetchExploreDetail or
 * setLastPage. The isLoading and isLastPage flags gate the scroll listener between those calls.
 * Picking a trip for the collection goes out through the presenter and comes back in
 * onActivityResult.
 */
package com.evrolor.talretor.ui.exploredetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.adapter.ExploreDetailAdapter;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.customs.PaginationScrollListener;
import com.evrolor.talretor.databinding.FragmentExploreDetailBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.network.entities.ExploreCategory;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.evrolor.talretor.ui.explore.entities.ExploreSectionHeader;

import java.util.ArrayList;

import java8.util.OptionalInt;
import java8.util.stream.IntStreams;

public class ExploreDetailFragment extends TalretorBaseFragment implements ExploreDetailContract.View, ExploreDetailAdapter.OnExploreDetailClickListener {
    private ExploreDetailContract.Presenter mPresenter;
    private ExploreDetailAdapter mAdapter;

    private FragmentExploreDetailBinding mBinding;

    /**
     * isLoading is set when the scroll listener asks for a page and cleared in fetchExploreDetail.
     * isLastPage is only ever set, so paging stops for good once it is. nowPrivate records that
     * the Public and Private section headers were already added.
     */
    private boolean isLastPage, isLoading, nowPrivate;
    private String key, title;

    /**
     * Builds a fragment for a category given by key and title, which onCreateView reads back under
     * the same argument names.
     */
    public static ExploreDetailFragment newInstance(String key, String title) {
        ExploreDetailFragment mFragment = new ExploreDetailFragment();
        Bundle args = new Bundle();
        args.putString("extra_explore_category_key", key);
        args.putString("extra_explore_category_title", title);
        mFragment.setArguments(args);

        return mFragment;
    }

    /**
     * Builds a fragment for a collection, whose key and title are used in place of the separate
     * arguments.
     */
    public static ExploreDetailFragment newInstance(ExploreCategory collection) {
        ExploreDetailFragment mFragment = new ExploreDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_explore_collection", collection);
        mFragment.setArguments(args);

        return mFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentExploreDetailBinding.inflate(inflater, container, false);

        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        mBinding.toolbar.setNavigationOnClickListener(v -> mActivity.onBackPressed());

        ExploreCategory collection = getArguments().getParcelable("extra_explore_collection");

        // The adapter is kept when the view is recreated, so items already loaded stay in it.
        if (mAdapter == null)
            mAdapter = new ExploreDetailAdapter(mActivity, this);

        // The column count is widthPixels divided by dpToPx(175), never below 2; if that
        // conversion gives 525, a 1080-pixel screen gets 1080 / 525 = 2 columns and a 2100-pixel
        // one gets 4.
        final GridLayoutManager manager = new GridLayoutManager(mActivity, Math.max(2, getResources().getDisplayMetrics().widthPixels / ConvertUtil.dpToPx(mActivity, 175)));
        mBinding.rvExploreCategoryDetail.setLayoutManager(manager);
        mBinding.rvExploreCategoryDetail.setAdapter(mAdapter);

        if (collection == null) {
            key = getArguments().getString("extra_explore_category_key");
            title = getArguments().getString("extra_explore_category_title");
        } else {
            key = collection.key;
            title = collection.title;

            mAdapter.setCollection(collection);
        }

        mBinding.tvExploreTitle.setText(title);
        // The first page is requested here, so the presenter must already be attached through
        // setPresenter.
        mPresenter.requestExploreDetail(key);

        mBinding.rvExploreCategoryDetail.addOnScrollListener(new PaginationScrollListener(manager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the listener asks for no more pages until
                // fetchExploreDetail clears it.
                isLoading = true;
                mPresenter.requestExploreDetail(key);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // trip cells take one column, headers span the full row
                return mAdapter.getItemViewType(position) == 0 ? 1 : manager.getSpanCount();
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            // 1013 is the request code goToTripList starts the trip picker with; a missing or
            // non-positive trip id is ignored.
            if(requestCode == 1013) {
                int tripId = data.getIntExtra("extra_trip_id", 0);
                if(tripId > 0)
                    mPresenter.submitCollectionTrip(key, tripId);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPresenter(ExploreDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void fetchExploreDetail(ArrayList<RemoteTrip> trips) {
        // Both values are read before addTrips: insertStart is the old item count, and tripSize
        // adds one for a Public header that may be inserted at 0.
        final int tripSize = mAdapter.getItemCount() + 1;
        int insertStart = tripSize - 1;

        mAdapter.addTrips(trips);

        if(!nowPrivate) {
            // Finds the index, within this page, of the first trip that is not public; this search
            // stops once such a trip has been seen.
            final OptionalInt firstPrivate = IntStreams.range(0, trips.size()).filter(i -> trips.get(i).visibility != TripItem.Visibility.PUBLIC).findFirst();

            if (firstPrivate.isPresent()) {
                nowPrivate = true;
                mAdapter.addHeader(0, new ExploreSectionHeader(TripItem.Visibility.PUBLIC));
                // The Private header goes at old count + 1 + index; with 4 items already shown and
                // the first private trip at index 2 of the page, it lands at 4 + 1 + 2 = 7.
                mAdapter.addHeader(firstPrivate.getAsInt() + tripSize, new ExploreSectionHeader(TripItem.Visibility.PRIVATE));
                // The Public header sits below the collection header when there is one.
                mAdapter.notifyItemInserted(mAdapter.getItemViewType(0) == ExploreDetailAdapter.VIEW_TYPE_COLLECTION_HEADER ? 1 : 0);
                // The Public header moved the old items down by one, so the new range starts one
                // position later.
                insertStart = tripSize;
            }
        }

        // Cleared even for an empty page, which the presenter sends on a network failure, so
        // scrolling can request again.
        isLoading = false;
        // Notifies everything from insertStart to the end, covering the new trips and any Private
        // header; an empty page gives a range of zero.
        mAdapter.notifyItemRangeInserted(insertStart, mAdapter.getItemCount() - insertStart);
    }

    @Override
    public void setLastPage(int nextPage) {
        // A nextPage of 1 means the very first request returned no trips, so the empty-state block
        // is shown with the title filled in.
        if (nextPage == 1) {
            mBinding.llEmptyTrip.setVisibility(View.VISIBLE);
            mBinding.tvEmptyTrip.setText(String.format(getString(R.string.explore_no_trips), title));
        }

        // Stops the scroll listener from asking for further pages.
        isLastPage = true;
    }

    @Override
    public void onClickTrip(TripItem mTrip) {
        mPresenter.goToTimeline(mTrip);
    }

    @Override
    public void onClickCollectionSubmit() {
        trackingHelper().trackEvent("button", "collection_submit");
        mPresenter.goToTripList();
    }

    @Override
    public String getIdentifier() {
        return "ExploreCategory";
    }
}
