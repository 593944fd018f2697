/*
 * Drives a trip timeline screen: it finds a trip in the local database or on the server, builds
 * the entry list with day headers placed between entries, and pushes the trip, authors, counts and
 * entries to a TimelineContract.View. Loading starts in loadTripAndEntries. It runs a local
 * lookup, loads local authors and entries, then calls requestRemoteTripEntries, whose reply can
 * switch the trip between its local Trip form and its RemoteTrip form. Most methods share
 * tripItem, filterType, isTripAuthor and the entries list, and positions sent back by the view
 * index into that list. Results from screens opened here are saved by setResult and handled later
 * by performResult, which switches on the request code each screen was started with.
 */
package com.evrolor.talretor.ui.timeline

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager

import com.google.android.gms.maps.model.LatLng
import com.evrolor.common.bean.UserItem
import com.evrolor.common.network.ErrorAlertCallback
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.RetrofitCallback
import com.evrolor.common.network.requests.CreateLinkRequest
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.network.responses.CreateLinkResponse
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.route.ImageRoute
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.utils.DateUtils
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.R
import com.evrolor.talretor.activities.TalretorBaseActivity
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.customs.PopUpDialog
import com.evrolor.talretor.customs.SuggestionPhotoLoader
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.Entry_Table
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.TripAuthor
import com.evrolor.talretor.db.entities.TripAuthor_Table
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.db.entities.User
import com.evrolor.talretor.db.entities.User_Table
import com.evrolor.talretor.fragments.TalretorBaseFragment
import com.evrolor.talretor.helpers.EntryHelper
import com.evrolor.talretor.helpers.JournalArticleHelper
import com.evrolor.talretor.helpers.TripHelper
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.model.request.friend.FriendRequest
import com.evrolor.talretor.network.model.response.trip.TripSyncResponse
import com.evrolor.talretor.network.retrofit.ITalretorAPI
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import com.evrolor.talretor.ui.timeline.entities.DateEntry
import com.evrolor.talretor.ui.timeline.entities.SuggestionEntry
import com.evrolor.talretor.ui.tripmap.TripMapActivity
import com.evrolor.talretor.ui.tripmap.TripMapFilterType
import com.evrolor.talretor.ui.talvevan.TalveVanActivity
import com.evrolor.talretor.ui.userlist.UserListActivity
import com.evrolor.talretor.ui.userlist.UserListFilterType
import com.evrolor.talretor.ui.userprofile.UserProfileActivity
import com.evrolor.talretor.ui.userprofile.UserProfileFragment
import com.evrolor.talretor.ui.userprofile.UserProfilePresenter
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType
import com.evrolor.talretor.utils.ReportDialog
import com.evrolor.talretor.utils.SPManager
import com.evrolor.print.utils.BookUtils
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.net.HttpURLConnection
import java.util.TimeZone

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The init block and most methods dereference mTaskView with !!, so a null view fails as soon as
 * the presenter is built, even though the parameter type allows null.
 */
class TimelinePresenter(private val activity: TalretorBaseActivity, private val mTaskView: TimelineContract.View?) : TimelineContract.Presenter {

    companion object {
        private const val TAG = "TimelinePresenter"
        /**
         * One loader id is shared by updateSuggestionBox, loadImages and destroyLoader, so they
         * all start, restart or destroy the same suggestion loader in the activity's
         * LoaderManager.
         */
        private const val ID_LOADER = 100
    }

    /**
     * Rows shown by the view: entries with DateEntry headers placed between them, plus an optional
     * suggestion row at index 0 for local trips. deleteEntry and reactEntry change this list in
     * place and then only ask the view to refresh, so view positions must match it.
     */
    override val entries = ArrayList<EntryItem>()
    /**
     * Position of the first located entry seen by sortEntriesWithDateEntries. It is set once and
     * then sent to the entry editor as the fine location.
     */
    private var latlng: LatLng? = null
    /**
     * Turned on by sortEntriesWithDateEntries when any non-header entry has a location, and never
     * turned off in this class. The map menu shows only when this and isAccessible are both true.
     */
    override var isMapMenuEnabled = false
    /**
     * Every read writes the current value to the crash log. Assigning null leaves the old trip in
     * place and closes the timeline. A non-null value is stored and sent to the view at once, so
     * each reassignment also redraws the trip header.
     */
    override var tripItem: TripItem? = null
        get() {
            TrackingHelper.trackCrashlyticsLog("get trip item", field.toString())
            return field
        }
        set(value) {
            if (value != null) {
                field = value
                mTaskView!!.fetchTrip(value)
            } else {
                mTaskView!!.finishTimeline()
            }
        }
    /**
     * Set to true for every local trip by checkAuthority, or by getSortedAuthors when the own user
     * id is among the trip authors.
     */
    override var isTripAuthor = false
    /**
     * Must be assigned by the caller before loadTripAndEntries runs, because that method reads it
     * for logging before any code here sets it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var filterType: TimelineFilterType
    /**
     * Read once when the presenter is built. This throws if the application holds no own profile.
     */
    override val ownUserProfile = TalretorApplication.ownUserProfile!!
    /**
     * Null when there is no view, so every loader call guarded with ?.let does nothing in that
     * case.
     */
    private val suggestionLoader: SuggestionPhotoLoader? by lazy { mTaskView?.let { SuggestionPhotoLoader(activity, it) } }
    private var selectedEntryPosition = 0
    private val iTalretorAPI: ITalretorAPI by lazy {
        activity.provideApp().retrofit().create(ITalretorAPI::class.java)
    }
    /**
     * Holds one pending result for performResult. A code of 0 means nothing is pending, and a
     * second setResult before performResult replaces the first.
     */
    private var mRequestCode: Int = 0
    private var mData: Intent? = null
    /**
     * Added at index 0 after sorting in loadLocalEntries, so it gets no day header and moves every
     * real row down by one.
     */
    override var suggestionEntry: SuggestionEntry? = null

