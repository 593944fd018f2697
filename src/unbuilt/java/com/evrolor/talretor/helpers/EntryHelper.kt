/*
 * Stores journal entries and their pictures in the local database through DBFlow queries, and sets
 * isEdited flags on the entries and trips it changes. Each picture becomes an EntryPicture row
 * with an index for ordering. Each UnknownImage picture also gets a JournalUploadingPicture row
 * with the same guid. When pictures are read back, that upload row is used instead of the
 * EntryPicture whenever it has an upload address. Entries are never removed here: they are flagged
 * isDeleted. updateTripDates recomputes a trip's dates from its remaining entries, and
 * startBulkMoments turns grouped pictures into instant entries behind a progress dialog.
 */
package com.evrolor.talretor.helpers

import android.content.ContentValues
import android.content.Context
import android.location.Location
import android.widget.ProgressBar
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.evrolor.common.base.BaseActivity
import com.evrolor.common.utils.FileUtil
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UnknownImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.helpers.PictureHelper
import com.evrolor.image.utils.ImageUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.EntryPicture
import com.evrolor.talretor.db.entities.EntryPicture_Table
import com.evrolor.talretor.db.entities.Entry_Table
import com.evrolor.talretor.db.entities.JournalUploadingPicture
import com.evrolor.talretor.db.entities.JournalUploadingPicture_Table
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.utils.SPManager
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.ArrayList
import java.util.Locale

private val TAG = EntryHelper::class.java.simpleName

object EntryHelper {

    /**
     * Returns null when no entry row has this local id.
     */
    fun getEntry(localEntryId: Int): Entry? {
        return SQLite.select()
            .from(Entry::class.java)
            .where(Entry_Table.localEntryId.`is`(localEntryId))
            .querySingle()
    }

    /**
     * The guid is shared with the EntryPicture row, so this finds the pending upload record for
     * that picture, or null if there is none.
     */
    private fun getUploadingPicture(guid: String?): UploadingPicture? {
        return SQLite.select()
            .from(JournalUploadingPicture::class.java)
            .where(JournalUploadingPicture_Table.guid.eq(guid))
            .querySingle()
    }

    fun getKnownEntryPicture(entryPicture: EntryPicture): KnownPicture {
        // The upload record wins only while its uploadAddress is non-empty. A missing record or a
        // null or empty address falls back to the EntryPicture itself.
        val uploadingPicture = getUploadingPicture(entryPicture.guid)?.takeIf { !it.uploadAddress.isNullOrEmpty() }
        return uploadingPicture ?: entryPicture
    }

    fun getKnownEntryPictures(localEntryId: Int): List<KnownPicture> {
        // Keeps the ascending index order from getEntryPictures.
        return getEntryPictures(localEntryId).map(EntryHelper::getKnownEntryPicture)
    }

    /**
     * The true flag in orderBy sorts ascending, so pictures come back in the order they were
     * saved, index 0 first.
     */
    private fun getEntryPictures(entryId: Int): List<EntryPicture> {
        return SQLite.select()
            .from(EntryPicture::class.java)
            .where(EntryPicture_Table.localEntryId.`is`(entryId))
            .orderBy(EntryPicture_Table.index, true)
            .queryList()
    }

    /**
     * Moves an entry by saving a copy made with copyChildWithoutId that points at the new trip's
     * local and remote ids, then soft-deleting the old row. The old row is flagged through an
     * update query, so the oldEntry object passed in keeps its previous flag values in memory.
     */
    fun updateEntryWithNewTrip(oldEntry: Entry, newTrip: Trip): Entry {
        val newEntry = Entry(true)
        newEntry.copyChildWithoutId(oldEntry)
        newEntry.localTripId = newTrip.localTripId
        newEntry.tripId = newTrip.tripId
        newEntry.save()

        SQLite.update(Entry::class.java)
            .set(
                Entry_Table.isEdited.eq(true),
                Entry_Table.isDeleted.eq(true)
            )
            .where(Entry_Table.localEntryId.`is`(oldEntry.localEntryId))
            .execute()

        return newEntry
    }

    /**
     * Soft delete: the row stays in the table with isEdited and isDeleted set, and updateTripDates
     * skips it because it filters on isDeleted being false.
     */
    fun deleteEntry(localEntryId: Int) {
        Logjourni.d(TAG, "Deleted Entry $localEntryId")
        SQLite.update(Entry::class.java)
            .set(
                Entry_Table.isEdited.eq(true),
                Entry_Table.isDeleted.eq(true)
            )
            .where(Entry_Table.localEntryId.`is`(localEntryId))
            .execute()
    }

