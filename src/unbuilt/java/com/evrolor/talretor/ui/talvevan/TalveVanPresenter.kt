/*
 * Presenter for a trip settings screen. It loads a preview of the trip's people from the server
 * and falls back to the local database, opens the people list, search and reminder screens, shares
 * an invite link, and saves or deletes the trip. Results from other screens are not handled at
 * once: setResult stores a request code and intent, hasResult reports whether one is pending, and
 * performResult replays it and then clears it. After a local edit, syncTrip hands the trip to the
 * app's update service, and updateTrip copies server id and picture fields back from the database
 * into the held trip.
 */
package com.evrolor.talretor.ui.talvevan

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import com.evrolor.common.base.BaseActivity
import com.evrolor.common.bean.UserItem
import com.evrolor.common.network.ErrorAlertCallback
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.RetrofitCallback
import com.evrolor.common.network.requests.CreateLinkRequest
import com.evrolor.common.network.responses.CreateLinkResponse
import com.evrolor.common.receivers.ShareIntentReceiver
import com.evrolor.common.tracking.TrackSession
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.RemoteImage
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.network.IImageAPI
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.R
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.TripAuthor
import com.evrolor.talretor.db.entities.TripAuthor_Table
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.db.entities.User
import com.evrolor.talretor.db.entities.User_Table
import com.evrolor.talretor.helpers.JournalImageUploadHelper
import com.evrolor.talretor.helpers.ReminderNotificationHelper
import com.evrolor.talretor.helpers.TripHelper
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.model.response.user.PeopleResponse
import com.evrolor.talretor.network.retrofit.ITalretorAPI
import com.evrolor.talretor.ui.userlist.UserListActivity
import com.evrolor.talretor.ui.userlist.UserListFilterType
import com.evrolor.talretor.ui.usersearch.UserSearchActivity
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.io.File

import retrofit2.Response

/**
 * isCreator, localAuthors and loadPeoplePreview read TalretorApplication.ownUserProfile with !!,
 * so a profile must be set before any of them runs.
 */