    init {
        mTaskView!!.setPresenter(this)
    }

    /**
     * True for authors, for public trips, or when the trip status is 3. For example, a non-author
     * looking at a private trip with status 1 gets false.
     */
    override val isAccessible: Boolean
        get() = isTripAuthor || (tripItem?.isPublicTrip == true) || tripItem?.status == 3


    /**
     * When a matching local trip exists, it switches to local mode and assigns the trip, which
     * redraws it. checkAuthority runs even when nothing is found, so a trip already held is
     * checked again under the current filterType.
     */
    private fun findLocalTrip(tripId: Int) {
        if (tripId == 0) return

        // The grouping reads as not deleted AND (localTripId matches OR tripId matches). An id of
        // 0 is rejected above, because unsynced trips carry tripId 0 and would all match.
        val trip = SQLite.select().from(Trip::class.java).where(OperatorGroup.clause().and(Trip_Table.isDeleted.eq(false)).and(OperatorGroup.clause().and(Trip_Table.localTripId.`is`(tripId)).or(Trip_Table.tripId.`is`(tripId)))).querySingle()
        if (trip != null) {
            filterType = TimelineFilterType.LOCAL_TRIP_ENTRIES
            tripItem = trip
        }
        checkAuthority()
    }

    /**
     * Uses the held trip's id, or 0 when there is no trip. findLocalTrip skips the lookup for 0.
     */
    override fun loadTripAndEntries(isOnlyTrip: Boolean, isRemote: Boolean) {
        loadTripAndEntries(isOnlyTrip, isRemote, if (tripItem != null) tripItem!!.id else 0)
    }

    /**
     * The branch depends on state after the local lookup. A remote trip viewed by a non-author is
     * only fetched from the server. Any other trip draws local authors and entries first, then
     * refreshes from the server when it has a server id. With no trip at all, the timeline closes.
     */
    override fun loadTripAndEntries(isOnlyTrip: Boolean, isRemote: Boolean, tripId: Int) {
        TrackingHelper.trackCrashlyticsLog("Trip Filter Type", filterType.toString(), "Is Trip Author", isTripAuthor.toString(), "isRemote", isRemote.toString(), "tripId", (if (tripItem != null) tripItem!!.tripId else tripId).toString())

        // Runs before the branch, so a trip that is stored locally changes filterType to
        // LOCAL_TRIP_ENTRIES and takes the local path even when the caller asked for remote
        // entries.
        findLocalTrip(tripId)
        if (filterType == TimelineFilterType.REMOTE_TRIP_ENTRIES && !isTripAuthor) {
            val trip = tripItem
            if (trip != null) {
                mTaskView!!.fetchTrip(trip)
            }

            mTaskView!!.requestInProgress()
            // Here the argument itself is sent as the server trip id. A value of 0 or less cannot
            // be fetched, so the screen closes.
            if (tripId > 0) {
                requestRemoteTripEntries(tripId)
            } else {
                mTaskView.finishTimeline()
            }
        } else {
            val trip = tripItem
            if (trip != null) {
                mTaskView!!.fetchTrip(trip)
                loadLocalTripAuthors()
                if (trip is Trip) {
                    // fix empty trip title here!
                    if (TextUtils.isEmpty(trip.title.trim())) {
                        // The placeholder title is built from the own user's first name, and the
                        // row is written back right away instead of waiting for the next edit.
                        val tripTitle = String.format(activity.getString(R.string.trip_create_other_random_title2), ownUserProfile.firstName)
                        trip.title = tripTitle
                        trip.isEdited = true
                        trip.update()
                    }
                }

                if (!isOnlyTrip && trip is Trip) {
                    // Local entries are only loaded when the trip came from the local lookup
                    // above.
                    loadLocalEntries((trip as Trip).localTripId, isRemote)
                }

                // A local trip with a server id is still refreshed from the server. An unsynced
                // trip with tripId 0 is not.
                if (trip.tripId > 0) {
                    requestRemoteTripEntries(trip.tripId)
                }
            } else {
                mTaskView!!.finishTimeline()
            }
        }
    }

