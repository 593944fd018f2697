/*
 * Records how an entry changed during an edit by comparing the entry as it was when editing began
 * with the last state the caller assigns. Picture and video counts are captured at construction.
 * The caller then sets lastEntry and optionally lastPictures and lastVideos. Each read of
 * properties compares the two states.
 */
package app.analytics

import app.gallery.LabeledProperties
import com.evrolor.talretor.db.room.entities.LocalEntryItem

class MomentEditedEvent(
    val initialEntry: LocalEntryItem,
    pictures: List<*>,
    videos: List<*>
) : LabeledProperties {
    override val label: String
        get() = "moment_edited"

    /**
     * Only the sizes are kept, so later changes to the passed lists do not alter the initial
     * counts.
     */
    val initialPictureCount = pictures.size
    val initialVideoCount = videos.size
    var lastEntry: LocalEntryItem? = null
    var lastVideos: List<*>? = null
    var lastPictures: List<*>? = null

    // Without an edited entry there is nothing to compare, so no properties are reported
    override val properties: Map<String, Any>
        get() {
            lastEntry?.let { le ->
                val dateChanged = initialEntry.createDate != le.createDate
                val locationChanged = initialEntry.lat != le.lat || initialEntry.lng != le.lng
                // Location counts as absent only when both coordinates are exactly 0.0; lat 0.0
                // with lng 12.5 counts as present.
                val hadLocationInitially = initialEntry.lat != 0.0 || initialEntry.lng != 0.0
                // Initial counts are stored as Int, while last counts are strings; if lastPictures
                // or lastVideos is unset, the value is the string "null".
                return mapOf(
                    "entry_ID" to le.entryId.toString(),
                    "image_count_initial" to initialPictureCount,
                    "video_count_initial" to initialVideoCount,
                    "image_count_last" to lastPictures?.size.toString(),
                    "video_count_last" to lastVideos?.size.toString(),
                    "visibility_initial" to EntryProperties.getVisibilityLabel(initialEntry),
                    "visibility_last" to EntryProperties.getVisibilityLabel(le),
                    "changed_time" to dateChanged.toString(),
                    "changed_location_data" to locationChanged.toString(),
                    "had_location_data" to hadLocationInitially.toString(),
                    "character_count_initial" to initialEntry.body.length.toString(),
                    "character_count_last" to le.body.length.toString(),
                    "category_initial" to EntryProperties.getCategory(initialEntry),
                    "category_last" to EntryProperties.getCategory(le),
                    "trip_ID_initial" to initialEntry.tripId.toString(),
                    "trip_ID_last" to le.tripId.toString()
                )
            }
            return emptyMap()
        }
}
