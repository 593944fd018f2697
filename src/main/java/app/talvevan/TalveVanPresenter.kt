/*
 * Drives a trip settings screen around the LocalTripItem held in `trip`, which is replaced after
 * every change. Title, picture and comments edits are written back through TripHelper as mapped
 * entities, and title and picture edits then ask SyncService for an update sync when online.
 * Activity results are not handled on arrival: handleActivityResult only stores the code and data,
 * isEditable reports that something is pending, and showTripDeleted later dispatches on it.
 * Deleting or saving finishes the host activity with RESULT_OK, using the launching intent as
 * result data.
 */
package app.talvevan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import analytics.EventTracker
import app.base.BaseActivity
import app.journal.ReminderScheduler
import app.journal.TripHelper
import app.journal.UploadingPictureStore
import app.mapper.TripMapper
import app.network.api.TalretorApi
import app.profile2.UserProfileRepository
import app.reminder.SyncService
import app.resources6.StringIds
import usersearch.SearchMode
import app.share2.ImageUploader
import app.ui.DataRegistry
import app.ui.DeviceUtils
import app.userlist.UserListType
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.UserItem
import com.evrolor.common.network.ICommonAPI
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UnknownImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.helpers.JournalImageUpload
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.ui.talvevan.TalveVanFragment
import com.evrolor.talretor.ui.talvevan.TalveVanReminderActivity
import com.evrolor.talretor.ui.userlist.UserListActivity
import com.evrolor.talretor.ui.usersearch.UserSearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view passed in must already exist, since the presenter registers with it during
 * construction; `trip` is public and mutable.
 */
