/*
 * Drives the trip list screen. start either reads trips locally or requests followed trips over
 * the network, then hands the list to the view. The shown list lives in trips, and the selection
 * lives in a focused position plus item, which setFocusedTripById recomputes after the list
 * changes. Opening user search needs a focused trip with a positive tripId. Otherwise it stores
 * request code 1015 and asks the view to sync, so that performResult can retry the search later.
 */
package com.evrolor.talretor.ui.triplist

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.evrolor.common.base.BaseActivity
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.activities.TalretorBaseActivity
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.network.entities.user.JournalUserProfileImpl
import com.evrolor.talretor.network.model.response.trip.FollowingTripsResponse
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.lang.ref.WeakReference
import java.util.NoSuchElementException

import java8.util.function.IntPredicate
import java8.util.stream.IntStreams

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TripListPresenter(private val activity: TalretorBaseActivity, private val mTaskView: TripListContract.View, private val myProfile: Boolean, private val userProfile: JournalUserProfileImpl) : TripListContract.Presenter {

    /**
     * goToTimeline and openUserSearch only proceed while this reference still returns a context.
     */
    private val mContext: WeakReference<Context> = WeakReference(activity as Context)
    /**
     * Zero means no pending result; hasResult counts only positive codes.
     */
    private var mRequestCode: Int = 0
    override var trips: List<TripItem> = listOf()
    private var focusedPosition: Int = 0
    private var focusedTrip: TripItem? = null
    override var tripListFilterType: TripListFilterType = TripListFilterType.MY_TRIPS
    private lateinit var mFilterType: TripListFilterType

    init {
        // Registers with the view during construction, so the view holds its presenter before
        // start is called.
        mTaskView.setPresenter(this)
    }

    override fun start() {
        if (tripListFilterType == TripListFilterType.MY_TRIPS) {
            loadLocalTripList(false)
        } else {
            loadFollowingTripList()
        }
    }

    override fun loadLocalTripList(isUpdate: Boolean) {
        // Clears any empty-state left from the following filter before the local list is shown.
        mTaskView.setFollowingTripEmpty(false, false)

        if (myProfile) {
            // When myProfile is set, this reads every non-deleted stored trip, newest end date
            // first; otherwise the profile's own trip list is used.
            val trips = SQLite.select().from(Trip::class.java)
                    .where(Trip_Table.isDeleted.`is`(false))
                    .orderBy(Trip_Table.endDate, false).queryList()
            // A placeholder card with localTripId -1 is put first, so the list is one longer than
            // the stored trips; three stored trips give four entries, with the card at index 0.
            val unsyncedCard = Trip()
            unsyncedCard.localTripId = -1
            val tripList = mutableListOf(unsyncedCard)
            tripList.addAll(trips)
            this.trips = tripList
            mTaskView.fetchTripList(isUpdate, this.trips)
        } else {
            trips = userProfile.trips.toList()
            mTaskView.fetchTripList(isUpdate, trips)
        }
    }

    override fun loadFollowingTripList() {
        // Empties the list on screen before the request, so earlier trips don't stay visible while
        // it runs.
        trips = listOf()
        mTaskView.fetchTripList(false, trips)
        mTaskView.requestInProgress()

        val restClient = RestClient.getInstance(activity)
        restClient.talretorAPI.getFollowingTrips(userProfile.userId).enqueue(object : Callback<FollowingTripsResponse> {
            override fun onResponse(call: Call<FollowingTripsResponse>, response: Response<FollowingTripsResponse>) {
                mTaskView.requestCompleted()
                if (response.isSuccessful) {
                    val followingTripsResponse = response.body()
                    if (followingTripsResponse != null) {
                        trips = followingTripsResponse.trips.toList()
                        // Non-empty results also replace the list; with zero trips the empty list
                        // set before the request stays. A null body only ends progress.
                        mTaskView.setFollowingTripEmpty(if (followingTripsResponse.trips.size == 0) true else false, false)
                        if (followingTripsResponse.trips.size > 0) {
                            mTaskView.fetchTripList(false, trips)
                        }
                    }
                } else {
                    mTaskView.setFollowingTripEmpty(true, false)
                }
            }

            // Failure only ends progress; the list stays empty and no empty-state is set.
            override fun onFailure(call: Call<FollowingTripsResponse>, throwable: Throwable) {
                mTaskView.requestCompleted()
            }
        })
    }

    override fun setFocusedPosition(position: Int) {
        focusedPosition = position
    }

    override fun setFocusedTripById(tripId: Int) {
        if (trips.isNotEmpty()) {
            var focusedPosition = -1
            // An id of -1 skips the search and goes straight to the fallback below.
            if (tripId != -1) {
                try {
                    focusedPosition = IntStreams.range(0, trips.size)
                        .filter(IntPredicate { i -> trips[i].id == tripId })
                        .findFirst().asInt
                } catch (e: NoSuchElementException) {
                    // no trip with this id, keep -1
                }

            }
            // If trips has shrunk below focusedPosition, the step back is held to the last entry.
            if (focusedPosition == -1) {
                // Steps back one from the previous position. With a previous position of 5 and 3
                // entries left, min(4, 2) gives 2. A previous position of 0 or -1 gives 1 when
                // there are at least two entries, else 0, so the index is always in range.
                if (this.focusedPosition - 1 >= 0) {
                    this.focusedPosition = minOf(this.focusedPosition - 1, trips.size - 1)
                } else {
                    this.focusedPosition = if (trips.size > 1) 1 else 0
                }
            } else {
                this.focusedPosition = focusedPosition
            }
            setFocusedTrip(trips[this.focusedPosition])
            // Passes isManual as true on every call from this method.
            mTaskView.moveToFocusedTrip(this.focusedPosition, true)

        } else {
            // With no trips, focus is cleared, so openUserSearch takes its sync branch.
            setFocusedPosition(-1)
            setFocusedTrip(null)
        }
    }


    override fun setFocusedTrip(trip: TripItem?) {
        focusedTrip = trip
    }

    override fun goToTimeline(selectedTrip: TripItem) {
        if (mContext.get() != null) {
            activity.intentHelper.openTimeline(activity as BaseActivity, 0, 0, false, selectedTrip)
        }
    }

    override fun openUserSearch() {
        if (mContext.get() != null) {
            if (NetworkUtil.isOnline(activity)) {
                // Search opens only for a focused trip with a positive tripId. A missing trip or a
                // non-positive tripId starts a sync instead.
                if (focusedTrip != null && focusedTrip!!.tripId > 0) {
                    if (mTaskView.isActive) {
                        activity.intentHelper.searchUsers(activity, focusedTrip!!.tripId, focusedTrip!!.id, focusedTrip!!.title, UserSearchFilterType.INVITE_TRIP)
                    }
                } else {
                    // Code 1015 is stored before syncing, so performResult can end the progress
                    // shown here and retry the search.
                    setResult(1015, null)
                    mTaskView.requestInProgress()
                    mTaskView.syncTrip()
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun setResult(requestCode: Int, data: Intent?) {
        // The intent is ignored; only the code is kept.
        mRequestCode = requestCode
    }

    override fun hasResult(): Boolean {
        return mRequestCode > 0
    }

    override fun performResult() {
        val requestCode = mRequestCode
        // Cleared before dispatch, so a new 1015 set by the retried openUserSearch isn't wiped
        // afterwards.
        mRequestCode = 0
        // 1012 retries the search directly. 1015 first ends the progress started during the sync.
        // Other codes are dropped.
        if (requestCode == 1012) {
            openUserSearch()
        } else if (requestCode == 1015) {
            mTaskView.requestCompleted()
            openUserSearch()
        }
    }
}
