/*
 * Keeps the local trip and entry database in step with the remote API as a one-shot background
 * job, then starts the image upload service. Local changes are pushed first (edited trips, then
 * edited entries) and remote changes are pulled afterwards (trip list, then each changed trip with
 * its authors and entries). A failed push or another uncaught error ends the whole run. Failures
 * while pulling are only logged, and the next sync retries them. Broadcasts to caller-chosen
 * actions and progress broadcasts tell the UI about the result, and the two per-job fields set in
 * onRunJob decide which of these are sent.
 */
package com.evrolor.talretor.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.annotation.WorkerThread

import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Job
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.SimpleJobService
import com.firebase.jobdispatcher.Trigger
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.ImageUploadService
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.EntryPicture
import com.evrolor.talretor.db.entities.EntryPicture_Table
import com.evrolor.talretor.db.entities.Entry_Table
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.TripAuthor
import com.evrolor.talretor.db.entities.TripAuthor_Table
import com.evrolor.talretor.db.entities.TripFollower
import com.evrolor.talretor.db.entities.TripFollower_Table
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.helpers.EntryHelper
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.model.request.trip.TripRequest
import com.evrolor.talretor.network.retrofit.ITalretorAPI
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.network.retrofit.RetrofitException
import com.evrolor.talretor.utils.SPManager
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.io.IOException
import java.util.ArrayList

import javax.inject.Inject

open class SyncService : SimpleJobService() {

    companion object {
        private val TAG = "SyncService"

        private val ACTION_SYNC = "ACTION_SYNC"
        private val EXTRA_RECEIVER_ACTIONS = "RECEIVER_ACTIONS"
        private val EXTRA_RECEIVER_TRIP_INITIALIZE = "EXTRA_RECEIVER_TRIP_INITIALIZE"
        private val ACTION_EXTRA = "ACTION"

        /**
         * Writes the sync action, receiver actions and init flag into the caller's bundle and uses
         * that same bundle as the job extras. Later it is also the payload of the completion
         * broadcasts. The job replaces any pending job tagged "SyncService", runs immediately, and
         * needs only some network connection.
         */
        private fun getJob(dispatcher: FirebaseJobDispatcher, receiverActions: Array<String>?, bundle: Bundle, isUpdatedTripsInit: Boolean): Job {
            bundle.putString(ACTION_EXTRA, ACTION_SYNC)
            bundle.putStringArray(EXTRA_RECEIVER_ACTIONS, receiverActions)
            bundle.putBoolean(EXTRA_RECEIVER_TRIP_INITIALIZE, isUpdatedTripsInit)
            return dispatcher.newJobBuilder()
                .setService(SyncService::class.java)
                .setTag("SyncService")
                .setReplaceCurrent(true)
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setRecurring(false)
                .setTrigger(Trigger.NOW)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setExtras(bundle)
                .build()
        }

        /**
         * Runs a sync in-process without scheduling anything. The dispatcher is used only to build
         * the Job object, which is handed straight to onStartJob of a locally created instance.
         */
        fun startNow(context: Context, receiverActions: Array<String>?, bundle: Bundle, isUpdatedTripsInit: Boolean = false) {
            // The anonymous subclass supplies an application context itself, so the
            // TalretorApplication cast in onCreate works for an instance the system never bound.
            val noServerService = object : SyncService() {

                override fun getApplicationContext(): Context = context.applicationContext
            }
            // onCreate must run before the job starts, because it fills the injected fields that
            // every sync step uses.
            noServerService.onCreate()
            val googleDispatcher = FirebaseJobDispatcher(GooglePlayDriver(context))
            noServerService.onStartJob(getJob(googleDispatcher, receiverActions, bundle, isUpdatedTripsInit))
        }
    }

    @Inject
    internal lateinit var app: BaseApplication
    @Inject
    internal lateinit var spManager: SPManager
    @Inject
    internal lateinit var talretorApi: ITalretorAPI
    /**
     * Intent actions to broadcast after a successful sync; read from the extras on each job and
     * null when none were given.
     */
    private var mActions: Array<String>? = null
    /**
     * When true, publishProgress sends trip-list progress broadcasts; set from the job extras on
     * each run.
     */
    private var isInitializedTrips = false

