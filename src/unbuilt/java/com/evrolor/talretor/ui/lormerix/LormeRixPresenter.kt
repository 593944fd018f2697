/*
 * Drives the screen that creates or edits one entry in a trip, holding the entry, its trip, the
 * picture lists and the location state that the activity and its fragments read and change.
 * loadTrip, loadTrips and loadEntry fill that state from the DBFlow database. Location comes
 * either from live updates through MyLocation or from photo metadata, and is kept in
 * currentLocation and latestEntryLocation. New entries save through saveEntry and then keepSave,
 * edits through updateEntry; both check the form, write in a CommonPool coroutine and then call
 * saveComplete on the UI thread. loadTrip must run before anything reads trip, because
 * selectedTrip is lateinit.
 */
package com.evrolor.talretor.ui.lormerix

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.evrolor.common.customs.PermissionDialog
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.ui.DatePickerFragment
import com.evrolor.common.utils.DateUtils
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.common.utils.MyLocation
import com.evrolor.common.utils.PermissionHelper
import com.evrolor.image.beans.Picture
import com.evrolor.image.helpers.PictureHelper
import com.evrolor.talretor.R
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.Entry_Table
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.helpers.EntryHelper
import com.evrolor.talretor.helpers.TripHelper
import com.evrolor.talretor.receivers.ScheduleRemindersReceiver
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.tripmap.TripMapActivity
import com.evrolor.talretor.ui.tripmap.TripMapFilterType
import com.evrolor.talretor.utils.SPManager
import com.evrolor.print.helpers.ElementsHelper
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

/**
 * Holds screen state for one entry form; the activity is injected and is used for permissions,
 * navigation, dialogs and reading the other element editors.
 */
class LormeRixPresenter @Inject constructor(internal val activity: LormeRixActivity, internal val spManager: SPManager) : LormeRixContract.Presenter, TripBottomSheetFragment.TripBottomSheetFragmentListener {

    /**
     * Null when no entry is loaded; readers should go through entry, which falls back to a new
     * Entry(false) on every read, so changes made to that fallback are not kept.
     */
    internal var selectedEntry: Entry? = null
    lateinit override var filterType: LormeRixFilterType
    /**
     * Set only by loadTrip; reading trip before then throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedTrip: Trip

    override val trips = ArrayList<Trip>()
    override val pictures = ArrayList<Picture>()
    /**
     * The pictures chosen for the entry; location, creation date and the stored entry pictures are
     * all taken from this list rather than from pictures.
     */
    override val sortedSelectedPictures = ArrayList<Picture>()

    private var myLocation: MyLocation? = null
    internal var currentLocation: LatLng? = null

    /**
     * Set from outside through setHasTakenPhoto; it stops the ask-location dialog in saveEntry and
     * makes saveComplete store -1 as lastEntryPostDate.
     */
    private var hasTakenPhoto: Boolean = false
    /**
     * Written once per form by setLatestEntryLocation and passed to the map screen as the starting
     * fine location.
     */
    private var latestEntryLocation: LatLng? = null

    override val entry: Entry
        get() = selectedEntry ?: Entry(false)

    override val trip: Trip
        get() = selectedTrip

    override val isEdit: Boolean
        get() = filterType == LormeRixFilterType.EDIT_ENTRY

    override fun start() {
        // Unlike resetData, this runs in every mode and drops the category too.
        selectedEntry = Entry(false)
        pictures.clear()
        myLocation = null
        latestEntryLocation = null
        currentLocation = null
    }

    /**
     * In edit mode nothing is cleared, so the loaded entry survives; otherwise a fresh entry keeps
     * the previous category, or 0 when there was no entry.
     */
    override fun resetData() {
        if (!isEdit) {
            selectedEntry = Entry(selectedEntry?.categoryId ?: 0)
            pictures.clear()
            myLocation = null
            latestEntryLocation = null
            currentLocation = null
        }
    }

    override fun loadTrip(localTripId: Int) {
        val trip = SQLite.select().from(Trip::class.java).where(Trip_Table.localTripId.`is`(localTripId)).querySingle()
        // A missing trip closes the screen but leaves selectedTrip unset; the log call below still
        // runs and records the null.
        if (trip == null) {
            activity.finish()
        } else {
            selectedTrip = trip
        }
        TrackingHelper.trackCrashlyticsLog("local trip id", localTripId.toString(), "trip", trip.toString())
    }