    internal fun createInstantEntryWithPictures(
        spManager: SPManager, createDate: Long,
        location: Location?, localTripId: Int,
        pictureItems: List<Picture>
    ): Entry {

        // An instant entry gets categoryId 0 and no comment.
        val entry = Entry(true)
        entry.categoryId = 0
        entry.localTripId = localTripId
        // With no location, both coordinates are stored as 0.0.
        entry.lat = location?.latitude ?: 0.0
        entry.lng = location?.longitude ?: 0.0
        entry.createDate = createDate
        // The entry is saved before its localEntryId is read, and the pictures below are linked by
        // that id.
        entry.save()

        var index = 0
        val localEntryId = entry.localEntryId
        // Indexes follow list order from 0, so three pictures get 0, 1 and 2. Each picture that is
        // an UnknownImage also gets an upload record.
        pictureItems.forEach { picture ->
            val entryPicture = saveEntryPicture(localEntryId, index++, picture)
            saveUploadingPicture(spManager, entryPicture.guid, picture)
        }

        return entry
    }

    /**
     * Runs database writes, so the annotation marks it for a background thread. Indexes restart at
     * 0 for the given list, whatever pictures the entry already has.
     */
    @WorkerThread
    fun createEntryPictures(
        spManager: SPManager,
        localEntryId: Int,
        pictureItems: List<Picture>
    ) {
        var index = 0
        pictureItems.forEach { picture ->
            val entryPicture = saveEntryPicture(localEntryId, index++, picture)
            saveUploadingPicture(spManager, entryPicture.guid, picture)
        }
    }

    private fun saveEntryPicture(localEntryId: Int, index: Int, picture: Picture): EntryPicture {
        val newPicture = EntryPicture(localEntryId, index, picture)
        newPicture.savePicture()
        return newPicture
    }

    private fun saveUploadingPicture(spManager: SPManager, guid: String?, picture: Picture) {
        // Any other kind of picture is skipped without a record.
        if (picture is UnknownImage) {
            val newPicture = JournalUploadingPicture(
                guid,
                System.currentTimeMillis(),
                picture.pictureType,
                picture.address
            ).apply {
                // The picture's metadata is stored as a JSON string produced by Gson.
                metadataFields = Gson().toJson(picture.metadata)
            }
            newPicture.savePicture(UploadingPicture.ResolutionType.ENTRY, spManager)
        }
    }

    /**
     * Replaces an entry's pictures. It deletes every existing EntryPicture row, then saves the new
     * list with fresh indexes from 0.
     */
    fun updateEntryPictures(
        context: Context,
        spManager: SPManager, localEntryId: Int,
        pictures: List<Picture>
    ) {
        val entryPictures = getEntryPictures(localEntryId)
        entryPictures.forEach(EntryPicture::deletePicture)

        var index = 0
        pictures.forEach { picture ->
            var entryPicture: EntryPicture? = saveEntryPicture(localEntryId, index++, picture)

            // We have to save UploadingPicture only for new photos, not for photos from server (with guid)
            if (picture.pictureType == Picture.PictureType.GUID.value) {
                entryPicture = null
            }
            entryPicture?.let {
                saveUploadingPicture(spManager, it.guid, picture)
            }
        }

        // To remove details for deleted pictures
        val deletedPictures = entryPictures.filterNot(pictures::contains)
        // contains uses the pictures' equality, so an old picture counts as kept only if some new
        // item equals it. With old a, b, c and new a, c, only b loses its upload row and original
        // file. The EntryPicture rows were already deleted at the start.
        deletedPictures.forEach { picture ->
            deleteUploadingPicture(picture.guid)
            deletePictureFile(context, picture.guid)
        }
    }

    /**
     * Removes one picture by guid: first its upload row and original file, then its EntryPicture
     * row. The owning entry is then marked edited and may be soft-deleted.
     */
    fun cleanEntryPicture(context: Context, guid: String) {
        deleteUploadingPicture(guid)
        deletePictureFile(context, guid)
        val entryPicture = SQLite.select()
            .from(EntryPicture::class.java)
            .where(EntryPicture_Table.guid.eq(guid))
            .querySingle()

        entryPicture?.let {
            val entryId = it.localEntryId
            it.deletePicture()

            SQLite.select()
                .from(Entry::class.java)
                .where(Entry_Table.localEntryId.eq(entryId))
                .querySingle()?.let {
                    it.isEdited = true
                    it.update()
                    // The count runs after deletePicture, so the removed picture is not counted.
                    // An entry whose only picture is removed gets a count of 0.
                    val isEntryInstant = SQLite.selectCountOf()
                        .from(EntryPicture::class.java)
                        .where(EntryPicture_Table.localEntryId.eq(entryId))
                        .longValue() == 0L

                    // Only an entry left with an empty comment and no pictures is deleted. A
                    // commented entry survives with zero pictures.
                    if (it.comment.isEmpty() && isEntryInstant) {
                        deleteEntry(it.localEntryId)
                    }
                }
        }
    }

    /**
     * The boolean result of the removal is only logged.
     */
    private fun deletePictureFile(context: Context, guid: String) {
        val deleted = FileUtil.removeFile(ImageUtil.getInstance(context).getOriginalFile(guid))
        Logjourni.i(
            TAG,
            "high resolution($guid) picture is ${if (deleted) "deleted as well." else "not deleted."}"
        )
    }