    override fun onCreate() {
        super.onCreate()
        (applicationContext as TalretorApplication).serviceComponent.inject(this)
    }

    /**
     * Returns RESULT_SUCCESS on every path, including when there are no extras, no logged-in
     * profile, or an action other than ACTION_SYNC; sync errors are handled inside
     * handleActionSync.
     */
    override fun onRunJob(jobParameters: JobParameters): Int {
        jobParameters.extras?.let {
            // Without the own user profile nothing is synced and the job simply reports success.
            if(TalretorApplication.ownUserProfile == null) return JobService.RESULT_SUCCESS
            val action = it.getString(ACTION_EXTRA)
            mActions = it.getStringArray(EXTRA_RECEIVER_ACTIONS)
            isInitializedTrips = it.getBoolean(EXTRA_RECEIVER_TRIP_INITIALIZE)
            if (ACTION_SYNC == action) {
                handleActionSync(it)
            }
        }
        return JobService.RESULT_SUCCESS
    }

    /**
     * The step order matters: trips are posted before entries so that entries created under a new
     * local trip can take its freshly assigned remote id, and pushes happen before pulls.
     */
    @WorkerThread
    private fun handleActionSync(bundle: Bundle) {
        try {
            Log.d(TAG, "Starting Sync Service")

            postLocalTrips()
            postLocalEntries()

            val tripsToSync = getUpdatedTrips()
            getEntries(tripsToSync)

            // Listeners are notified only when every sync step has completed without throwing;
            // each broadcast carries the full job bundle.
            mActions?.let { actions ->
                for (action in actions) {
                    val response = Intent(action)
                    response.putExtras(bundle)
                    app.sendBroadcast(response)
                }
            }

            startActionUpload()

            Logjourni.d(TAG, "Syncing notifyCompletion successfully")

        } catch (e: RetrofitException) {
            Log.d(TAG, "Cancelled due to offline mode, status " + e.message)
        } catch (e: Exception) {
            Log.d(TAG, "Cancelled due to offline mode " + e)
        } finally {
            // Runs even after a failure, so a listener showing initial trip-list progress always
            // gets a final (0, 0) broadcast.
            publishProgress(0, 0)
        }
    }

    /**
     * Reached only after a sync without exceptions; it asks ImageUploadService to begin its upload
     * work.
     */
    private fun startActionUpload() {
        val intent = Intent(app, ImageUploadService::class.java)
        intent.action = "ACTION_START_UPLOAD"
        app.startService(intent)
    }


    @WorkerThread
    private fun postLocalTrips() {
        Logjourni.d(TAG, "Posting local trips...")

        // Only trips marked isEdited are sent, so unchanged trips cost no request.
        val localTrips = SQLite
                .select()
                .from(Trip::class.java)
                .where(Trip_Table.isEdited.`is`(true))
                .queryList()

        for (trip in localTrips) {

            Logjourni.d(TAG, "Posting local trip " + trip.localTripId + " - remote trip " + trip.tripId)

            val request = TripRequest(trip)
            try {

                val response = talretorApi.updateTrip(request).execute()

                if (response.isSuccessful) {
                    // A trip flagged deleted is removed locally with its authors, followers,
                    // entries and pictures once the server accepts the update.
                    if (trip.isDeleted) {
                        Logjourni.d(TAG, "Deleting local trip " + trip.localTripId)
                        deleteTrip(trip)
                    } else {
                        // The returned tripId replaces the local one, so a trip created offline
                        // with tripId 0 gets its remote id here; clearing isEdited keeps it out of
                        // the next push.
                        response.body()?.let {
                            trip.tripId = it.tripId
                            trip.isEdited = false
                            Logjourni.d(TAG, "Updating local trip " + trip.localTripId + " with remote id " + trip.tripId)

                            trip.update()
                        }
                    }
                } else {
                    // If handleError accepts the failed response, the local trip is dropped.
                    // Otherwise the code is thrown as a RetrofitException, which stops the
                    // remaining trips and the rest of the sync.
                    val isHandled = RestClient.handleError(response)
                    if (!isHandled) {
                        throw RetrofitException(response.code().toString())
                    } else {
                        deleteTrip(trip)
                    }
                }

            } catch (e: IOException) {
                    e.printStackTrace()
                    throw RetrofitException("")
            }

        }
    }

