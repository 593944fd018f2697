/*
 * Builds the analytics event for adding a moment from the saved entry, its picture and video
 * lists, and flags about time, location, upload mode and entry point. Only the sizes of the two
 * lists are used. The label and property map are recomputed on every read, so changes to the var
 * fields before reporting are reflected.
 */
package app.analytics

import app.gallery.LabeledProperties
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalEntryItem

class AddMomentEvent(
    var entry: LocalEntryItem,
    var pictures: List<*>,
    var videos: List<*>,
    var changedTime: Boolean = false,
    var changedLocation: Boolean = false,
    var hadLocation: Boolean = false,
    private val multiUpload: Boolean,
    var entryPoint: EntryPoint
) : LabeledProperties {

    override val label: String get() = Const.ANALYTICS_LABEL_ADD_MOMENT

    /**
     * Most values are converted with toString, so a body of 42 characters gives "42" and a true
     * changedTime gives "true".
     */
    override val properties: Map<String, Any> get() =
        mapOf(
            "type" to EntryProperties.getKind(entry),
            "visibility" to EntryProperties.getVisibilityLabel(entry),
            "changed_time" to changedTime.toString(),
            "changed_location_data" to changedLocation.toString(),
            "had_location_data" to hadLocation.toString(),
            "character_count" to entry.body.length.toString(),
            "image_count" to pictures.size.toString(),
            "video_count" to videos.size.toString(),
            "category" to EntryProperties.getCategory(entry),
            "trip_ID" to entry.tripId.toString(),
            "upload_type" to if (multiUpload) "multiple" else "single",
            "entry_point" to entryPoint.value
        )
}
