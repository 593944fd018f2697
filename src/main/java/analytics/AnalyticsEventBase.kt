/*
 * Defines a closed set of analytics events, each supplying a name, category, message and parameter
 * map through the AnalyticsEvent getters. The values are either constants or built from what the
 * constructor received. addToJson flattens any event into one JSONObject: it writes the three base
 * fields first and then every parameter, so a parameter keyed "category", "event" or "message"
 * replaces the base value. Most subclasses are fixed once built. PickerHealthEvent is the
 * exception: callers fill in its counts through setters before the parameters are read, and its
 * elapsed time is measured at each getParams call.
 */
package analytics

import android.util.Size
import app.gallery.ImageGroupStats
import com.google.gson.Gson
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

sealed class AnalyticsEventBase : AnalyticsEvent {

    /**
     * Adds event type, message and event specific parameters to JSONObject
     */
    @Throws(JSONException::class)
    open fun addToJson(jsonObject: JSONObject) {
        jsonObject.put("category", category)
        jsonObject.put("event", name)
        jsonObject.put("message", message)
        // Each params access calls getParams again, so this reads the map once for its keys and
        // once more for every key; subclasses that build a fresh HashMap per call rebuild it each
        // time, and PickerHealthEvent's time_ms comes from the later lookup. On Android's
        // JSONObject a null value removes the key instead of storing JSON null, and a NaN or
        // infinite Double throws the declared JSONException.
        params.keys.forEach { key -> jsonObject.put(key, params[key]) }
    }

    /**
     * The caller chooses the event name and the whole parameter map, and the map is returned
     * unchanged, so its keys become JSON keys as given.
     */
    class CheckoutEvent(val event: String, val fields: Map<String, Any?>) : AnalyticsEventBase() {
        override fun getName(): String {
            return event
        }

        override fun getCategory(): String {
            return "Checkout"
        }

        override fun getMessage(): String {
            // With event "Started" the message reads "Checkout: Started".
            return "$category: $name"
        }

        override fun getParams(): Map<String, Any?> {
            return fields
        }
    }

    /**
     * Name, category and message are the same constant, so every detail of the suggestion travels
     * only in the snake_case parameters.
     */
    class DetectedSmartSuggestionEvent(private val rangeId: String, private val userId: Int, private val dates: List<String>, private val meanScore: Double, private val imageCount: Int, private val duplicateCount: Int, private val isSelected: Boolean, private val galleryTimeID: String) : AnalyticsEventBase() {

        override fun getName(): String {
            return "DetectedSmartSuggestion"
        }

        override fun getCategory(): String {
            return "DetectedSmartSuggestion"
        }

        override fun getMessage(): String {
            return "DetectedSmartSuggestion"
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                put("range_id", rangeId)
                put("user_id", userId)
                // The date list is handed to Gson().toJson before it is stored, rather than being put
                // into the map as a raw List.
                put("dates", Gson().toJson(dates))
                put("mean_score", meanScore)
                put("image_count", imageCount)
                put("duplicate_count", duplicateCount)
                put("is_selected", isSelected)
                put("gallery_time_id", galleryTimeID)
            }
        }