    @WorkerThread
    private fun postLocalEntries() {

        val localEntries = SQLite.select()
                .from(Entry::class.java)
                .where(Entry_Table.isEdited.`is`(true))
                .queryList()

        Logjourni.d(TAG, "Posting " + localEntries.size + " local entries...")

        for (entry in localEntries) {

            Logjourni.d(TAG, "Posting local entry " + entry.localEntryId)

            // tripId 0 means the entry was saved before its trip had a remote id, so the id is
            // looked up through localTripId.
            if (entry.tripId == 0) {
                val trip = SQLite
                        .select()
                        .from(Trip::class.java)
                        .where(Trip_Table.localTripId.`is`(entry.localTripId))
                        .querySingle()

                // Without its trip the entry cannot be sent and is removed locally; while the trip
                // has no remote id yet, the entry is kept and retried on a later sync.
                if (trip == null) {
                    deleteEntry(entry)
                    continue
                } else if (trip.tripId <= 0) {
                    continue
                } else {
                    entry.tripId = trip.tripId
                    entry.update()
                }
            }

            // Only each picture's guid is sent; the third component of EntryPicture is taken to be
            // the guid.
            val localEntryPictures = SQLite
                    .select()
                    .from(EntryPicture::class.java)
                    .where(EntryPicture_Table.localEntryId.`is`(entry.localEntryId))
                    .queryList()

            val remoteEntryPictures = ArrayList<RemoteEntry.RemoteEntryPicture>()

            for ((_, _, guid) in localEntryPictures) {
                remoteEntryPictures.add(RemoteEntry.RemoteEntryPicture(guid))
            }

            val remoteEntry = RemoteEntry(remoteEntryPictures)
            // copyChild fills the request with the entry's own fields, and the picture list comes
            // from the constructor.
            remoteEntry.copyChild(entry)

            Logjourni.d(TAG, "Posting " + remoteEntry.entryPictures.size + " pictures...")

            try {
                val response = talretorApi.postEntry(remoteEntry).execute()

                // A successful response is expected to carry a body; its isDeleted flag decides
                // whether the entry is removed locally or marked as sent with its remote entryId.
                if (response.isSuccessful) {
                    Logjourni.d(TAG, "Posted entry " + response.body()!!.entryId)

                    if (response.body()!!.isDeleted) {
                        Logjourni.d(TAG, "Entry " + response.body()!!.entryId + " was deleted")
                        deleteEntry(entry)
                    } else {
                        entry.entryId = response.body() !!.entryId
                        entry.isEdited = false
                        entry.update()
                        Logjourni.d(TAG, "Entry " + response.body()!!.entryId + " was updated locally for localEntryId=" + entry.localEntryId)
                    }

                } else {

                    // Same rule as for trips: if handleError accepts the response, the entry is
                    // deleted locally; otherwise the sync is aborted.
                    val isHandled = RestClient.handleError(response)
                    if (!isHandled) {
                        throw RetrofitException(response.code().toString())
                    } else {
                        deleteEntry(entry)
                    }

                }
            } catch (e: IOException) {
                throw RetrofitException("")
            }

        }
    }

    /**
     * Sends a progress broadcast before each trip with the zero-based index. For three trips it
     * sends (3,0), (3,1) and (3,2), and handleActionSync ends with (0,0).
     */
    @WorkerThread
    private fun getEntries(tripsToSync: List<Trip>) {
        Logjourni.d(TAG, "Updating entries...")

        val totalNum = tripsToSync.size

        for (i in tripsToSync.indices) {
            publishProgress(totalNum, i)
            val trip = tripsToSync[i]
            saveTripWithEntries(trip)
        }
    }