class TalveVanPresenter(private val activity: BaseActivity,
                            private val taskView: TalveVanContract.View,
                            override var trip: Trip) : TalveVanContract.Presenter {

    /**
     * Zero means no pending result; hasResult treats any positive value as pending.
     */
    private var requestCode = 0
    /**
     * Paired with requestCode and cleared together with it at the end of performResult.
     */
    private var data: Intent? = null

    /**
     * Both API services are lazy, so Retrofit creates them on first use rather than in the
     * constructor.
     */
    private val iTalretorAPI: ITalretorAPI by lazy { activity.provideApp().retrofit().create(ITalretorAPI::class.java) }
    private val iCommonAPI: ICommonAPI by lazy {activity.provideApp().retrofit().create(ICommonAPI::class.java)}
    private val imageUploadHelper: JournalImageUploadHelper

    companion object {
        private const val NEXT_ACTION_KEY = "NEXT_ACTION_KEY"
        private const val NEXT_ACTION_VALUE_SEARCH = "NEXT_ACTION_VALUE_SEARCH"
        private const val MAX_PEOPLE_PREVIEW = 4
    }

    init {
        // The view is given the presenter before the upload helper exists, so the view must not
        // trigger a cover upload from inside setPresenter.
        taskView.setPresenter(this)
        imageUploadHelper = JournalImageUploadHelper(activity.provideApp(), activity.provideApp().retrofit().create(IImageAPI::class.java))
    }

    override val isCreator: Boolean
        get() = trip.userId == TalretorApplication.ownUserProfile!!.userId

    /**
     * Users in the local database who appear in TripAuthor for this tripId, excluding the own
     * user; the subquery supplies the author ids.
     */
    private val localAuthors: List<User>
        get() {
            return SQLite.select()
                    .from(User::class.java)
                    .where(User_Table.userId.`in`(SQLite.select(TripAuthor_Table.userId)
                            .from(TripAuthor::class.java)
                            .where(TripAuthor_Table.tripId.`is`(trip.tripId))
                            .and(TripAuthor_Table.userId.isNot(TalretorApplication.ownUserProfile!!.userId))))
                    .queryList()
        }

    override fun loadPeoplePreview() {

        iTalretorAPI.getTripPeople(trip.tripId).enqueue(RetrofitCallback(activity, object : RetrofitCallback.OptionalCallback<PeopleResponse> {
            // State for this one request; onSuccess fills it and onComplete hands it to the view.
            private val previewPeople = ArrayList<UserItem>()
            private var peopleCount = 0

            override fun onSuccess(body: PeopleResponse) {
                val people = body.allPeople
                val others = ArrayList<People>()
                for (people in people) {
                    if (people.userId != TalretorApplication.ownUserProfile!!.userId) others.add(people)
                }
                // The count covers every other person, not just those shown in the preview.
                peopleCount = others.size
                // Accepted people fill the preview first and pending ones top it up to four; with
                // 6 others of whom 2 are accepted, the preview holds 2 accepted plus 2 pending and
                // the count is 6.
                val accepted = others.filter { it.isAccepted }.take(MAX_PEOPLE_PREVIEW)
                previewPeople.addAll(accepted)

                if (previewPeople.size < MAX_PEOPLE_PREVIEW) {
                    val needed = MAX_PEOPLE_PREVIEW - previewPeople.size
                    previewPeople.addAll(others.filterNot { it.isAccepted }.take(needed))
                }
            }

            override fun onFailure(response: Response<PeopleResponse>?) {
                super.onFailure(response)
            }

            override fun onComplete() {
                // Drops the result if the view has gone inactive while the request was running.
                if (!taskView.isActive) return

                // When the server gave nobody to show, up to four local authors are used, and the
                // count becomes their number, so it is at most four here.
                if (previewPeople.isEmpty()) {
                    val localAuthors = localAuthors.take(MAX_PEOPLE_PREVIEW)
                    previewPeople.addAll(localAuthors)
                    peopleCount = localAuthors.size
                }
                taskView.bindPeople(previewPeople, peopleCount)
            }
        }))
    }

    override fun goToPeopleList() {
        activity.trackingHelper().trackEvent("button", "trip_settings_view_people")

        if(NetworkUtil.isOnline(activity)) {
            val intent = Intent(activity, UserListActivity::class.java)
            intent.putExtra("extra_type_user_list", UserListFilterType.TRIP_PEOPLE)
            intent.putExtra("extra_is_author", true)
            // The trip travels as a key from IntentDataHolder, not as a parcel.
            intent.putExtra("extra_trip", IntentDataHolder.putData(trip))
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, activity.getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
        }
    }

    override fun goToSearch() {
        activity.trackingHelper().trackEvent("button", "trip_settings_add_people")

        if (!NetworkUtil.isOnline(activity)) {
            Toast.makeText(activity, activity.getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
            return
        }

        if (trip.tripId == 0) {
            // Trip is not on the server yet: sync it first and open the search once that is done
            taskView.requestInProgress()

            val intent = Intent()
            intent.putExtra(NEXT_ACTION_KEY, NEXT_ACTION_VALUE_SEARCH)
            // This stores 1015 on the presenter, not as the activity's result; performResult later
            // reads NEXT_ACTION_KEY from it and calls goToSearch again.
            setResult(1015, intent)
            syncTrip()
        } else {
            // Started from the fragment with 1007, which performResult answers by reloading the
            // people preview.
            val intent = Intent(activity, UserSearchActivity::class.java)
            intent.putExtra("extra_trip_id", trip.tripId)
            intent.putExtra("extra_local_trip_id", trip.localTripId)
            intent.putExtra("extra_trip_title", trip.title)
            intent.putExtra("extra_filter_type", UserSearchFilterType.INVITE_TRIP)
            (taskView as TalveVanFragment).startActivityForResult(intent, 1007)
        }
    }

    override fun goToReminder() {
        // It uses the same 1007 code as search, so returning from the reminder screen also reloads
        // the people preview.
        val intent = Intent(activity, TalveVanReminderActivity::class.java)
        intent.putExtra("extra_local_trip_id", trip.localTripId)
        (taskView as TalveVanFragment).startActivityForResult(intent, 1007)
    }

    override fun shareTrip() {
        if(!NetworkUtil.isOnline(activity)) {
            Toast.makeText(activity, R.string.main_offline, Toast.LENGTH_SHORT).show()
            return
        }

        val request = CreateLinkRequest()
        request.setTripId(trip.tripId)
        request.setIsAuthorInvite(false)
        request.setSource("unknown")

        // Paired with requestCompleted in onComplete, which clears the progress state.
        taskView.requestInProgress()
        iCommonAPI.postUserCreateLink(request).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<CreateLinkResponse> {

            override fun onFailure(response: Response<CreateLinkResponse>?) {
                super.onFailure(response)
            }

            override fun onComplete() {
                taskView.requestCompleted()
            }

            override fun onSuccess(body: CreateLinkResponse) {
                val channels = activity.getString(R.string.friend_invite_follow_my_talretor, trip.title)
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, channels + "\n" + body.url)

                // From API 22, the chooser gets an IntentSender so ShareIntentReceiver is told
                // which target was picked. On older versions, the event is tracked right away with
                // an unknown source.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val receiver = Intent(activity, ShareIntentReceiver::class.java)
                    receiver.putExtra("extra_branch_url", body.url)
                    receiver.putExtra("extra_entry", "invite_trip_%s")
                    // With request code 0 and FLAG_UPDATE_CURRENT, repeated shares reuse one
                    // PendingIntent whose extras are replaced with the latest link.
                    val pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_DATA)
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.button_invite), pendingIntent.intentSender))
                } else {
                    activity.trackingHelper().trackTalretorEvent("share_button", String.format("invite_trip_%s", "unknown"), TrackSession(activity.provideApp(), "unknown", null, body.url))
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.button_invite)))
                }
            }
        }))
    }

    /**
     * Does nothing offline, and the caller is not told. Online, it starts the app service with the
     * "action_update_trip" action and an empty bundle.
     */
    override fun syncTrip() {
        if (NetworkUtil.isOnline(activity)) {
            val bundle = Bundle()
            activity.provideApp().runService(arrayOf("action_update_trip"), bundle, false)
        }
    }

    override fun updateTrip() {
        // The local trip shadows the property; below, this.trip is the held instance being
        // updated.
        val trip = TripHelper.getTrip(trip.localTripId, 0)

        if (trip != null) {
            this.trip.tripId = trip.tripId
            this.trip.pictureGuid = trip.pictureGuid
            this.trip.pictureColor = trip.pictureColor
            taskView.bindTrip()
        } else {
            // If the trip is no longer in the database, the screen closes.
            activity.finish()
        }
    }

    /**
     * Title comes from the view, while visibility and showComments come from the held trip. The
     * database write happens before syncTrip so the service sees the new values.
     */
    override fun saveTrip() {
        val values = ContentValues()
        values.put(Trip_Table.title.cursorKey, taskView.tripTitle)
        values.put(Trip_Table.visibility.cursorKey, trip.visibility.value)
        values.put(Trip_Table.showComments.cursorKey, trip.showComments)
        TripHelper.editTrip(trip.localTripId, values)
        syncTrip()

        // The activity's own launch intent is reused as the result and carries the local trip id
        // back to the caller.
        val data = activity.intent
        data.putExtra("extra_local_trip_id", trip.localTripId)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * Removes the trip from the database and cancels its reminder schedule, then flags the
     * deletion in the result before closing.
     */
    override fun deleteTrip() {
        TripHelper.deleteTrip(trip.localTripId)
        ReminderNotificationHelper.deleteSchedule(activity, trip)
        val data = activity.intent
        data.putExtra("extra_is_trip_deleted", true)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * Only records the result; nothing happens until performResult runs.
     */
    override fun setResult(requestCode: Int, data: Intent) {
        this.requestCode = requestCode
        this.data = data
    }

    override fun hasResult(): Boolean {
        return requestCode > 0
    }

    override fun performResult() {
        when (requestCode) {
            1007 -> loadPeoplePreview()

            1015 -> {
                val nextAction = data?.getStringExtra(NEXT_ACTION_KEY)
                if (NEXT_ACTION_VALUE_SEARCH == nextAction) goToSearch()
                // Runs after goToSearch to clear the progress state set when the sync began.
                taskView.requestCompleted()
            }

            1014 -> {
                // This early return skips the reset at the end, so requestCode and data stay set
                // and hasResult remains true.
                if (data != null && !data!!.hasExtra("extra_selected_pic")) return

                val pic = data!!.getStringExtra("extra_selected_pic")
                // The extra is a key for IntentDataHolder, and popping it takes the stored picture
                // out of the holder.
                val cover = IntentDataHolder.popDataHolder(pic) as Picture?

                if (cover is SystemImage) {
                    // A picked device image is resized from its file path and uploaded; the
                    // callback receives the new picture guid.
                    val file = File(cover.getPath())
                    imageUploadHelper.resizeAndUploadSingleSystemPicture(activity, file, null) { picGuid -> updateTripCover(picGuid) }
                }

                if (cover is RemoteImage) {
                    // A remote image is uploaded from its orgUrl; its guid goes to the same cover
                    // update.
                    imageUploadHelper.uploadSingleRemotePicture(activity, cover.orgUrl, null) { picGuid -> updateTripCover(picGuid) }
                }
            }
        }

        // Clearing both makes hasResult false, so the same result is not replayed.
        requestCode = 0
        data = null
    }

    private fun updateTripCover(picGuid: String?) {
        // A null or empty guid means the upload produced nothing, so the trip is left untouched.
        if (picGuid == null || picGuid.isEmpty()) return

        val localTripId = trip.localTripId

        val values = ContentValues()
        values.put(Trip_Table.pictureGuid.cursorKey, picGuid)
        TripHelper.editTrip(localTripId, values)

        // updateTrip reloads the row just edited so the view shows the new cover, then syncTrip
        // pushes the change.
        updateTrip()
        syncTrip()
    }

    override fun start() {}
}
