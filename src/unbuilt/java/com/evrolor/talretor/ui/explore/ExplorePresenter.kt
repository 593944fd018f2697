/*
 * Loads explore categories with an asynchronous Retrofit call and reports progress, data and
 * completion to the view contract, ignoring callbacks once the view says it is inactive.
 * Navigation requests open a detail fragment paired with its own presenter, the timeline or the
 * search activity, and show an offline dialog when no network is available. A small pending-result
 * state (request code plus intent) lets the fragment know on resume that it is returning from
 * navigation: setResult stores it, hasResult checks it and performResult clears it. Construction
 * registers the presenter with its view.
 */
package com.evrolor.talretor.ui.explore

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent

import com.evrolor.common.utils.NetworkUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.network.entities.ExploreCategory
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.model.response.trip.ExploreCategoryResponse
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.ui.exploredetail.ExploreDetailFragment
import com.evrolor.talretor.ui.exploredetail.ExploreDetailPresenter
import com.evrolor.talretor.ui.exploresearch.ExploreSearchActivity
import com.evrolor.talretor.ui.main.MainActivity

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter of ExploreFragment. See:{@link ExploreFragment}
 */
class ExplorePresenter(private val activity: MainActivity, private val mTaskView: ExploreContract.View) : ExploreContract.Presenter {
    private val mTrips: ArrayList<RemoteTrip> = ArrayList()
    /**
     * Zero means no pending result. Any positive code, such as the 2000 the fragment sets, counts
     * as pending.
     */
    private var mRequestCode = 0
    /**
     * Stored by setResult and cleared together with the code by performResult.
     */
    private var mData: Intent? = null
    override fun start() {
        // Nothing to load
    }

    override fun loadExploreCategories() {

        // Show loading while searching for categories
        mTaskView.requestInProgress()

        // Build API call
        val talretorAPI = RestClient.getInstance(activity).talretorAPI
        // Enqueued rather than executed, so the request runs off the main thread, and Retrofit on
        // Android delivers the callbacks on the main thread.
        val call = talretorAPI.exploreCategories

        // Execute the call asynchronously.
        call.enqueue(object : Callback<ExploreCategoryResponse?> {
            override fun onResponse(call: Call<ExploreCategoryResponse?>, response: Response<ExploreCategoryResponse?>) { // The network call returned a response

                // Stop if the view is not active
                if (!mTaskView.isActive) {
                    return
                }

                // Hide loading screen
                mTaskView.requestCompleted()
                // Non-successful responses and empty bodies leave the list as it is.
                // requestCompleted has already hidden progress and updated the offline state.
                if (response.isSuccessful) {
                    val map = response.body()
                    if (map != null) {

                        // Return list to view
                        mTaskView.fetchExploreCategories(map.categories)
                    }
                }
            }

            // Failures hide the progress shown by requestInProgress; requestCompleted shows the
            // offline state.
            override fun onFailure(call: Call<ExploreCategoryResponse?>, throwable: Throwable) { // A network call failure happened
                // Same guard as onResponse, so the view is not touched after it becomes inactive.
                if (!mTaskView.isActive) {
                    return
                }
                mTaskView.requestCompleted()
            }
        })
    }

    override fun goToTimeline(tripItem: TripItem?, tripId: Int) {
        // The trailing lambda is handed to openTimeline, which can use it to show the offline
        // dialog.
        activity.intentHelper.openTimeline(activity, tripId, 0, true, tripItem) {
            showOfflineDialog()
        }
    }

    override fun goToCategoryDetail(key: String, title: String) {
        // This overload sets the pending result itself, while the collection overload relies on
        // its caller, as onCollectionClick does.
        setResult(2000, null)

        // Open the Detail Fragment if the app is online
        if (NetworkUtil.isOnline(activity)) {
            val fragment = ExploreDetailFragment.newInstance(key, title)
            // The new presenter is not stored here. Its only link is to the fragment it was
            // created with.
            ExploreDetailPresenter(activity, fragment)
            activity.openNewContentFragment(fragment)
        } else {
            showOfflineDialog()
        }
    }

    override fun goToCategoryDetail(collection: ExploreCategory) {
        // Open the Detail Fragment if the app is online
        if (NetworkUtil.isOnline(activity)) {
            val fragment = ExploreDetailFragment.newInstance(collection)
            ExploreDetailPresenter(activity, fragment)
            activity.openNewContentFragment(fragment)
        } else {
            showOfflineDialog()
        }
    }

    override fun goToExploreSearch() {
        val intent = Intent(activity, ExploreSearchActivity::class.java)
        activity.startActivity(intent)
    }

    override fun setResult(requestCode: Int, data: Intent?) {
        mRequestCode = requestCode
        mData = data
    }

    override fun hasResult(): Boolean {
        // With the default 0 this is false. After setResult(2000, null) it is true until
        // performResult resets it.
        return mRequestCode > 0
    }

    override fun performResult() {
        mRequestCode = 0
        mData = null
    }

    /**
     * Show offline dialog
     */
    private fun showOfflineDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.main_offline)
        // The listener is empty, so tapping OK simply dismisses the dialog.
        builder.setPositiveButton(R.string.main_ok) { dialog: DialogInterface, which: Int -> }
        builder.show()
    }

    /**
     * This block comes after the property initializers, so the view receives a fully initialized
     * presenter.
     */
    init {
        mTaskView.setPresenter(this)
    }
}