    @WorkerThread
    private fun saveTripWithEntries(localTrip: Trip) {

        Logjourni.d(TAG, "Updating remote entries for trip " + localTrip.localTripId + "...")
        try {

            // Passing the trip's syncDate asks for changes after that point. New trips from
            // getUpdatedTrips carry syncDate 0 and get their full contents.
            val response = talretorApi.getTripAndEntries(localTrip.tripId, localTrip.syncDate).execute()

            if (response.isSuccessful) {
                localTrip.copyFromTripItem(response.body()!!.remoteTrip)
                // save() stores a trip built in getUpdatedTrips for the first time; before this
                // call it exists only in memory.
                localTrip.save()

                // Authors are replaced wholesale: all rows for the remote trip id are removed,
                // then one row is saved for each author in the response.
                SQLite.delete()
                        .from(TripAuthor::class.java)
                        .where(TripAuthor_Table.tripId.`is`(localTrip.tripId))
                        .execute()
                for (author in response.body()!!.remoteTrip.authors) {
                    author.saveUser()
                    TripAuthor(localTrip.tripId, author.userId).save()
                }

                val remoteEntries = response.body()!!.remoteEntries
                for (remoteEntry in remoteEntries) {
                    Logjourni.d(TAG, "Updating remote entry " + remoteEntry.entryId + "...")

                    // Remote entries are matched to local rows by remote entryId, not by
                    // localEntryId.
                    var notifiedLocalEntry: Entry? = SQLite
                            .select()
                            .from(Entry::class.java)
                            .where(Entry_Table.entryId.`is`(remoteEntry.entryId))
                            .querySingle()

                    var entryIsDeleted: Boolean
                    var localEntryId = 0

                    // An unknown entry is created locally only if the server does not mark it
                    // deleted; an unknown deleted entry leaves notifiedLocalEntry null and nothing
                    // is stored.
                    if (notifiedLocalEntry == null) {
                        entryIsDeleted = false

                        if (!remoteEntry.isDeleted) {

                            notifiedLocalEntry = Entry(false)
                            notifiedLocalEntry.copyRemoteEntry(remoteEntry, localTrip.localTripId)
                            notifiedLocalEntry.save()

                            localEntryId = notifiedLocalEntry.localEntryId
                            Logjourni.d(TAG, "Remote entry " + remoteEntry.entryId + " is a new entry, so create new local entry " + notifiedLocalEntry.localEntryId)
                        }

                    } else {
                        localEntryId = notifiedLocalEntry.localEntryId
                        // updateEntry returns false when it deleted the local entry, so the
                        // negation sets entryIsDeleted to true in exactly that case.
                        entryIsDeleted = !updateEntry(notifiedLocalEntry, remoteEntry)

                        Logjourni.d(TAG, ("Remote entry " + remoteEntry.entryId + " exists locally with localEntryId=" + notifiedLocalEntry.localEntryId
                                + " - isDeleted=" + entryIsDeleted))
                    }

                    Logjourni.d(TAG, "Deleting all EntryPictures locally from localEntryId=$localEntryId")

                    if (!entryIsDeleted && notifiedLocalEntry != null) {
                        // Pictures go to EntryHelper only when the remote entry lists at least
                        // one; an empty list leaves the local pictures untouched.
                        if(!remoteEntry.entryPictures.isEmpty()) {
                            EntryHelper.updateEntryPictures(app, spManager, localEntryId, remoteEntry.entryPictures)
                        }
                    }

                    notifiedLocalEntry?.syncDate = remoteEntry.syncDate
                    notifiedLocalEntry?.update()
                }

                // The trip's syncDate is advanced only after all its entries are processed. If the
                // fetch fails or throws first, the old date stays and the same changes are
                // requested again next time.
                localTrip.syncDate = (response.body()?.remoteTrip!!.syncDate)
                localTrip.update()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the trips whose entries must be fetched. It returns an empty list if the request
     * fails or throws IOException, and nothing is removed in that case.
     */
    @WorkerThread
    private fun getUpdatedTrips(): List<Trip> {
        Logjourni.d(TAG, "Updating trips...")
        try {
            val response = talretorApi.tripList().execute()
            if (response.isSuccessful) {

                val allLocalTrips = SQLite
                        .select()
                        .from(Trip::class.java)
                        .queryList()

                val updatedTrips = ArrayList<Trip>()

                for (remoteTrip in response.body()!!.trips) {

                    var notifyUpdated = true

                    //Retrieve the updated trips
                    for (localTrip in allLocalTrips) {
                        if (remoteTrip.tripId == localTrip.tripId) {

                            // Example: remote syncDate 200 against local 100 queues the trip for a
                            // full fetch. With 100 against 100, only the trip fields are copied
                            // and saved, and its entries are not fetched.
                            if (remoteTrip.syncDate > localTrip.syncDate) {
                                updatedTrips.add(localTrip)
                            } else {
                                localTrip.copyFromTripItem(remoteTrip)
                                localTrip.update()
                            }

                            notifyUpdated = false
                            break
                        }
                    }

                    //If is a new trip to be synced
                    if (notifyUpdated) {
                        // A trip the device has never seen gets syncDate 0 so the fetch returns
                        // all of its entries; it is not saved until saveTripWithEntries succeeds.
                        val trip = Trip()
                        trip.copyFromTripItem(remoteTrip)
                        trip.syncDate = 0

                        updatedTrips.add(trip)
                    }
                }

                //remove trips in cache that don't exist in remoteTrip
                for (localTrip in allLocalTrips) {
                    // Trips with tripId 0 or below have never reached the server, so they are kept
                    // even though the remote list cannot contain them.
                    var isTripToBeRemoved = localTrip.tripId > 0
                    for (remoteTrip in response.body()!!.trips) {
                        if (localTrip.tripId == remoteTrip.tripId) {
                            isTripToBeRemoved = false
                            break
                        }
                    }

                    if (isTripToBeRemoved) {
                        deleteTrip(localTrip)
                    }
                }
                return updatedTrips
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    @WorkerThread
    private fun updateEntry(notifiedLocalEntry: Entry, remoteEntry: RemoteEntry): Boolean {

        val isDeleted: Boolean

        if (remoteEntry.isDeleted) {
            isDeleted = false
            deleteEntry(notifiedLocalEntry)
        } else {
            isDeleted = true
            notifiedLocalEntry.copyRemoteEntry(remoteEntry, notifiedLocalEntry.localTripId)
            notifiedLocalEntry.update()
        }
        return isDeleted
    }

    @WorkerThread
    private fun deleteTrip(trip: Trip) {
        // Author and follower rows are keyed by the remote tripId, while entries and the trip row
        // are keyed by localTripId.
        SQLite.delete()
                .from(TripAuthor::class.java)
                .where(TripAuthor_Table.tripId.`is`(trip.tripId))
                .execute()
        SQLite.delete()
                .from(TripFollower::class.java)
                .where(TripFollower_Table.tripId.`is`(trip.tripId))
                .execute()

        // Picture guids are collected through a subquery on the trip's entries, so this must run
        // before those entries are deleted below.
        val entryPictures = SQLite
                .select()
                .from(EntryPicture::class.java)
                .where(EntryPicture_Table.localEntryId.`in`(SQLite.select(Entry_Table.localEntryId)
                        .from(Entry::class.java)
                        .where(Entry_Table.localTripId.`is`(trip.localTripId))))
                .queryList()
        for (entryPicture in entryPictures) {
            // Each picture guid of the trip's entries is passed to EntryHelper.cleanEntryPicture
            // before the entry rows go.
            EntryHelper.cleanEntryPicture(app, entryPicture.guid)
        }

        SQLite.delete()
                .from(Entry::class.java)
                .where(Entry_Table.localTripId.`is`(trip.localTripId))
                .execute()

        SQLite.delete()
                .from(Trip::class.java)
                .where(Trip_Table.localTripId.`is`(trip.localTripId))
                .execute()
    }

    @WorkerThread
    private fun deleteEntry(localEntry: Entry) {

        // As in deleteTrip, the pictures are looked up and passed to cleanEntryPicture before the
        // entry row that links them is removed.
        val entryPictures = SQLite
                .select()
                .from(EntryPicture::class.java)
                .where(EntryPicture_Table.localEntryId.`is`(localEntry.localEntryId))
                .queryList()
        for (entryPicture in entryPictures) {
            EntryHelper.cleanEntryPicture(app, entryPicture.guid)
        }

        SQLite.delete()
                .from(Entry::class.java)
                .where(Entry_Table.localEntryId.`is`(localEntry.localEntryId))
                .execute()
    }

    /**
     * Sends nothing unless this job was started with the trip-initialize flag; totalNum 0 with
     * index 0 serves as the end signal.
     */
    private fun publishProgress(totalNum: Int, i: Int) {
        if (isInitializedTrips) {
            val intent = Intent("action_initialized_trip_list")
            intent.putExtra("extra_total_count", totalNum)
            intent.putExtra("extra_actual_count", i)
            app.sendBroadcast(intent)
        }
    }
}