    override fun loadTrips() {
        // Only trips that are not deleted are listed, ordered by endDate with the boolean false as
        // the sort direction.
        val trips = SQLite.select().from<Trip>(Trip::class.java)
                .where(Trip_Table.isDeleted.`is`(false))
                .orderBy(Trip_Table.endDate as IProperty<*>, false).queryList()

        // Trips are sorted by endDate, newest first. The current trip is moved to index 0. Results
        // replace the previous list contents.
        val selectedTrip = trips.firstOrNull { it.localTripId == trip.localTripId }
        // Example: query gives A (end 30), B (end 20), C (end 10) and the current trip is B, so
        // the list becomes B, A, C.
        if (selectedTrip != null) {
            trips.remove(selectedTrip)
            trips.add(0, selectedTrip)
        }

        // The local trips shadows the property; the property list is cleared and refilled in
        // place, so holders of the same instance see the new contents.
        this.trips.clear()
        this.trips.addAll(trips)
    }

    override fun loadEntry(localEntryId: Int) {
        selectedEntry = SQLite.select().from(Entry::class.java).where(Entry_Table.localEntryId.`is`(localEntryId)).querySingle()
        // An unknown id gives an empty entry and leaves the picture lists as they were; a found
        // entry loads its stored pictures as both the full and the selected list.
        if (selectedEntry == null) {
            selectedEntry = Entry(false)
        } else {
            val pictures = EntryHelper.getKnownEntryPictures(localEntryId)
            initPictures(pictures)
        }
    }

    override fun initPictures(pictures: List<Picture>) {
        updatePictures(pictures, pictures)
    }

    /**
     * The full list and the selected list are replaced separately; selectedPictures need not be a
     * subset of pictures.
     */
    override fun updatePictures(pictures: List<Picture>, selectedPictures: List<Picture>) {
        this.pictures.clear()
        this.pictures.addAll(pictures)
        updateSelectedPictures(selectedPictures)
    }

    override fun updateSelectedPictures(pictures: List<Picture>) {
        this.sortedSelectedPictures.clear()
        this.sortedSelectedPictures.addAll(pictures)
    }

    override fun loadEntry(entry: Entry) {
        selectedEntry = entry
    }

    /**
     * With the fine-location permission, one MyLocation is created and reused across calls, and
     * each call asks it for updates again; without the permission the result comes straight from
     * the selected photos.
     */
    override fun initLocation(completed: (LatLng?) -> Unit) {
        if (PermissionHelper.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (myLocation == null) {
                myLocation = MyLocation(activity, object : MyLocation.OnMyLocationListener {
                    override fun onLocationChanged(location: Location) {
                        // update current location
                        if (filterType != LormeRixFilterType.EDIT_ENTRY) {
                            currentLocation = LatLng(location.latitude, location.longitude)
                            // When photos are selected, a GPS position found in them wins over the
                            // live fix; otherwise the live fix is reported.
                            if (sortedSelectedPictures.isEmpty()) {
                                completed.invoke(currentLocation)
                            } else {
                                setLocationFromPhoto(completed)
                            }
                        }
                        setLatestEntryLocation(currentLocation)
                    }
                })
            }
            myLocation!!.requestLocationUpdates()

        } else {
            setLocationFromPhoto(completed)
        }
    }

    /**
     * Stops live updates before overwriting, so a late fix cannot replace the zero point; keepSave
     * then copies (0,0), which leaves zero coordinates unchanged.
     */
    override fun clearCurrentLocation() {
        if (myLocation != null) {
            if (myLocation!!.isActive) {
                myLocation!!.cancel()
            }
        }
        this.currentLocation = LatLng(0.0, 0.0)
    }

    override fun setLatestEntryLocation(latLng: LatLng?) {
        // First call wins; the entry's own stored location is preferred over the passed value,
        // which may be null.
        if (latestEntryLocation == null) {
            latestEntryLocation = if (entry.hasLocation()) LatLng(entry.lat, entry.lng) else latLng
        }
    }