class TalveVanPresenter(
    private val activity: BaseActivity,
    private val taskView: TalveVanReminderView,
    @JvmField var trip: LocalTripItem,
    private val imageUploadHelper: ImageUploader,
    private val iTalretorAPI: TalretorApi,
    private val iCommonAPI: ICommonAPI,
    private val trackingHelper: EventTracker,
    private val talretorTripsSync: SyncService,
    private val userProfileRepo: UserProfileRepository,
    private val journalImageElementsHelper: UploadingPictureStore,
    private val talretorImageUpload: JournalImageUpload,
    private val tripHelper: TripHelper,
) : TalveVanView {
    /**
     * Request code of the stored activity result; 0 means nothing is pending, which isEditable
     * relies on.
     */
    private var pendingRequestCode = 0
    /**
     * Data of that result, read only for the update-trip and cover-photo codes.
     */
    private var pendingData: Intent? = null

    init {
        taskView.attachPresenter(this)
    }

    override fun hideLoading() {
        // Removes the trip locally and cancels its scheduled reminder before reporting the
        // deletion and closing the screen.
        tripHelper.deleteTrip(trip.localTripId)
        ReminderScheduler.cancelReminder(activity, trip)
        // Reuses the launching intent as the result so callers get their extras back plus the
        // deleted flag read by TalveVanContract.
        val result = activity.intent
        result.putExtra(Const.EXTRA_IS_TRIP_DELETED, true)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    override fun showSaveError() {
        // Logs the tap, then opens the trip's people list as author only when online; offline it
        // only shows a toast.
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_SETTINGS_VIEW_PEOPLE)
        if (DeviceUtils.isOnline(activity)) {
            activity.startActivity(Intent(activity, UserListActivity::class.java).apply {
                putExtra("extra_type_user_list", UserListType.TRIP_PEOPLE)
                putExtra(Const.EXTRA_IS_AUTHOR, true)
                // The extra holds whatever registerIfNotNull returns, not the trip object itself.
                putExtra(Const.EXTRA_TRIP, DataRegistry.registerIfNotNull(trip))
            })
        } else {
            Toast.makeText(activity, activity.getString(StringIds.main_offline), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showUnsavedChanges() {
        (taskView as TalveVanFragment).startActivityForResult(Intent(activity, TalveVanReminderActivity::class.java).apply {
            putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, trip.localTripId)
        }, Const.REQUEST_CODE_TRIP_SETTINGS)
    }

    override fun showTrip(trip: LocalTripItem) {
        // Only swaps the held trip; nothing is persisted or redrawn here.
        this.trip = trip
    }

    override fun showEmptyState() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_SETTINGS_ADD_PEOPLE)
        if (!DeviceUtils.isOnline(activity)) {
            Toast.makeText(activity, activity.getString(StringIds.main_offline), Toast.LENGTH_SHORT).show()
            return
        }
        // A trip without a server id (0) cannot take invites yet: the view's error state is shown,
        // a search action is stored as a pending REQUEST_CODE_UPDATE_TRIP result for
        // showTripDeleted to replay, and a sync is requested.
        if (trip.tripId == 0) {
            taskView.showError()
            handleActivityResult(Const.REQUEST_CODE_UPDATE_TRIP, Intent().apply {
                putExtra("NEXT_ACTION_KEY", "NEXT_ACTION_VALUE_SEARCH")
            })
            showDiscardDialog()
        } else {
            (taskView as TalveVanFragment).startActivityForResult(Intent(activity, UserSearchActivity::class.java).apply {
                putExtra(CommonConst.EXTRA_TRIP_ID, trip.tripId)
                putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, trip.id)
                putExtra(CommonConst.EXTRA_TRIP_TITLE, trip.title)
                putExtra(CommonConst.EXTRA_FILTER_TYPE, SearchMode.INVITE_TRIP)
            }, Const.REQUEST_CODE_TRIP_SETTINGS)
        }
    }

    private fun loadAuthors(): List<UserItem?> {
        // Prefers authors on the held trip; otherwise reloads the row, adopts it as the held trip
        // and uses its authors, with an empty list when the row or its authors are missing.
        return trip.authors ?: tripHelper.getTrip(trip.localTripId)?.let {
            showTrip(it)
            trip.authors ?: listOf()
        } ?: listOf()
    }

    override fun showDatePicker() {
        activity.launch {
            val tripId: Int = trip.tripId
            val result = iTalretorAPI.getTripPeople(tripId)
            when (result) {
                is TypedResult.Success -> {
                    // Example: 2 accepted and 5 pending people show the 2 accepted plus the first
                    // 2 pending, and the count passed is 7.
                    val users = ArrayList(result.value.allPeople.filter { it.isAccepted }.take(4))
                    if (users.size < 4) {
                        // Not enough accepted users? Add pending invites as well
                        users.addAll(result.value.allPeople.filter { !it.isAccepted }.take(4 - users.size))
                    }
                    // Checked after the network call, since the view may have stopped being ready
                    // while waiting.
                    if (taskView.isReady()) {
                        val allUsers = result.value.allPeople
                        taskView.updateReminderDays(ArrayList<UserItem>(users), allUsers.size)
                    }
                }
                is TypedResult.Failure -> {
                    // Fallback to local data
                    if (taskView.isReady()) {
                        val authors = loadAuthors().take(4)
                        // Offline, the count is the trimmed list size, so it never exceeds 4.
                        taskView.updateReminderDays(authors, authors.size)
                    }
                }
            }
        }
    }

    private fun updatePictureGuid(pictureGuid: String?) {
        // Persists the cover GUID; dismiss then merges the stored row back in and refreshes the
        // view, or finishes if the row is gone, before a sync is requested.
        val updatedTrip = trip.clone(pictureGuid = pictureGuid)
        val tripEntity = TripMapper.toTripEntity(updatedTrip)
        tripHelper.updateTrip(tripEntity)
        showTrip(updatedTrip)
        dismiss()
        showDiscardDialog()
    }

    override fun handleActivityResult(requestCode: Int, data: Intent) {
        // A later call overwrites any result not yet processed by showTripDeleted.
        pendingRequestCode = requestCode
        pendingData = data
    }

    override fun getTrip(): LocalTripItem {
        return trip
    }

    override fun dismiss() {
        // Takes only the server id and picture fields from the stored row, keeping the other
        // in-memory values of the held trip.
        val localTrip: LocalTripItem? = tripHelper.getTrip(trip.localTripId)
        if (localTrip != null) {
            showTrip(trip.clone(
                tripId = localTrip.tripId,
                pictureGuid = localTrip.pictureGuid,
                pictureColor = localTrip.pictureColor
            ))
            taskView.showReminderPicker()
        } else {
            activity.finish()
        }
    }

    override fun isSaveEnabled(): Boolean {
        // True only for the signed-in user's own trip; the !! throws when no own profile is
        // loaded.
        return trip.userId == userProfileRepo.ownUserProfile!!
            .userId
    }

    override fun isEditable(): Boolean {
        return pendingRequestCode > 0
    }

    override fun showProgress() {
        // Saves the title from the view, with a null visibility becoming PUBLIC.
        val updatedTrip = trip.clone(
            title = taskView.getReminderTitle(),
            visibility = trip.visibility ?: TripItem.Visibility.PUBLIC,
            showComments = trip.showComments
        )
        val tripEntity = TripMapper.toTripEntity(updatedTrip)
        tripHelper.updateTrip(tripEntity)
        showTrip(updatedTrip)
        showDiscardDialog()
        val intent = activity.intent
        // Read after showTrip, so the id comes from the saved copy.
        intent.putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, trip.id)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun showTripDeleted() {
        when (pendingRequestCode) {
            // Reload the people list
            Const.REQUEST_CODE_TRIP_SETTINGS -> {
                showDatePicker()
            }

            // Run the action that was put aside
            Const.REQUEST_CODE_UPDATE_TRIP -> {
                val runSearch = "NEXT_ACTION_VALUE_SEARCH" == pendingData?.getStringExtra("NEXT_ACTION_KEY")
                // Cleared before showEmptyState runs, so any result it stores as pending is kept.
                pendingRequestCode = 0
                pendingData = null
                if (runSearch) {
                    showEmptyState()
                }
                taskView.dismiss()
                // Returning skips the bottom clear, which would otherwise erase that newly stored
                // result.
                return
            }

            // A picture was selected
            Const.REQUEST_CODE_TRIP_COVER_PHOTO -> {
                val selectName = pendingData?.getStringExtra(CommonConst.EXTRA_SELECTED_PIC)
                val selected = if (!selectName.isNullOrEmpty()) {
                    val pictureModel = DataRegistry.registry[selectName]
                    val result = if (pictureModel is Picture) DataRegistry.registry[selectName] as Picture else null
                    // The entry is removed whether or not it is a Picture, so each selection is
                    // consumed once.
                    DataRegistry.registry.remove(selectName)
                    result
                } else {
                    null
                }
                if (selected == null) {
                    return
                }
                // GUID lookup runs on Dispatchers.IO; the trip update is switched back to Main
                // because it touches the view.
                activity.launch(Dispatchers.IO) {
                    val pictureGuid = when (selected) {
                        is UnknownImage -> {
                            // An unknown image is first stored as an ENTRY-resolution upload to
                            // obtain a GUID; a known picture already has one.
                            journalImageElementsHelper.storeUnknownImage(selected, UploadingPicture.ResolutionType.ENTRY, true).guid
                        }

                        is KnownPicture -> {
                            selected.guid
                        }

                        else -> null
                    }
                    withContext(Dispatchers.Main) {
                        // Any other picture type yields no GUID and leaves the trip unchanged.
                        pictureGuid?.let { id ->
                            updatePictureGuid(id)
                        }
                    }
                }
            }
        }
        // Cleared after every branch (1015 clears before its rerun) except an empty picture
        // selection, which returns early and leaves the result pending.
        pendingRequestCode = 0
        pendingData = null
    }

    override fun showDiscardDialog() {
        // Offline, no sync is requested and the edits remain only in local storage.
        if (DeviceUtils.isOnline(activity)) {
            talretorTripsSync.requestSync(arrayOf(CommonConst.ACTION_UPDATE_TRIP), Bundle(), false)
        }
    }

    override fun setSaveEnabled(enabled: Boolean) {
        // Writes the comments flag without requesting a sync, unlike title and picture changes.
        val updatedTrip = trip.clone(showComments = enabled)
        val tripEntity = TripMapper.toTripEntity(updatedTrip)
        tripHelper.updateTrip(tripEntity)
        showTrip(updatedTrip)
    }
}
