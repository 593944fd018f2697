/*
 * Creates trips for the trip-start screen and routes the user onward afterwards. Both public
 * creation paths go through the private createNewTrip. It shows loading, then does the cover and
 * country lookup for the album kind and the trip insert on CommonPool. Last, it calls a success
 * callback on the UI thread with the new local trip id. A plain trip returns that id to the
 * calling activity as a result, while a smart trip looks the row up again and starts bulk entry
 * creation from the chosen pictures.
 */
package com.evrolor.talretor.ui.tripstart

import android.app.Activity
import android.content.Intent
import com.evrolor.common.di.AppSubComponentProvider
import com.evrolor.common.route.ImageRoute
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.FacebookAlbum
import com.evrolor.image.beans.InstaAlbum
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SmartAlbum
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.helpers.PictureHelper
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.helpers.EntryHelper
import com.evrolor.talretor.helpers.JournalIntentHelper
import com.evrolor.talretor.helpers.TripHelper
import com.evrolor.talretor.ui.destination.DestinationActivity
import com.evrolor.talretor.ui.destination.DestinationFilterType
import com.evrolor.talretor.utils.SPManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

class TripStartPresenter @Inject constructor(private val activity: TripStartActivity) {

    fun createNewTrip(category: Int) {
        // With no album, the country and cover stay unset, and the new id goes straight back
        // through openTimeline.
        return createNewTrip(category, onStart = { activity.loading() }, onSuccess = { openTimeline(it) })
    }

    fun createSmartTrip(selectedAlbum: AlbumItem?, selectedPicture: ArrayList<Picture>) {
        // Category 9 is passed as it stands, and success goes on to generateBulkEntries instead of
        // finishing with a result.
        return createNewTrip(9, selectedAlbum, { activity.loading() }, { generateBulkEntries(it, selectedPicture) })
    }

    fun goToDestination(category: Int) {
        val intent = Intent(activity, DestinationActivity::class.java)
        intent.putExtra("extra_type_destination", DestinationFilterType.CREATE_TRIP)
        intent.putExtra("extra_trip_category", category)
        // The choice comes back to the activity under request code 1000.
        activity.startActivityForResult(intent, 1000)
    }

    fun openMelreBex() {
        // The selection comes back to the activity under request code 1004.
        ImageRoute(activity).startMultipleElementsSelect(activity, 1004)
    }

    fun openTimeline(localTripId: Int) {
        // Reuses the incoming intent, so whatever extras it carried go back along with the new id.
        val intent = activity.intent
        intent.putExtra("extra_local_trip_id", localTripId)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private fun createNewTrip(categoryId: Int, album: AlbumItem? = null, onStart: (() -> Unit)?, onSuccess: ((Int) -> Unit)?) {
        onStart?.invoke()
        // The async block runs on CommonPool, and await suspends this UI coroutine, so onSuccess
        // runs on the main thread.
        launch(UI) {
            val tripId = async(CommonPool) {
                var countryCode: String? = null
                var countryName: String? = ""
                var cloudinaryId: String? = null
                // A null album matches no branch, which leaves the country code and cover id null.
                when (album) {
                    is SmartAlbum -> {
                        countryName = album.locationName ?: ""
                        countryCode = album.countryCode
                        // Only the first picture becomes the cover, so pictureItems must be
                        // non-empty and its first item a SystemImage, or this throws.
                        val picture = PictureHelper.resizeUploadingPicture(activity, (album.pictureItems[0] as SystemImage).path)
                        // When resizing does not succeed, cloudinaryId stays null and the trip is
                        // created without a cover.
                        if (picture is PictureHelper.Resized.Success) {
                            cloudinaryId = picture.result.guid
                        }
                    }
                    is FacebookAlbum -> {
                        countryName = album.countryName ?: ""
                        countryCode = album.countryCode
                        val picture = PictureHelper.downloadPicture(activity, album.id, album.coverUrl)
                        if (picture != null) {
                            cloudinaryId = picture.guid
                        }
                    }
                    is InstaAlbum -> {
                        // Unlike the other album kinds, this branch sets no country fields, only
                        // the cover.
                        val picture = PictureHelper.downloadPicture(activity, album.id, album.coverUrl)
                        if (picture != null) {
                            cloudinaryId = picture.guid
                        }
                    }
                }
                // The value this returns is the local trip id that await hands to onSuccess.
                TripHelper.createTrip(activity, album?.name, categoryId, countryName, countryCode, cloudinaryId)
            }.await()
            onSuccess?.invoke(tripId)
        }
    }

    private fun generateBulkEntries(localTripId: Int, pictureItems: ArrayList<Picture>) {
        // Reads back the trip that was just created, because the timeline opener needs the entity
        // and not just its id.
        val trip = SQLite.select().from(Trip::class.java)
                .where(Trip_Table.localTripId.`is`(localTripId)).querySingle()
        // When no row matches, nothing further happens and the activity is not finished.
        if (trip != null) {
            val sp = SPManager.getInstance(activity)
            // Once the bulk moments are done, the callback opens the bulk timeline with the trip
            // and its argument, then closes this screen.
            EntryHelper.startBulkMoments(activity, sp, pictureItems, localTripId, true, {
                ((activity.provideApp() as AppSubComponentProvider).providesAppSubComponent().intentHelper as JournalIntentHelper)
                        .openBulkTimeline(activity, trip, it, false)
                activity.finish()
            })
        }
    }

}