    override fun setLocationFromPhoto(completed: (LatLng?) -> Unit) {
        var locationFromPhoto = currentLocation
        // Photo metadata is skipped only when the entry already has a location and the user set it
        // by hand; in every other case a photo location, if any, replaces currentLocation, which
        // is the fallback.
        if (!entry.hasLocation() || !activity.noteDataHolder.hasManualLocation) {
            val photoLatLng = PictureHelper.extractLocationFromPictures(sortedSelectedPictures)
            if (photoLatLng != null) locationFromPhoto = LatLng(photoLatLng.latitude, photoLatLng.longitude)
        }
        completed.invoke(locationFromPhoto)
    }

    override fun updateEntry() {
        // Edits an existing entry; nothing happens unless the activity's verify passes.
        if (activity.verify()) {
            launch(UI) {
                activity.saveInProgress()
                val entryId =
                        async(CommonPool) {
                            // Same trip: the entry is changed in place. Different trip:
                            // EntryHelper moves it, selectedEntry is replaced, and its pictures
                            // and trip dates are updated.
                            if (trip.localTripId == entry.localTripId) {
                                // special element categories: 101 sticker, 102 flight, 103 weather
                                if (101 == entry.categoryId) {
                                    setStickerAttributes()
                                } else if (102 == entry.categoryId) {
                                    setFlightAttributes()
                                } else if (103 == entry.categoryId) {
                                    setWeatherAttributes()
                                } else {
                                    // Any entry outside the special categories is assumed to be
                                    // edited by LormeRixNotePhotoFragment; another fragment type
                                    // would fail this cast.
                                    entry.comment = (activity.lormeRixFragment as LormeRixNotePhotoFragment).getEntryComment()
                                    EntryHelper.updateEntryPictures(activity, spManager, entry.localEntryId, sortedSelectedPictures)
                                }
                                entry.isEdited = true
                                entry.update()

                            } else {
                                selectedEntry = EntryHelper.updateEntryWithNewTrip(entry, trip)
                                EntryHelper.updateEntryPictures(activity, spManager, entry.localEntryId, sortedSelectedPictures)
                                EntryHelper.updateTripDates(entry.localTripId)
                            }

                            // Trip dates are recomputed only when the entry is newer than the
                            // trip's end, e.g. endDate 1000 and createDate 2000; otherwise the
                            // trip is edited with empty ContentValues.
                            if (trip.endDate < entry.createDate) {
                                EntryHelper.updateTripDates(trip.localTripId)
                            } else {
                                TripHelper.editTrip(trip.localTripId, ContentValues())
                            }

                            entry.localEntryId
                        }

                // await hands the id back to the UI coroutine, so saveComplete runs on the main
                // thread after the database work.
                saveComplete(entryId.await())
            }
        }
    }

    /**
     * Used on both create and update; the flight fields are stored as a JSON object in the entry's
     * comment, replacing any previous text, and the trial counter is set to -1.
     */
    internal fun setFlightAttributes() {
        val flightElement = activity.flightElement

        val obj = JsonObject()
        obj.addProperty("fromCode", flightElement.fromCode)
        obj.addProperty("fromName", flightElement.fromName)
        obj.addProperty("toCode", flightElement.toCode)
        obj.addProperty("toName", flightElement.toName)
        obj.addProperty("color", flightElement.color)

        entry.comment = obj.toString()
        entry.categoryId = 102
        spManager.premiumFlightTrialNumber = -1
    }

    /**
     * Same pattern as the flight element, with the four weather fields serialised into the
     * comment.
     */
    internal fun setWeatherAttributes() {
        val weatherElement = activity.weatherElement

        val obj = JsonObject()
        obj.addProperty("weatherId", weatherElement.weatherId)
        obj.addProperty("temperature", weatherElement.temperature)
        obj.addProperty("location", weatherElement.location)
        obj.addProperty("description", weatherElement.description)

        entry.comment = obj.toString()
        entry.categoryId = 103
        spManager.premiumWeatherTrialNumber = -1
    }

    /**
     * Stores the sticker by name, looked up from its resource id, rather than storing the id
     * itself.
     */
    internal fun setStickerAttributes() {
        val obj = JsonObject()
        obj.addProperty("sticker", ElementsHelper.getStickerNameFromResource(activity, activity.stickerElement.stickerResourceId))

        entry.comment = obj.toString()
        entry.categoryId = 101
    }