    /**
     * Asks the server for the trip and its entries, with 0L as the second argument. If a local
     * trip has the same server id, the presenter switches to local mode and only updates the
     * follower count, leaving the entries alone. Otherwise it switches to remote mode, replaces
     * the entries with the server ones plus day headers, and checks authority. Replies that arrive
     * after the view stopped being active are dropped.
     */
    override fun requestRemoteTripEntries(tripId: Int) {
        iTalretorAPI.getTripAndEntries(tripId, 0L).enqueue(object : Callback<TripSyncResponse> {
            override fun onResponse(call: Call<TripSyncResponse>, response: Response<TripSyncResponse>) {
                if (response.isSuccessful) {
                    if (!mTaskView!!.isActive) return
                    mTaskView.requestCompleted()
                    // Looked up only by server trip id, so a local copy is preferred over the
                    // server copy whenever one exists.
                    val localTrip = SQLite.select().from(Trip::class.java).where(Trip_Table.tripId.`is`(response.body()!!.remoteTrip.tripId)).querySingle()
                    if (localTrip != null) {
                        TrackingHelper.trackCrashlyticsLog("Trip Load", "requestRemoteTripEntries.localTrip")

                        filterType = TimelineFilterType.LOCAL_TRIP_ENTRIES
                        tripItem = localTrip
                        mTaskView.fetchFollowerNumber(response.body()!!.remoteTrip.followerCount)
                    } else {
                        TrackingHelper.trackCrashlyticsLog("Trip Load", "requestRemoteTripEntries.remoteTrip")

                        filterType = TimelineFilterType.REMOTE_TRIP_ENTRIES
                        tripItem = response.body()!!.remoteTrip
                        // When the server sends no entry list, the previous rows stay on screen.
                        if (response.body()!!.remoteEntries != null) {
                            entries.clear()
                            entries.addAll(response.body()!!.remoteEntries)
                            sortEntriesWithDateEntries()
                            if (mTaskView.isActive) {
                                mTaskView.fetchEntries(entries)
                            }
                        }
                        checkAuthority()
                    }
                } else {
                    if (!mTaskView!!.isActive) return
                    mTaskView.requestCompleted()
                    if (response.errorBody() != null) {
                        // Only 410 Gone and 403 Forbidden close the timeline. Any other error code
                        // just clears the progress state.
                        if (response.code() == HttpURLConnection.HTTP_GONE || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                            mTaskView.finishTimeline()
                        }
                    }
                }
            }

            // Network failures clear the progress state set by the caller and show the offline
            // message.
            override fun onFailure(call: Call<TripSyncResponse>, throwable: Throwable) {
                if (!mTaskView!!.isActive) return
                mTaskView.requestCompleted()
                Toast.makeText(activity, activity.getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Local mode marks the user as author with no further check. Remote mode casts tripItem to
     * RemoteTrip and sorts its authors, and that sort sets isTripAuthor. If the author list is
     * null, nothing changes and the accessibility refresh is skipped.
     */
    override fun checkAuthority() {
        if (tripItem == null) {
            return
        }

        if (filterType == TimelineFilterType.LOCAL_TRIP_ENTRIES) {
            isTripAuthor = true
        } else {
            if ((tripItem as RemoteTrip).authors == null) {
                return
            }
            (tripItem as RemoteTrip).authors = getSortedAuthors((tripItem as RemoteTrip).authors)
        }
        checkAccessibility()
    }

    override fun syncTripAndEntries() {
        syncTripAndEntries(false)
    }

    /**
     * With isUpSyncOnly set, the reload is skipped and the service gets null actions instead of
     * the timeline update action. When offline, no service starts and only the progress state is
     * cleared.
     */
    override fun syncTripAndEntries(isUpSyncOnly: Boolean) {
        if (!isUpSyncOnly) {
            loadTripAndEntries(false, false)
        }
        if (NetworkUtil.isOnline(activity)) {
            activity.provideApp().runService(if (isUpSyncOnly) null else arrayOf("action_update_timeline"), Bundle(), false)
        } else {
            mTaskView!!.requestCompleted()
        }
    }

    override fun setSelectedEntryPosition(position: Int) {
        selectedEntryPosition = position
    }

    /**
     * Local Entry rows are compared by localEntryId, and other rows by entryId. When no row
     * matches, the selection moves back one step and the view still scrolls there.
     */
    override fun setSelectedEntryById(entryItemId: Int) {
        var position = -1

        for (i in 0 until entries.size) {
            // local entries are matched by their local id, remote ones by their server id
            if (entries[i] is Entry) {
                if ((entries[i] as Entry).localEntryId == entryItemId) {
                    position = i
                    break
                }
            } else if (entries[i].entryId == entryItemId) {
                position = i
                break
            }

        }
        if (position == -1) {
            // For example, with entries present and selection 5, a missing id selects 4. A
            // selection of 0, or an empty list, selects 0.
            selectedEntryPosition = if (entries.size > 0 && selectedEntryPosition > 0) selectedEntryPosition - 1 else 0
        } else {
            selectedEntryPosition = position
        }
        mTaskView!!.moveToFocusedEntryItem(selectedEntryPosition)
    }

    /**
     * Any status other than 0 counts as already following, so the request removes the follow.
     * After a successful reply the status is set locally: 0 after unfollowing, 3 for public trips,
     * 1 for others. A failed call is ignored without any message.
     */
    override fun sendFollowRequest() {
        val isUnFollow = tripItem!!.status != 0

        val request = FriendRequest()
        request.setTripId(tripItem!!.tripId)
        request.setUserId(tripItem!!.userId)
        request.setIsAuthorInivite(false)
        request.setRemove(isUnFollow)
        iTalretorAPI.updateFriend(request).enqueue(object : Callback<EmptyResponse> {
            override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                if (response.isSuccessful) {
                    // This refresh runs asynchronously, so checkAccessibility below first sees the
                    // status written here. The server copy replaces tripItem later when its reply
                    // arrives.
                    requestRemoteTripEntries(tripItem!!.tripId)
                    if (isUnFollow) {
                        tripItem!!.status = 0
                    } else {
                        if (tripItem!!.isPublicTrip) {
                            tripItem!!.status = 3
                        } else {
                            tripItem!!.status = 1
                        }
                    }

                    if (mTaskView!!.isActive) {
                        checkAccessibility()
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<EmptyResponse>, throwable: Throwable) {}
        })
    }

    override fun goToPeopleList() {
        val intent = Intent(activity, UserListActivity::class.java)
        intent.putExtra("extra_type_user_list", UserListFilterType.TRIP_PEOPLE)
        intent.putExtra("extra_is_author", isTripAuthor)
        // The trip is passed as an IntentDataHolder key instead of being put into the intent
        // itself.
        intent.putExtra("extra_trip", IntentDataHolder.putData(tripItem))
        activity.startActivity(intent)
    }

    override fun goToPeopleSearch() {
        activity.intentHelper.searchUsers(activity, tripItem!!.tripId, tripItem!!.id, tripItem!!.title, UserSearchFilterType.INVITE_TRIP)
    }

    /**
     * For a remote trip, the trip owner is taken from its authors by matching tripItem.userId. For
     * a local trip the user stays null. Inside MainActivity the profile opens as a fragment in
     * place; elsewhere it opens as a new activity.
     */
    override fun goToUserProfile() {
        var user: UserItem? = null

        if (tripItem is RemoteTrip) {
            user = (tripItem as RemoteTrip).authors.firstOrNull { it.userId == tripItem!!.userId }
        }

        if (activity is MainActivity) {
            val userProfileFragment = UserProfileFragment.newInstance(false, user)
            UserProfilePresenter(activity, userProfileFragment)
            activity.openNewContentFragment(userProfileFragment as Fragment)
        } else {
            val intent = Intent(activity, UserProfileActivity::class.java)
            intent.putExtra("extra_user", IntentDataHolder.putData(user))
            activity.startActivity(intent)
        }
    }

    /**
     * Only entries that pass hasLocation are sent to the map. The map returns under request code
     * 1008, and performResult then focuses the entry id it sends back.
     */
    override fun goToTripMap(entryItem: EntryItem?) {
        val intent = Intent(activity, TripMapActivity::class.java)
        intent.putExtra("extra_type_trip_map", TripMapFilterType.VIEW)
        intent.putExtra("extra_trip_picture_color", TripHelper.getTripColor(activity, tripItem))
        val data = ArrayList(entries.filter { it.hasLocation() })
        intent.putExtra("extra_entries", IntentDataHolder.putData(data))
        intent.putExtra("extra_entry", entryItem)
        (mTaskView as TalretorBaseFragment).startActivityForResult(intent, 1008)
    }

    override fun goToBook() {
        // Remote trips have no local id, so 0 is passed for them.
        BookUtils.openPhotoBook(activity, JournalArticleHelper, tripItem!!.tripId, (tripItem as? Trip)?.localTripId ?: 0)
    }

    /**
     * Picked photos come back under 1002, the same code createEntry uses. performResult tells them
     * apart by whether extra_selected_pics is present.
     */
    override fun openPhotoChooser(isBulk: Boolean) {
        activity.trackingHelper().trackEvent("button", "trip_entry_picture")
        val route = ImageRoute(activity)
        route.startMultipleElementsSelect(mTaskView as TalretorBaseFragment, 1002)
    }

    override fun filterSelectedPhotos(images: ArrayList<Picture>) {
        // Needs tripItem to be a local Trip because of the cast. If more than one moment was
        // created, the first is focused and the list reloads. Otherwise all images go to the entry
        // editor.
        EntryHelper.startBulkMoments(activity, SPManager.getInstance(activity), images, (tripItem as Trip).localTripId, false) { entryIds ->
            if (entryIds.size > 1) {
                mTaskView!!.setFocusedEntryId(entryIds[0].localEntryId)
                loadLocalEntries((tripItem as Trip).localTripId, false)
            } else {
                createEntry(images)
            }
        }
    }

    /**
     * Share Trip
     */
    override fun shareTrip() {
        // An unsynced trip with tripId 0 sends the link request without a trip id or invite flag.
        // The share chooser opens only on success, but the progress state is cleared in every
        // case.
        val request = CreateLinkRequest()
        if (tripItem!!.tripId > 0) {
            request.setTripId(tripItem!!.tripId)
            request.setIsAuthorInvite(false)
        }

        activity.provideApp().retrofit().create(ICommonAPI::class.java).postUserCreateLink(request).enqueue(object : Callback<CreateLinkResponse> {
            override fun onResponse(call: Call<CreateLinkResponse>, response: Response<CreateLinkResponse>) {
                if (response.isSuccessful) {
                    activity.trackingHelper().trackEvent("button", "share_trip")

                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, response.body()!!.url)
                    activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.button_share)))
                }

                if (mTaskView!!.isActive) {
                    mTaskView.requestCompleted()
                }
            }

            override fun onFailure(call: Call<CreateLinkResponse>, throwable: Throwable) {
                if (mTaskView!!.isActive) {
                    mTaskView.requestCompleted()
                }
            }
        })
    }

    override fun editTrip() {
        val intent = Intent(activity, TalveVanActivity::class.java)
        // The trip settings screen returns under 1007. performResult then either closes the
        // timeline or reloads the trip from the database.
        intent.putExtra("extra_trip", tripItem)
        (mTaskView as TalretorBaseFragment).startActivityForResult(intent, 1007)
    }

    override fun createEntry(images: List<Picture>, draftEntry: EntryItem?) {
        // The draft entry and the pictures travel as IntentDataHolder keys. The editor returns
        // under 1002.
        val intent = Intent(activity, LormeRixActivity::class.java)
        intent.putExtra("extra_entry_type", 0)
        intent.putExtra("extra_local_trip_id", (tripItem as Trip).localTripId)

        intent.putExtra("extra_selected_pics", IntentDataHolder.putData(images))
        intent.putExtra("extra_entry", IntentDataHolder.putData(draftEntry))
        (mTaskView as TalretorBaseFragment).startActivityForResult(intent, 1002)
    }

    override fun editEntry(categoryId: Int, position: Int, localEntryId: Int) {
        // The edit returns under 1006 with the entry's local trip id, which performResult uses to
        // decide whether the entry moved to another trip.
        val intent = Intent(activity, LormeRixActivity::class.java)
        intent.putExtra("extra_entry_type", categoryId)
        intent.putExtra("extra_selected_position", position)
        intent.putExtra("extra_local_trip_id", (tripItem as Trip).localTripId)
        intent.putExtra("extra_local_entry_id", localEntryId)
        intent.putExtra("extra_fine_location", latlng)
        (mTaskView as TalretorBaseFragment).startActivityForResult(intent, 1006)
    }

    override fun deleteEntry(position: Int, localEntryId: Int) {
        // The row is only flagged as deleted and edited, not removed, so loadLocalEntries and the
        // count query skip it from now on.
        SQLite.update(Entry::class.java).set(Entry_Table.isEdited.eq(true), Entry_Table.isDeleted.eq(true)).where(Entry_Table.localEntryId.`is`(localEntryId)).execute()
        val prePosition = position - 1
        val nextPosition = position + 1

        // also drop the date header above when no entry of that day is left
        if (position > 0) {
            // For example, in [Date A, e1, Date B, e2], deleting e1 at index 1 finds Date A before
            // it and Date B after it, so both e1 and Date A go, leaving [Date B, e2]. An entry
            // with categoryId 100 after the header counts like a header.
            val previous = entries[prePosition]
            if (nextPosition < entries.size) { // check if having next position
                val next = entries[nextPosition]
                if (previous is DateEntry && (next is DateEntry || next.categoryId == 100)) {
                    // The entry is removed before its header so that prePosition still points at
                    // the header.
                    entries.removeAt(position)
                    entries.removeAt(prePosition)
                } else {
                    entries.removeAt(position)
                }
            } else {
                if (previous is DateEntry) {
                    entries.removeAt(position)
                    entries.removeAt(prePosition)
                } else
                    entries.removeAt(position)
            }
        } else {
            entries.removeAt(position)
        }

        // The trip dates are recalculated from the remaining entries after every delete.
        EntryHelper.updateTripDates((tripItem as Trip).localTripId)
        mTaskView!!.updateAndSyncEntries(true, -1)
    }

    override fun setTripCover(guid: String) {
        val values = ContentValues()
        values.put(Trip_Table.pictureGuid.cursorKey, guid)
        TripHelper.editTrip(tripItem!!.id, values)
    }

    override fun reportEntry(entryId: Int) {
        ReportDialog(activity, tripItem!!.userId, tripItem!!.tripId, entryId).show()
    }

    override fun reactEntry(position: Int, newEntry: RemoteEntry) {
        // Only the server id and like fields are copied onto the existing row, so its position and
        // content stay the same. A local Entry is also saved to the database.
        val entry = entries[position]
        entry.entryId = newEntry.entryId
        entry.likeCount = newEntry.likeCount
        entry.top1LikeId = newEntry.top1LikeId
        entry.top2LikeId = newEntry.top2LikeId
        entry.userLikeId = newEntry.userLikeId

        entries[position] = entry
        mTaskView!!.updateAndSyncEntries(false, position)

        if (entry is Entry) {
            (entry as Entry).update()
        }
    }

    override fun updateSuggestionBox(images: List<Picture>) {
        // restartLoader drops any earlier suggestion result and runs the loader again with the new
        // selection.
        suggestionLoader?.let { loader ->
            val bundle = Bundle()
            bundle.putString("SELECTED_PICTURES", IntentDataHolder.putData(images))
            bundle.putLong("LAST_ENTRY_POST_DATE", SPManager.getInstance(activity).lastEntryPostDate)
            LoaderManager.getInstance(activity).restartLoader(ID_LOADER, bundle, loader)
        }
    }

    /**
     * onStart runs on the calling thread. createAuto, including the Trip cast, then runs in async
     * on the library's default pool, and onDone runs back on the UI context. If createAuto throws,
     * the error comes out at await and onDone is not called.
     */
    override fun createEntryAsync(images: List<Picture>, onStart: () -> Unit, onDone: (entry: Entry) -> Unit) {
        onStart()
        launch(UI) {
            val worker = async {
                EntryHelper.createAuto((tripItem as Trip).localTripId, images)
            }
            onDone(worker.await())
        }
    }

    override fun destroyLoader() {
        LoaderManager.getInstance(activity).destroyLoader(ID_LOADER)
    }

    /**
     * event Result
     */
    override fun setResult(requestCode: Int, data: Intent?) {
        mRequestCode = requestCode
        mData = data
    }

    override fun hasResult(): Boolean {
        // Request codes are positive, so the value 0 written at the end of performResult marks
        // nothing pending.
        return mRequestCode > 0
    }

    /**
     * Handles the saved result once and then clears it. Every code except 2000 dereferences mData
     * with !!, so those results must have been saved with a non-null intent.
     */
    override fun performResult() {
        when (mRequestCode) {
            1002 -> {
                if (NetworkUtil.isOnline(activity)) {
                    // The invite prompt appears only online, for a secret trip that has no
                    // followers and no entries yet, when the own user has at least one follower.
                    if (tripItem!!.isSecretTrip && tripItem!!.followerCount == 0 && entries.size == 0 && ownUserProfile.followers > 0) {
                        PopUpDialog(activity).showTripInviteDialog(View.OnClickListener {
                            invitePeople()
                        })
                    }
                }

                // With no picture key, the editor saved an entry: focus it and reload the trip it
                // belongs to.
                if (!mData!!.hasExtra("extra_selected_pics")) {
                    mTaskView!!.setFocusedEntryId(mData!!.getIntExtra("extra_local_entry_id", 0))
                    loadTripAndEntries(false, false, mData!!.getIntExtra("extra_local_trip_id", 0))
                } else {
                    val key = mData!!.getStringExtra("extra_selected_pics")
                    // take the pictures out of the holder and release them there
                    val images: ArrayList<Picture>?
                    if (key.isNullOrEmpty()) {
                        images = null
                    } else {
                        val dataHolder = IntentDataHolder.dataHolder
                        // Only an ArrayList is accepted. The key is removed from the holder
                        // whatever type was found, so the selection can be read only once.
                        images = if (dataHolder[key] is ArrayList<*>) dataHolder[key] as ArrayList<Picture> else null
                        (IntentDataHolder.dataHolder as MutableMap<String, Any>).remove(key)
                    }
                    if (images != null) {
                        // larger selections are split into several moments
                        if (images.size > 10) {
                            // For example, 12 pictures are split into moments here, while 10
                            // pictures go to a single entry editor.
                            filterSelectedPhotos(images)
                        } else {
                            createEntry(images)
                        }
                    }
                }
                // The sync runs after both branches, and it reloads the list again.
                syncTripAndEntries()
            }
            1006 -> {
                // A missing extra gives -1 and takes the reload branch. Matching ids mean the
                // entry stayed in this trip, so only its row is refreshed.
                val newLocalTripId = mData!!.getIntExtra("extra_local_trip_id", -1)
                if ((tripItem as Trip).localTripId != newLocalTripId) {
                    mTaskView!!.setFocusedEntryId(mData!!.getIntExtra("extra_local_entry_id", 0))
                    loadTripAndEntries(false, false, newLocalTripId)
                } else {
                    updateEntry(mData!!.getIntExtra("extra_selected_position", -1))
                }
            }
            1007 -> {
                if (mData!!.getBooleanExtra("extra_is_trip_deleted", false)) {
                    mTaskView!!.finishTimeline()
                } else {
                    TrackingHelper.trackCrashlyticsLog("Trip Load", "performResult from trip settings: ${tripItem!!}")
                    // The query uses tripItem.id as the local trip id. If nothing is found, null
                    // is assigned, which closes the timeline through the setter.
                    tripItem = SQLite.select().from(Trip::class.java).where(Trip_Table.localTripId.`is`(this.tripItem!!.id)).querySingle()
                }
            }
            2000 -> {
                syncTripAndEntries()
            }
            1008 -> {
                val focusedEntryId = mData!!.getIntExtra("extra_entry_id", 0)
                // Map results without an entry id leave the current selection unchanged.
                if (focusedEntryId > 0) {
                    setSelectedEntryById(focusedEntryId)
                }
            }
        }

        mRequestCode = 0
        mData = null
    }

    private fun invitePeople() {
        // Errors are shown through ErrorAlertCallback, and a success does nothing further here.
        iTalretorAPI.postTripNotify(tripItem!!.tripId, EmptyRequest()).enqueue(
                ErrorAlertCallback<EmptyResponse>(activity, object : RetrofitCallback.OptionalCallback<EmptyResponse>() {}))
    }

    /**
     * loadLocalTripAuthors
     */
    private fun loadLocalTripAuthors() {
        // Authors are users whose ids appear in TripAuthor rows for the trip's server id. If none
        // are found, the list holds only the own profile, and it is neither sorted nor used to set
        // isTripAuthor.
        var authors: ArrayList<User>? = ArrayList<User>(SQLite.select().from(User::class.java).where(User_Table.userId.`in`(SQLite.select(TripAuthor_Table.userId).from(TripAuthor::class.java).where(TripAuthor_Table.tripId.`is`(tripItem!!.tripId)))).queryList())
        if (authors.size == 0) {
            val owner = User()
            owner.userId = ownUserProfile.userId
            owner.firstName = ownUserProfile.firstName
            owner.lastName = ownUserProfile.lastName
            owner.pictureGuid = ownUserProfile.pictureGuid
            authors.add(owner)
        } else {
            authors = getSortedAuthors(authors)
        }

        // Runs after the author list is built. In local mode this marks the user as author
        // whatever the list holds.
        checkAuthority()

        // getSortedAuthors returns null only when there is no trip, and then no authors are sent.
        if (authors != null) {
            mTaskView!!.fetchTripAuthors(authors)
        }
    }

    private fun loadLocalEntries(localTripId: Int, isRemote: Boolean) {
        entries.clear()
        // Entries are read newest first. sortEntriesWithDateEntries depends on this order, because
        // it only compares each entry with the one before it.
        entries.addAll(SQLite.select().from(Entry::class.java).where(Entry_Table.localTripId.`is`(localTripId))
                .and(Entry_Table.isDeleted.`is`(false))
                .orderBy(Entry_Table.createDate, false).queryList())
        // The count leaves out categoryId 100 rows, so it can be smaller than the number of rows
        // shown.
        val entryNumbers = SQLite.selectCountOf().from(Entry::class.java)
                .where(Entry_Table.localTripId.`is`(localTripId))
                .and(Entry_Table.isDeleted.`is`(false))
                .and(Entry_Table.categoryId.isNot(100)).count()

        sortEntriesWithDateEntries()

        mTaskView!!.refreshMenu(isMapMenuEnabled && isAccessible)
        mTaskView.fetchEntryNumber(entryNumbers.toInt())

        suggestionEntry?.let { entries.add(0, it) }

        mTaskView.fetchEntries(entries)

        // Photo suggestions are loaded only for trips with at least one counted entry, and only on
        // non-remote reloads.
        if (entryNumbers > 0 && !isRemote) {
            loadImages()
        }
    }

    private fun loadImages() {
        suggestionLoader?.let { loader ->
            var lastPostDate: Long = SPManager.getInstance(activity).lastEntryPostDate
            if (lastPostDate == 0L) {
                // The 48-hour start point is saved, so later calls reuse it instead of moving it
                // forward.
                lastPostDate = System.currentTimeMillis() - 172800000 // get last 48 hours
                SPManager.getInstance(activity).lastEntryPostDate = lastPostDate
            }
            val bundle = Bundle()
            bundle.putLong("LAST_ENTRY_POST_DATE", lastPostDate)
            // A stored -1 forces a fresh load. Any other value uses initLoader, which keeps an
            // existing loader's result.
            if (lastPostDate == -1L) {
                LoaderManager.getInstance(activity).restartLoader(ID_LOADER, bundle, loader)
            } else {
                LoaderManager.getInstance(activity).initLoader(ID_LOADER, bundle, loader)
            }
        }
    }

    /**
     * Skipped when the view is inactive. Otherwise it applies one isAccessible reading to the
     * follower list, the share button, the menu and the trip status.
     */
    private fun checkAccessibility() {
        if (!mTaskView!!.isActive) return
        val isAccessible = isAccessible
        mTaskView.checkAccessibilityFollowerList(isAccessible)
        mTaskView.showTripShareButton(isAccessible)
        mTaskView.refreshMenu(isMapMenuEnabled && isAccessible)
        mTaskView.updateTripStatus()
    }

    /**
     * Drops deleted rows and puts a DateEntry before an entry when its UTC offset differs from the
     * previous entry's, or when it starts a new day. Rows with categoryId 100 pass through with no
     * header and do not change the day or zone tracking. The first entry always gets a header,
     * with no zone label.
     */
    private fun sortEntriesWithDateEntries() {
        //sort entries with date
        val entryDataList = ArrayList<EntryItem>()
        var prevZoneDateTime: DateTime? = null
        var lastZoneString: String? = null

        entries.filter { !it.isDeleted }.forEach { entry ->
            if (entry.categoryId != 100) {
                if (!isMapMenuEnabled && entry.hasLocation()) {
                    isMapMenuEnabled = true
                    if (latlng == null) {
                        latlng = LatLng(entry.lat, entry.lng)
                    }
                }

                // An empty timezone is replaced with the device zone and written back into the
                // entry object itself.
                if (entry.timezone.isEmpty()) {
                    val tz = TimeZone.getDefault()
                    entry.timezone = tz.id
                }

                val zoneDateTime = DateTime(entry.createDate, DateUtils.refinedDateTimeZone(entry.timezone))
                // The offset in effect at the entry's own instant is printed in ZZ form, such as
                // +02:00. Printing epoch 0 gives the same text because the zone is a fixed offset.
                val zoneName = DateTimeFormat.forPattern("ZZ")
                        .withZone(DateTimeZone.forOffsetMillis(zoneDateTime.zone.getOffset(entry.createDate))).print(0L)
                var labelDate: String? = null
                var zoneLabel: String? = null
                if (lastZoneString == null || lastZoneString != zoneName) {
                    // a changed time zone always starts a new day header, labelled with the new offset
                    labelDate = DateUtils.getDayLabel(activity, entry.createDate, entry.timezone, false)
                    if (lastZoneString != null) {
                        // For example, moving from +02:00 to +09:00 adds a header labelled "UTC
                        // +09:00". The first entry gets no zone label.
                        zoneLabel = "UTC $zoneName"
                    }
                } else {
                    val prevDayStart = prevZoneDateTime?.withTimeAtStartOfDay()?.millis
                    // The previous day start uses the previous entry's zone. This branch runs only
                    // when both offsets are equal, so the two day starts can be compared directly.
                    if (prevDayStart != null && prevDayStart != DateUtils.getDayStartMillis(entry.createDate, entry.timezone)) {
                        labelDate = DateUtils.getDayLabel(activity, entry.createDate, entry.timezone, false)
                    }
                }

                if (labelDate != null) {
                    entryDataList.add(DateEntry(labelDate, zoneLabel))
                }
                prevZoneDateTime = zoneDateTime
                lastZoneString = zoneName
            }
            entryDataList.add(entry)
        }

        entries.clear()
        entries.addAll(entryDataList)
    }

    /**
     * get sorted authors
     */
    private fun getSortedAuthors(authors: ArrayList<User>): ArrayList<User>? {
        if (tripItem == null) {
            return null
        }
        isTripAuthor = authors.any { it.userId == ownUserProfile.userId }
        if (authors.size == 1) {
            mTaskView!!.checkAccessibilityCoAuthorList(false)
        } else {
            mTaskView!!.checkAccessibilityCoAuthorList(true)
        }
        authors.sortWith(compareBy<User> { it.userId != tripItem!!.userId }.thenBy { it.userId })
        return authors
    }

    private fun updateEntry(position: Int) {
        // Index 0 and the -1 default are not reloaded from the database, but the view is still
        // asked below to update that position.
        if (position > 0) {
            val existingEntry = entries[position]
            if (existingEntry is Entry) {
                val entry = EntryHelper.getEntry(existingEntry.localEntryId)
                if (entry != null) {
                    entries[position] = entry
                    mTaskView!!.setFocusedEntryId(entry.localEntryId)
                }
            }
        }
        mTaskView!!.updateAndSyncEntries(true, position)
    }

    override fun start() {}
}
