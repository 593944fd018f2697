/*
 * Shows the trip list and turns a row tap into one of several outcomes, chosen by the presenter's
 * filter type. The presenter must be set and hold the mode and loaded trips before the view is
 * created, since onCreateView reads them at once. In COLLECTION_SUBMIT mode a tap only marks a row
 * and a separate button submits it. In ORDER_ARTICLE mode a tap opens the photo book. Every other
 * mode passes the trip to the presenter. While the fragment is resumed, a broadcast can also open
 * the photo book for a trip.
 */
package com.evrolor.talretor.ui.addentrytriplist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrolor.talretor.R;
import com.evrolor.talretor.activities.TalretorBaseActivity;
import com.evrolor.talretor.adapter.AddEntryTripAdapter;
import com.evrolor.talretor.databinding.FragmentAddEntryTripListBinding;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.helpers.JournalArticleHelper;
import com.evrolor.print.utils.BookUtils;

import static com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFilterType.COLLECTION_SUBMIT;
import static com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFilterType.DEFAULT;
import static com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFilterType.ORDER_ARTICLE;

public class AddEntryTripListFragment extends TalretorBaseFragment implements AddEntryTripListContract.View, AddEntryTripAdapter.OnItemClickListener {

    /**
     * Assigned through setPresenter; each lifecycle method and handler below reads it without a
     * null check, except the broadcast receiver.
     */
    private AddEntryTripListContract.Presenter mPresenter;
    private AddEntryTripAdapter mAdapter;

    private FragmentAddEntryTripListBinding mBinding;

    public static AddEntryTripListFragment newInstance() {
        AddEntryTripListFragment fragment = new AddEntryTripListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAddEntryTripListBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);
        mBinding.toolbar.setTitle(getString(R.string.trip_table_title));
        mActivity.setSupportActionBar(mBinding.toolbar);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter gets the presenter's list, so loadTrips must run first; the stored selected
        // id drives the initial highlight.
        mAdapter = new AddEntryTripAdapter(mActivity, mPresenter.getTrips(), this);
        mAdapter.setSelectedTripId(mPresenter.getSelectedTripId());
        mBinding.rvAddEntryTripList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvAddEntryTripList.setAdapter(mAdapter);

        // The create button is shown only in DEFAULT mode, and the submit button is wired only in
        // COLLECTION_SUBMIT mode. Its visibility is switched on later, in onItemClick.
        if (mPresenter.getAddEntryTripListFilterType() == DEFAULT)
            mBinding.fabCreateTrip.setVisibility(View.VISIBLE);
        else if (mPresenter.getAddEntryTripListFilterType() == COLLECTION_SUBMIT) {
            mBinding.btnSubmit.setOnClickListener(view -> mPresenter.submitSelectedTrip());
        }

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so the photo book broadcast is handled only
        // while this screen is in the foreground.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_book_order_trip_update");
        mActivity.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is logged so that pausing cannot crash.
            mActivity.unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Temporary copies of shared images are deleted before the fragment goes away.
        mPresenter.clearTempImages();
        super.onDestroy();
    }

    final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPresenter != null && "action_book_order_trip_update".equals(intent.getAction())) {
                // The broadcast carries only a local trip id, which defaults to 0 when the extra
                // is absent, so the remote trip id is passed as 0.
                BookUtils.openPhotoBook((TalretorBaseActivity) context, JournalArticleHelper.INSTANCE, 0, intent.getIntExtra("extra_local_trip_id", 0));
            }
        }
    };

    @Override
    public void setPresenter(AddEntryTripListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's own list, which is the same list the presenter handed
        // over in onCreateView.
        Trip selectedTrip = mAdapter.getTrips().get(position);
        if (mPresenter.getAddEntryTripListFilterType() == COLLECTION_SUBMIT) {
            mBinding.btnSubmit.setVisibility(View.VISIBLE);
            // Setting the id to 0 and refreshing every row clears the old mark. The new id is then
            // set and only the tapped row is refreshed.
            mAdapter.setSelectedTripId(0);
            mAdapter.notifyDataSetChanged();
            // The adapter marks rows by localTripId, while the presenter records tripId, which is
            // the value submitSelectedTrip later returns.
            mAdapter.setSelectedTripId(selectedTrip.localTripId);
            mAdapter.notifyItemChanged(position);
            mPresenter.setSelectedTripId(selectedTrip.tripId);
        } else if (mPresenter.getAddEntryTripListFilterType() == ORDER_ARTICLE) {
            // ORDER_ARTICLE skips the presenter and opens the photo book with both ids of the
            // tapped trip.
            BookUtils.openPhotoBook(mActivity, JournalArticleHelper.INSTANCE, selectedTrip.tripId, selectedTrip.localTripId);
        } else {
            mPresenter.goToSelectedTrip(selectedTrip);
        }
    }

    /**
     * Nothing in this class calls this; the binding gets this fragment through setFragment.
     */
    public void createNewTrip() {
        mPresenter.createNewTrip();
    }

    @Override
    public String getIdentifier() {
        return "TripChooser";
    }
}