    override fun setDateFromNewPhotos(): Long {
        // Uses the time EntryHelper derives from the selected photos, or the current time when
        // none are selected, and shows it in the title as well as returning it.
        entry.createDate = if (sortedSelectedPictures.isNotEmpty()) EntryHelper.getTimeFromPhotos(sortedSelectedPictures) else System.currentTimeMillis()
        activity.setTitle(null, DateUtils.getFormattedTimeForTitle(entry.createDate))
        return entry.createDate
    }

    override fun saveEntry() {
        val isLocationNeeded = !entry.isSpecialEntry
        // Special entries and entries that already have a location save at once; only ordinary
        // entries without a location go through the permission and photo checks.
        if (isLocationNeeded && !entry.hasLocation()) {
            if (PermissionHelper.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (sortedSelectedPictures.isNotEmpty()) {
                    // Either coordinate at zero counts as missing here; a user who picked photos
                    // but took none with the camera is asked whether to use the current location.
                    if (entry.lat == 0.0 || entry.lng == 0.0) {
                        if (!hasTakenPhoto) {
                            activity.showAskCurrentLocationDialog()
                        } else {
                            keepSave()
                        }
                    } else {
                        keepSave()
                    }
                } else {
                    keepSave()
                }
            } else {
                // Without permission, only the denial branch of the rationale dialog continues the
                // save, and it saves without a location; the plain permission request does not
                // continue it here.
                requestOptionalPermission { keepSave(isLocationNeeded = false) }
            }
        } else {
            keepSave()
        }
    }

