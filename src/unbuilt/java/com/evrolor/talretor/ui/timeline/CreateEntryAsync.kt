/*
 * Creates a trip entry from the chosen pictures on the common background pool, then hands it to
 * onDone only while the task view is still active. The block saves the entry and its pictures,
 * updates reminder and tracking state, links the entry to the current trip and updates it again
 * before returning it.
 */
package com.evrolor.talretor.ui.timeline

import com.evrolor.image.beans.Picture
import com.evrolor.image.helpers.PictureHelper
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.helpers.EntryHelper
import com.evrolor.talretor.utils.SPManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.async
import java.util.TimeZone

internal suspend fun TimelinePresenter.createEntryAndNotify(images: List<Picture>, onDone: (Entry) -> Unit) {
    val entry = async(CommonPool) {
        // With no trip item the block yields null, so nothing is saved and onDone is never called.
        val trip = (tripItem ?: return@async null) as Trip
        val newEntry = Entry(false)
        images.let { PictureHelper.extractLocationFromPictures(it) }?.let { location ->
            newEntry.lat = location.latitude
            newEntry.lng = location.longitude
        }
        newEntry.createDate = EntryHelper.getTimeFromPhotos(images)
        newEntry.categoryId = 9
        newEntry.save()
        EntryHelper.createEntryPictures(SPManager.getInstance(activity), newEntry.localEntryId, images)
        SPManager.getInstance(activity).lastEntryPostDate = System.currentTimeMillis()
        SPManager.getInstance(activity).resetNotificationReminderCount()
        // This count runs after save, so a result of one means the new entry is the only one
        // stored.
        if (SQLite.selectCountOf().from(Entry::class.java).longValue() == 1L) {
            activity.trackingHelper().trackImportantEvent("activation",
                "add_first_moment")
        }
        activity.trackingHelper().trackImportantEvent("retention", "add_moment")
        newEntry.completeNewEntry(trip.localTripId, trip.tripId, TimeZone.getDefault().id)
        newEntry.update()
        EntryHelper.updateTripDates(trip.localTripId)
        return@async newEntry
    }.await()
    if (entry != null) {
        if (mTaskView != null && mTaskView.isActive) {
            updateSuggestionBox(images)
            onDone(entry)
        }
    }
}