    private fun deleteUploadingPicture(guid: String) {
        SQLite.delete()
            .from(JournalUploadingPicture::class.java)
            .where(JournalUploadingPicture_Table.guid.eq(guid))
            .execute()
    }

    /**
     * Takes the first UnknownImage in list order that has a positive metadata date. For a known
     * picture, an UnknownImage with date 0 and an UnknownImage with date 5000, the result is 5000.
     * It falls back to the current time for an empty list, no UnknownImage, or no positive date.
     */
    fun getTimeFromPhotos(pictureItems: List<Picture>): Long {
        val currentTimeMillis = System.currentTimeMillis()
        if (pictureItems.isEmpty()) return currentTimeMillis
        return pictureItems
            .filterIsInstance<UnknownImage>()
            .firstOrNull { it.metadata.date > 0 }
            ?.metadata?.date ?: currentTimeMillis
    }

    /**
     * Sets a trip's end and start dates to the largest and smallest createDate among its entries.
     * Deleted entries and entries with categoryId 100 are left out.
     */
    fun updateTripDates(localTripId: Int) {
        val entryConditions = OperatorGroup.clause()
            .and(Entry_Table.localTripId.`is`(localTripId))
            .and(Entry_Table.isDeleted.`is`(false))
            .and(Entry_Table.categoryId.isNot(100))

        val endTripDate = Entry_Table.createDate

        val latestEntry = SQLite.select(Method.max(endTripDate), endTripDate)
            .from(Entry::class.java)
            .where(entryConditions)
            .querySingle()

        val startTripDate = Entry_Table.createDate

        val firstEntry = SQLite.select(Method.min(startTripDate), startTripDate)
            .from(Entry::class.java)
            .where(entryConditions)
            .querySingle()

        // The same conditions as the min and max queries, used only to tell whether any matching
        // entry exists.
        val hasEntries = SQLite.selectCountOf()
            .from(Entry::class.java)
            .where(entryConditions)
            .longValue() > 0L

        val values = ContentValues()
        // With no matching entries, the min and max queries still return a row with empty
        // values, so the dates are only written when a matching entry exists. isEdited is always
        // set, even when neither date changes.
        latestEntry?.takeIf { hasEntries }?.let {
            values.put(Trip_Table.endDate.cursorKey, it.createDate)
        }
        firstEntry?.takeIf { hasEntries }?.let {
            values.put(Trip_Table.startDate.cursorKey, it.createDate)
        }
        values.put(Trip_Table.isEdited.cursorKey, true)

        // conditionValues writes only the keys put above. With no matching entries the trip's
        // dates stay as they were and only isEdited changes.
        SQLite.update(Trip::class.java)
            .set().conditionValues(values)
            .where(Trip_Table.localTripId.`is`(localTripId))
            .execute()
    }

    /**
     * Shows a dialog that cannot be cancelled while PictureHelper.groupPictures runs. Every
     * callback first checks activity.isActive. If the activity is inactive at completion, no
     * entries are created, the dialog is not dismissed and completed is never called.
     */
    fun startBulkMoments(
        activity: BaseActivity,
        spManager: SPManager,
        pictureItems: ArrayList<Picture>,
        localTripId: Int,
        isInstant: Boolean,
        completed: (entries: ArrayList<Entry>) -> Unit
    ) {

        activity.trackingHelper().trackEvent("button", "bulk_create")

        val dialog = AlertDialog.Builder(activity)
            .setView(R.layout.dialog_auto_entries_loading)
            .setCancelable(false)
            .create()

        PictureHelper.groupPictures(pictureItems,
            onPreMain = {
                if (activity.isActive) dialog.show()
            },
            onProgressChanged = { progress ->
                if (activity.isActive) {
                    // progress is asserted non-null with !!, so a null progress value throws.
                    dialog.findViewById<ProgressBar>(R.id.pb_dialog_auto_entries_loading)?.progress =
                        progress!!
                }
            },
            onCompleted = { updatedGroups ->
                if (activity.isActive) {
                    // GroupedImages as Entries
                    val entries = ArrayList<Entry>()
                    // With isInstant false and a single group, no entry is created and completed
                    // receives an empty list. Each created entry takes its group's endDate as
                    // createDate and the group's last image location.
                    if (isInstant || updatedGroups.size > 1) {
                        updatedGroups.forEach { group ->
                            entries.add(createInstantEntryWithPictures(
                                spManager, group.endDate, group.lastImageLocation,
                                localTripId, group.images
                            ))
                        }
                    }
                    dialog.dismiss()

                    // The group count in the event name is capped at 10, so 14 groups are reported
                    // as bulk_suggestions_10.
                    val groupSize = kotlin.math.min(updatedGroups.size, 10)
                    activity.trackingHelper().trackEvent("timeline", "bulk_suggestions_%d".format(Locale.getDefault(), groupSize))
                    completed(entries)
                }
            })
    }

}