    private fun requestOptionalPermission(denied: () -> Unit) {
        if (PermissionHelper.shouldShowRequestPermissionRationale(activity.lormeRixFragment, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionDialog(activity)
                    .show(activity.lormeRixFragment, 0, Manifest.permission.ACCESS_FINE_LOCATION, Runnable {
                        // Denied
                        denied.invoke()
                    })
        } else {
            PermissionHelper.requestPermission(activity.lormeRixFragment, 100, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun keepSave() {
        keepSave(isLocationNeeded = !entry.isSpecialEntry)
    }

    /**
     * isLocationNeeded false always stores zero coordinates; true fills them from currentLocation
     * only when both are still zero.
     */
    override fun keepSave(isLocationNeeded: Boolean) {
        if (activity.verify()) {
            launch(UI) {
                activity.saveInProgress()
                val entryId =
                        async(CommonPool) {
                            if (!isLocationNeeded) {
                                entry.lat = 0.0
                                entry.lng = 0.0
                            } else {
                                if (currentLocation != null && entry.lat == 0.0 && entry.lng == 0.0) {
                                    entry.lat = currentLocation!!.latitude
                                    entry.lng = currentLocation!!.longitude
                                }
                            }

                            // The device's default time zone id is stored with the new entry.
                            val timeZone = TimeZone.getDefault().id

                            // special element categories: 101 sticker, 102 flight, 103 weather
                            if (101 == entry.categoryId) {
                                setStickerAttributes()
                            } else if (102 == entry.categoryId) {
                                setFlightAttributes()
                            } else if (103 == entry.categoryId) {
                                setWeatherAttributes()
                            } else {
                                // fall back to the default category
                                if (entry.categoryId == 0) {
                                    entry.categoryId = 9
                                }
                                entry.comment = (activity.lormeRixFragment as LormeRixNotePhotoFragment).getEntryComment()
                            }

                            // The entry is tied to the current trip's local and remote ids before
                            // save, and pictures are created only after save, keyed by
                            // entry.localEntryId.
                            entry.completeNewEntry(trip.localTripId, trip.tripId, timeZone)
                            entry.save()
                            EntryHelper.createEntryPictures(spManager, entry.localEntryId, sortedSelectedPictures)

                            EntryHelper.updateTripDates(trip.localTripId)
                            trip.save()

                            entry.localEntryId
                        }

                saveComplete(entryId.await())
            }
        }
    }

    override fun saveComplete(localEntryId: Int) {
        // A non-positive id skips reminders, tracking and navigation, but saveCompleted is still
        // called below so the activity can leave its in-progress state.
        if (localEntryId > 0) {
            spManager.resetNotificationReminderCount()
            ScheduleRemindersReceiver.setupReminderNotification(activity)

            if (filterType != LormeRixFilterType.EDIT_ENTRY) {
                // A total of exactly 1 after this save means the user's first entry, which also
                // sends the activation event.
                val entryCount = SQLite.selectCountOf().from(Entry::class.java).longValue().toInt()
                if (entryCount == 1) activity.trackingHelper().trackImportantEvent("activation", "add_first_moment")
                activity.trackingHelper().trackImportantEvent("retention", "add_moment")
                spManager.lastEntryPostDate = if(hasTakenPhoto) -1L else System.currentTimeMillis()
            }

            // When opened from a share, MainActivity starts as a new task that clears the current
            // one; otherwise the launching intent is reused as the result, with the held picture
            // data released and removed first.
            if (filterType == LormeRixFilterType.FROM_OUTSIDE) {
                val openTalretorIntent = Intent(activity, MainActivity::class.java)
                openTalretorIntent.action = "action_share_from_outside"
                openTalretorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                openTalretorIntent.putExtra("extra_local_trip_id", trip.localTripId)
                openTalretorIntent.putExtra("extra_local_entry_id", localEntryId)

                activity.startActivity(openTalretorIntent)
            } else {
                val intent = activity.intent
                if (intent.hasExtra("extra_selected_pics")) {
                    IntentDataHolder.dropData(intent.getStringExtra("extra_selected_pics"))
                    intent.removeExtra("extra_selected_pics")
                }
                intent.putExtra("extra_local_trip_id", trip.localTripId)
                intent.putExtra("extra_local_entry_id", localEntryId)

                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            activity.provideApp().runService(null)
        }
        activity.saveCompleted()
    }

    override fun openDatePicker() {
        val c = Calendar.getInstance()
        c.timeInMillis = entry.createDate
        // Calendar.MONTH is zero-based, so January is passed as 0.
        val newFragment = DatePickerFragment.newInstance(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR))
        newFragment.setTargetFragment(activity.lormeRixFragment, 123)
        newFragment.show(activity.supportFragmentManager, "df")
    }

    override fun openTimePicker() {
        val c = Calendar.getInstance()
        c.timeInMillis = entry.createDate
        val newFragment = DatePickerFragment.newInstance(c.get(Calendar.MINUTE), c.get(Calendar.HOUR_OF_DAY))
        newFragment.setTargetFragment(activity.lormeRixFragment, 123)
        newFragment.show(activity.supportFragmentManager, "df")
    }

    override fun openMap(locationName: String) {
        val intent = Intent(activity, TripMapActivity::class.java)
        intent.putExtra("extra_type_trip_map", TripMapFilterType.SEARCH)
        intent.putExtra("extra_entry", entry)
        // The placeholder label is sent as an empty name so the map search starts blank.
        intent.putExtra("extra_location_name", if (locationName == activity.getString(R.string.main_add_location)) "" else locationName)
        intent.putExtra("extra_fine_location", latestEntryLocation)
        activity.lormeRixFragment.startActivityForResult(intent, 1011)
    }

    override fun openTripSelection() {
        val fragment = TripBottomSheetFragment.newInstance(this)
        fragment.show(activity.supportFragmentManager, fragment.tag)
    }

    /**
     * Returns the live list, not a copy.
     */
    override fun getAllTrips(): ArrayList<Trip> {
        return trips
    }

    override fun getSelectedTrip(): Trip {
        return trip
    }

    /**
     * loadTrips replaces the trips list with a fresh query.
     */
    override fun changeTrip(trip: Trip) {
        // loadTrip runs first so that loadTrips moves the newly chosen trip to the front of the
        // list.
        loadTrip(trip.localTripId)
        loadTrips()
        activity.setTitle(trip.title, null)
    }

    /**
     * Set by the activity when a photo is taken inside the flow; read only by saveEntry and
     * saveComplete.
     */
    override fun setHasTakenPhoto(hasTakenPhoto: Boolean) {
        this.hasTakenPhoto = hasTakenPhoto
    }
}
