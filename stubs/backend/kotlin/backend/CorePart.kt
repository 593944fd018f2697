/* The backend stand-in's endpoints of pushes, reminders, deep links, sync and upload. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse

/**
 * The entries the app's sync posts, kept per trip, and the pictures and videos of their media
 * contents, uploaded by guid; the trip sync (TalretorBackend.tripSync) gives the entries back.
 */
internal class CorePart(backend: TalretorBackend) : BackendPart(backend) {

    /** The entries of each trip by entry id, as last posted (the journal part may post here too). */
    val entries = ConcurrentHashMap<Int, MutableMap<Int, JsonObject>>()

    /** The uploaded pictures and videos by guid. */
    val media = ConcurrentHashMap<String, ByteArray>()

    /** The video uploads handed out, by upload token: the guid the video will be stored under. */
    private val videoUploads = ConcurrentHashMap<String, String>()

    private companion object {
        /** POST /api/v1.0/trip/entry/{entryId}/generate-video-upload */
        val VIDEO_URL = Regex("^/api/v1\\.0/trip/entry/(\\d+)/generate-video-upload$")
        /** PUT /upload/video/{token}: the upload address handed out above. */
        val VIDEO_UPLOAD = Regex("^/upload/video/([0-9a-f-]+)$")
        /** The app's links (their paths): a trip, an entry of it, a user, the shop. */
        val TRIP_LINK = Regex("^/trip/(\\d+)$")
        val ENTRY_LINK = Regex("^/trip/(\\d+)/entry/(\\d+)$")
        val USER_LINK = Regex("^/user/(\\d+)$")
        /** The MediaContentType numbers of an entry's media contents. */
        const val VIDEO = 0
        const val IMAGE = 1
    }

    /** The upload address is the session: it is handed only to the entry's author. */
    override fun publicRoute(call: Call): MockResponse? {
        val match = VIDEO_UPLOAD.find(call.path)?.takeIf { call.method == "PUT" } ?: return null
        val guid = videoUploads.remove(match.groupValues[1]) ?: return backend.error(403, "Unknown upload address")
        media[guid] = call.request.body.readByteArray()
        return MockResponse().setResponseCode(200)
    }

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? = when {
        call.route == "POST /api/v8.1/trip/entry" -> saveEntry(account, call.json)
        call.route == "POST /api/v6.0/user/action" -> userAction(account, call.json.get("url")?.asString ?: "")
        call.route == "POST /api/v9.1/picture/upload" || call.route == "POST /mobile/picture/upload" -> uploadPicture(call)
        call.method == "POST" && VIDEO_URL.matches(call.path) ->
            videoUploadUrl(account, VIDEO_URL.find(call.path)!!.groupValues[1].toInt(), call.json)
        else -> null
    }

    /**
     * An entry without an id (or with one it doesn't know) is new and gets an id; a known one is
     * replaced. Only the trip's owner writes its entries. Each media content gets the type number
     * the app reads it back by (a video has a duration or a thumbnail, a picture a width). The trip
     * takes the entry's sync time: the app fetches a trip's entries when the trip list shows it
     * changed since its last sync.
     */
    fun saveEntry(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val tripId = json.get("tripId")?.asInt ?: return backend.error(400, "Trip missing")
        val trip = backend.trips[tripId] ?: return backend.error(404, "No trip $tripId")
        if (trip.get("userId").asInt != account.id) return backend.error(403, "Not your trip")
        val tripEntries = entries.getOrPut(tripId) { ConcurrentHashMap() }
        val id = json.get("id")?.asInt?.takeIf { it in tripEntries } ?: backend.ids.incrementAndGet()
        val now = System.currentTimeMillis()
        val entry = json.deepCopy().apply {
            addProperty("id", id)
            addProperty("authorId", account.id)
            addProperty("sync", now)
            getAsJsonArray("mediaContent")?.forEach { content ->
                val item = content.asJsonObject
                if (!item.has("contentType")) {
                    item.addProperty("contentType", if (item.has("duration") || item.has("thumbnailGuid")) VIDEO else IMAGE)
                }
            }
        }
        tripEntries[id] = entry
        trip.addProperty("entryCount", tripEntries.values.count { !(it.get("deleted")?.asBoolean ?: false) })
        trip.addProperty("sync", now)
        return backend.ok(entry)
    }

