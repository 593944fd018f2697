/*
 * Loads pages of trips for an explore key from the REST API and passes them to the view. It also
 * opens a trip's timeline and the trip picker used to submit a trip to a collection. The page
 * counter lives here and advances only when a page holds trips. The callbacks that touch the view
 * first check isActive. The context is cast to TalretorBaseActivity and the view to
 * ExploreDetailFragment, so both must be those types.
 */
package com.evrolor.talretor.ui.exploredetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evrolor.common.network.responses.EmptyResponse;
import com.evrolor.talretor.R;
import com.evrolor.talretor.activities.TalretorBaseActivity;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.network.model.response.trip.ExploreDetailResponse;
import com.evrolor.talretor.network.retrofit.RestClient;
import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListActivity;
import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFilterType;

import java.util.ArrayList;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExploreDetailPresenter implements ExploreDetailContract.Presenter {
    final Context mContext;
    final ExploreDetailContract.View mTaskView;

    /**
     * The next page to request, starting at 1; it is shared by every requestExploreDetail call,
     * whatever the key.
     */
    int nextPage;

    public ExploreDetailPresenter(Context context, ExploreDetailContract.View exploreView) {
        mContext = context;
        mTaskView = exploreView;

        mTaskView.setPresenter(this);
        nextPage = 1;
    }

    @Override
    public void requestExploreDetail(String key) {
        RestClient.getInstance(mContext).getTalretorAPI().getExploreCategoryDetail(key, nextPage).enqueue(new Callback<ExploreDetailResponse>() {
            @Override
            public void onResponse(Call<ExploreDetailResponse> call, Response<ExploreDetailResponse> response) {
                // A response without a body is dropped: nextPage stays the same and the view is
                // not called.
                if (response.body() == null)
                    return;
                // A null or empty trip list ends paging; the unchanged nextPage tells the view
                // whether anything had loaded at all.
                if (response.body().getTrips() == null || response.body().getTrips().size() == 0) {
                    if (mTaskView.isActive())
                        mTaskView.setLastPage(nextPage);
                } else {
                    // Advanced before the view is updated, so the next scroll requests the
                    // following page.
                    nextPage++;
                    if (mTaskView.isActive())
                        mTaskView.fetchExploreDetail(response.body().getTrips());
                }
            }

            @Override
            public void onFailure(Call<ExploreDetailResponse> call, Throwable t) {
                // An empty page lets the fragment clear its loading flag without adding items or
                // ending paging.
                if (mTaskView.isActive())
                    mTaskView.fetchExploreDetail(new ArrayList<>());
            }
        });
    }

    @Override
    public void goToTimeline(TripItem mTrip) {
        ((TalretorBaseActivity) mContext).intentHelper.openTimeline((TalretorBaseActivity) mContext, 0, 0, true, mTrip, () -> {
            // Passed to openTimeline as a Kotlin function; it shows the main_offline message with
            // an OK button that does nothing, and returns Unit.INSTANCE as that function type
            // requires.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(R.string.main_offline);
            builder.setPositiveButton(R.string.main_ok, (dialog, which) -> {});
            builder.show();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void goToTripList() {
        // The result comes back to the fragment's onActivityResult under request code 1013, which
        // then calls submitCollectionTrip.
        final Intent tripsIntent = new Intent(mContext, AddEntryTripListActivity.class);
        tripsIntent.putExtra("extra_filter_type", AddEntryTripListFilterType.COLLECTION_SUBMIT);
        tripsIntent.putExtra("extra_local_trip_id", 0);
        ((ExploreDetailFragment)mTaskView).startActivityForResult(tripsIntent, 1013);
    }

    @Override
    public void submitCollectionTrip(String key, int tripId) {
        RestClient.getInstance(mContext).getTalretorAPI().postExploreCollectionSubmit(key, tripId).enqueue(new Callback<EmptyResponse>() {
            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                // Only a successful response shows a toast; errors and network failures pass
                // silently.
                if(response.isSuccessful()) {
                    Toast.makeText(mContext, mContext.getString(R.string.explore_submit_success) , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void start() {
        // NOP
    }
}