        companion object
    }

    /**
     * The name is always "Success", and both counts appear twice: in the human-readable message
     * and as separate numeric parameters.
     */
    class FaceDetectionEvent(private val imageCount: Int, private val faceCount: Int) : AnalyticsEventBase() {
        override fun getName(): String {
            return "Success"
        }

        override fun getCategory(): String {
            return "FaceDetection"
        }

        override fun getMessage(): String {
            // For imageCount 3 and faceCount 5 this gives "FaceDetection imageCount:3
            // faceCount:5".
            return "FaceDetection imageCount:${imageCount} faceCount:${faceCount}"
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                put("imageCount", imageCount)
                put("faceCount", faceCount)
            }
        }
    }

    /**
     * isPrimary has three states: true, false, or null when the upload has no primary/secondary
     * role, and each state changes both the message and the parameters.
     */
    class ImageUploadEvent(private val pictureType: String, private val event: String, private val guid: String, private val isPrimary: Boolean? = null, private val detail: String? = null) : AnalyticsEventBase() {
        override fun getName(): String {
            return event
        }

        override fun getCategory(): String {
            return "ImageUpload"
        }

        override fun getMessage(): String {
            val isPrimary = isPrimary
            // With pictureType "photo", isPrimary true, guid "g1", event "Done" and no detail,
            // this yields "ImageUpload photo primary guid:g1 upload Done " with a trailing space,
            // because a null detail becomes an empty string.
            return if (isPrimary != null) {
                "ImageUpload $pictureType ${if (isPrimary) "primary" else "secondary"} guid:$guid upload $name ${detail
                    ?: ""}"
            } else {
                "ImageUpload $pictureType guid:$guid upload $name ${detail ?: ""}"
            }
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                put("domain", pictureType)
                put("guid", guid)
                val isPrimary = isPrimary;
                // subCategory is left out entirely when isPrimary is null; otherwise it is
                // capitalised, unlike the lowercase word used in the message.
                if (isPrimary != null) {
                    put("subCategory", if (isPrimary) "Primary" else "Secondary")
                }
            }
        }
    }

    class ImpossibleStateEvent(private val action: String, private val event: String) : AnalyticsEventBase() {
        override fun getName(): String {
            return event
        }

        override fun getCategory(): String {
            return  "ImpossibleState"
        }

        override fun getMessage(): String {
            // With event "X" and action "sync" this reads "Impossible state X was reached while
            // running sync"; the action appears only here, not in the parameters.
            return "Impossible state $name was reached while running $action"
        }

        override fun getParams(): Map<String, Any?> {
            // The parameters are always this single true flag, whatever the action or event.
            return mapOf(Pair("impossible_state", true))
        }

    }

    /**
     * The whole text is carried in the message; because the parameters are empty, addToJson writes
     * only the three base keys.
     */
    class LogMessageEvent(private val log: String) : AnalyticsEventBase() {
        override fun getName(): String {
            return "Log"
        }

        override fun getCategory(): String {
            return "Log"
        }

        override fun getMessage(): String {
            return log
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap()
        }
    }

    /**
     * The three sizes are recorded so that mismatching dimensions from different sources can be
     * compared side by side.
     */
    class MediaStoreSizeInconsistencyEvent(private val mediaStoreSize: Size, private val exifSize: Size, private val fileDescriptorSize: Size) : AnalyticsEventBase() {
        override fun getName(): String {
            return "MediaStoreImageSizeInconsistency"
        }

        override fun getCategory(): String {
            return "ImageIndexing"
        }

        override fun getMessage(): String {
            return "MediaStoreImageSizeInconsistency detected"
        }

        override fun getParams(): Map<String, Any?> {
            // Size.toString renders width and height as "WIDTHxHEIGHT", so the sizes are stored as
            // strings such as "4000x3000" rather than as numbers.
            return mapOf(
                    Pair("media_store_size", mediaStoreSize.toString()),
                    Pair("exif_size", exifSize.toString()),
                    Pair("file_descriptor_size", fileDescriptorSize.toString()))
        }

    }

    /**
     * Shares the "ImageIndexing" category with the inconsistency event, but only the name tells
     * the two apart because it sends no parameters.
     */
    class MediaStoreSizeZeroEvent() : AnalyticsEventBase() {
        override fun getName(): String {
            return "MediaStoreImageSizeIsZero"
        }

        override fun getCategory(): String {
            return "ImageIndexing"
        }

        override fun getMessage(): String {
            return "MediaStoreImageSizeIsZero detected"
        }

        override fun getParams(): Map<String, Any?> {
            return mapOf()
        }
    }

    class PaymentEvent(private val orderId: Int, private val event: String, private val detail: String? = null) : AnalyticsEventBase() {
        override fun getName(): String {
            return event
        }

        override fun getCategory(): String {
            return "Payment"
        }

        override fun getMessage(): String {
            // With orderId 42, event "Failed" and detail "timeout" this reads "Payment OrderId:42
            // Payment Failed timeout"; detail appears only in the message.
            return "Payment OrderId:$orderId Payment $name ${detail ?: ""}"
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                put("orderId", orderId)
            }
        }
    }

    /**
     * Each instance reports the counts for one album; all five values are copied directly into
     * snake_case keys.
     */
    class PickerAlbumsHealthEvent(private val timeId: String, private val albumName: String, private val msCount: Int, private val dbCount: Int, private val invalidCount: Int) : AnalyticsEventBase() {


        override fun getName(): String {
            return "PickerAlbumsHealthLog"
        }

        override fun getCategory(): String {
            return "PickerAlbumsHealthLog"
        }

        override fun getMessage(): String {
            return "PickerAlbumsHealthLog"
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                put("time_id", timeId)
                put("album_name", albumName)
                put("ms_count", msCount)
                put("db_count", dbCount)
                put("invalid_count", invalidCount)
            }
        }
    }

    /**
     * Pairs a done flag with an extra-time value for each of the three stages, plus a single
     * timeOut value.
     */
    class PickerDoneExtraTimeEvent(private val metaDataIsDone: Boolean, private val metaDataExtraTime: Int, private val faceDetectionIsDone: Boolean, private val faceDetectionExtraTime: Int, private val dominantColorIsDone: Boolean, private val dominantColorExtraTime: Int, private val timeOut: Long) : AnalyticsEventBase() {


        override fun getName(): String {
            return "PickerDoneExtraTime"
        }

        override fun getCategory(): String {
            return "PickerDoneExtraTime"
        }

        override fun getMessage(): String {
            return "PickerDoneExtraTime"
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                put("meta_data_is_done", metaDataIsDone)
                put("meta_data_extra_time", metaDataExtraTime)
                put("face_detection_is_done", faceDetectionIsDone)
                put("face_detection_extra_time", faceDetectionExtraTime)
                put("dominant_color_is_done", dominantColorIsDone)
                put("dominant_color_extra_time", dominantColorExtraTime)
                put("time_out", timeOut)
            }
        }
    }

    class PickerHealthEvent(private val mediaStoreCount: Int, private val beforeDbCount: Int) : AnalyticsEventBase() {
        private var afterDbCount : Int? = null
        private var addition : Int? = null
        private var removal : Int? = null
        private var intersection : Int? = null
        /**
         * Set when the event is created; callers can reassign it to change where time_ms starts
         * counting.
         */
        var startTimeMs : Long = System.currentTimeMillis()
        /**
         * Computed once from the starting millisecond value as a name-based UUID, so reassigning
         * startTimeMs later does not change it, and two events created in the same millisecond get
         * equal ids; it is not sent among the parameters.
         */
        val sessionId = UUID.nameUUIDFromBytes(startTimeMs.toString().toByteArray()).toString()

        override fun getName(): String {
            return "PickerHealthLog"
        }

        /**
         * Lets callers tell whether setAfterDbCount has run yet, since the count stays null until
         * then.
         */
        fun isAfterDbCountMissing() : Boolean {
            return afterDbCount == null
        }

        fun setAfterDbCount(count: Int) {
            afterDbCount = count
        }

        /**
         * The three change counts are always set together, so after this call either all of them
         * are reported or, if it was never called, none are.
         */
        fun setChanges(addition : Int, removal: Int, intersection: Int) {
            this.addition = addition
            this.removal = removal
            this.intersection = intersection
        }

        override fun getCategory(): String {
            return "PickerHealthLog"
        }

        override fun getMessage(): String {
            return "PickerHealthLog"
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                // Elapsed time measured at this call rather than a stored value, so it differs on
                // each read; with startTimeMs 1000 and a call at 1750 it is 750.
                put("time_ms", System.currentTimeMillis() - startTimeMs)
                put("media_store_count", mediaStoreCount)
                put("before_db_count", beforeDbCount)
                // Counts that were never set are skipped instead of being added as null.
                afterDbCount?.let { put("after_db_count", it) }
                addition?.let { put("addition", it) }
                removal?.let { put("removal", it) }
                intersection?.let { put("intersection", it) }
            }
        }
    }

    class SetCookieEvent(private val endpoint: String, private val setCookieValue: String) : AnalyticsEventBase() {
        override fun getName(): String {
            return "Session"
        }

        override fun getCategory(): String {
            return "SetCookie"
        }

        override fun getMessage(): String {
            // The endpoint and cookie value go into both the message and the parameters exactly as
            // passed.
            return "$category $name endpoint:$endpoint setCookieValue:$setCookieValue"
        }

        override fun getParams(): Map<String, Any?> {
            return mapOf(Pair("endpoint", endpoint), Pair("setCookieValue", setCookieValue))
        }

    }

    /**
     * Flattens one ImageGroupStats into snake_case keys; name, category and message are the same
     * constant.
     */
    class SmartSuggestionEvent(private val suggestionLog: ImageGroupStats) : AnalyticsEventBase() {
        override fun getName(): String {
            return "SmartSuggestion"
        }

        override fun getCategory(): String {
            return "SmartSuggestion"
        }

        override fun getMessage(): String {
            return "SmartSuggestion"
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                put("gallery_time_id", suggestionLog.galleryTimeID)
                put("min_taken_date", suggestionLog.minTakenDate)
                // Of all the stats, only the two date offsets are checked for null and left out
                // when null; every other field is put as-is.
                suggestionLog.minTakenDateOffset?.let { put("min_taken_date_offset", it) }
                put("max_taken_date", suggestionLog.maxTakenDate)
                suggestionLog.maxTakenDateOffset?.let { put("max_taken_date_offset", it) }
                put("taken_date_diff_avg", suggestionLog.takenDateDiffAvg)
                put("taken_date_diff_std", suggestionLog.takenDateDiffStd)
                put("taken_date_diff_med", suggestionLog.takenDateDiffMed)
                put("duplicate_count", suggestionLog.duplicateCount)
                put("image_count_with_face", suggestionLog.imageCountWithFace)
                put("face_count_avg", suggestionLog.faceCountAverage)
                put("face_count_med", suggestionLog.faceCountMed)
                put("face_count_std", suggestionLog.faceCountStd)
                put("image_bucket_data", suggestionLog.imageBucketData)
                put("selected_bucket_data", suggestionLog.selectBucketData)
                put("lat_min", suggestionLog.latMin)
                put("lat_max", suggestionLog.latMax)
                put("lng_min", suggestionLog.lngMin)
                put("lng_max", suggestionLog.lngMax)
                put("missing_geodata_image_count", suggestionLog.missingGeoDataImageCount)
                put("missing_geodata_selected_count", suggestionLog.missingGeoDataSelectedCount)
                put("resolution_avg", suggestionLog.resolutionAvg)
                put("resolution_std", suggestionLog.resolutionStd)
                put("resolution_med", suggestionLog.resolutionMed)
                put("locale", suggestionLog.locale)
            }
        }
    }

    /**
     * Endpoint, request and response strings are captured at construction from the Response,
     * so later changes to the response object do not affect the logged values.
     */
    class UnauthorizedRequestEvent(response: Response, private val triggeredLogout: Boolean) : AnalyticsEventBase() {

        /**
         * In these initialisers, response refers to the okhttp Response constructor parameter, not
         * the String property of the same name declared below it.
         */
        private val endpoint: String =  response.request.url.toString()
        private val request: String =  response.request.toString()
        private val response: String =  response.toString()

        /**
         * The name is always the status code text "401", whether or not a logout was triggered.
         */
        override fun getName(): String {
            return "401"
        }

        override fun getCategory(): String {
            return "UnauthorizedRequest"
        }

        override fun getMessage(): String {
            // Embeds the full request and response text, so the message can be much longer than
            // the endpoint alone.
            return "$category $name endpoint:$endpoint triggeredLogout:$triggeredLogout request:$request response:$response"
        }

        override fun getParams(): Map<String, Any?> {
            return mapOf(Pair("endpoint", endpoint),
                    Pair("triggeredLogout", triggeredLogout),
                    Pair("request", request),
                    Pair("response", response)
            )
        }

    }

    /**
     * Follows ImageUploadEvent's shape without the primary/secondary flag, so its message and
     * parameters never branch.
     */
    class VideoUploadEvent(private val pictureType: String, private val event: String, private val guid: String, private val detail: String? = null) : AnalyticsEventBase() {
        override fun getName(): String {
            return event
        }

        override fun getCategory(): String {
            return "VideoUpload"
        }

        override fun getMessage(): String {
            // With pictureType "clip", guid "g2", event "Done" and no detail this yields
            // "VideoUpload clip guid:g2 upload Done " with a trailing space.
            return "VideoUpload $pictureType guid:$guid upload $name ${detail ?: ""}"
        }

        override fun getParams(): Map<String, Any?> {
            return HashMap<String, Any?>().apply {
                put("domain", pictureType)
                put("guid", guid)
            }
        }
    }

}