    /**
     * What a link of the app opens (the main screen's deep links): a trip the user may see, an
     * entry of it, a user, the shop; any other link is unknown.
     */
    private fun userAction(account: TalretorBackend.Account, link: String): MockResponse {
        fun visible(tripId: Int) = backend.trips[tripId]?.takeIf {
            !it.get("deleted").asBoolean && (it.get("userId").asInt == account.id || it.get("isPublic").asBoolean)
        } != null
        val action = JsonObject()
        TRIP_LINK.find(link)?.let { match ->
            val tripId = match.groupValues[1].toInt()
            if (!visible(tripId)) return backend.error(404, "No trip $tripId")
            action.addProperty("key", "TRIP")
            action.addProperty("tripId", tripId)
        } ?: ENTRY_LINK.find(link)?.let { match ->
            val (tripId, entryId) = match.groupValues.drop(1).map { it.toInt() }
            if (!visible(tripId) || entries[tripId]?.get(entryId) == null) return backend.error(404, "No entry $entryId")
            action.addProperty("key", "TRIP_ENTRY")
            action.addProperty("tripId", tripId)
            action.addProperty("tripEntryId", entryId)
        } ?: USER_LINK.find(link)?.let { match ->
            val userId = match.groupValues[1].toInt()
            if (backend.accounts[userId] == null) return backend.error(404, "No user $userId")
            action.addProperty("key", "USER")
            action.addProperty("userId", userId)
        } ?: if (link == "/shop") action.addProperty("key", "PRINT") else return backend.error(404, "Unknown link $link")
        return backend.ok(action)
    }

    /** The trip's entries changed after [since] (the trip sync). */
    fun entriesOf(tripId: Int, since: Long) = JsonArray().apply {
        entries[tripId]?.values?.filter { it.get("sync").asLong > since }?.sortedBy { it.get("create")?.asLong ?: 0 }
            ?.forEach { add(it) }
    }

    /** A picture's file, multipart with its guid; the answer names the trip of the entry that shows it. */
    private fun uploadPicture(call: Call): MockResponse {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() }
            ?: return backend.error(400, "Not multipart")
        var guid: String? = null
        var bytes: ByteArray? = null
        MultipartReader(call.request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.substringAfter("name=\"")?.substringBefore('"')
                if (name == "guid") guid = part.body.readUtf8() else bytes = part.body.readByteArray()
            }
        }
        if (guid.isNullOrEmpty() || bytes == null || bytes!!.isEmpty()) return backend.error(400, "Picture or guid missing")
        media[guid!!] = bytes!!
        return backend.ok(JsonObject().apply {
            addProperty("guid", guid)
            addProperty("tripId", tripOfMedia(guid!!) ?: 0)
        })
    }

    /** An upload address for a video of an entry the user wrote. */
    private fun videoUploadUrl(account: TalretorBackend.Account, entryId: Int, json: JsonObject): MockResponse {
        val guid = json.get("videoGuid")?.asString ?: return backend.error(400, "Guid missing")
        val entry = entries.values.firstNotNullOfOrNull { it[entryId] } ?: return backend.error(404, "No entry $entryId")
        if (entry.get("authorId").asInt != account.id) return backend.error(403, "Not your entry")
        val token = UUID.randomUUID().toString()
        videoUploads[token] = guid
        return backend.ok(JsonObject().apply { addProperty("url", backend.url + "upload/video/$token") })
    }

    private fun tripOfMedia(guid: String) = entries.entries.firstOrNull { (_, tripEntries) ->
        tripEntries.values.any { entry -> entry.getAsJsonArray("mediaContent")?.any { it.asJsonObject.get("guid")?.asString == guid } == true }
    }?.key
}
