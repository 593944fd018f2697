/*
 * The backend stand-in's endpoints of trips, timeline, entries and the capture tab: the entries the
 * app uploads (kept here per trip; CorePart's trip sync may hand them back), their reactions and
 * the playback address of an entry's video.
 */
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

internal class JournalPart(backend: TalretorBackend) : BackendPart(backend) {

    /** The uploaded entries by id. */
    val entries = ConcurrentHashMap<Int, JsonObject>()

    private val videoUrl = Regex("^/api/v1\\.0/trip/entry/(\\d+)/get-video-url$")

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? = when {
        call.route == "POST /api/v8.1/trip/entry" -> saveEntry(account, call.json)
        call.route == "POST /api/v8.0/trip/entry/like" -> like(call.json)
        call.method == "GET" && videoUrl.matches(call.path) -> videoUrl(videoUrl.find(call.path)!!.groupValues[1].toInt(), call)
        else -> null
    }

    /** A new entry (no id, or one not known) gets an id; a known one is replaced. */
    private fun saveEntry(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val trip = json.get("tripId")?.asInt?.let { backend.trips[it] } ?: return backend.error(404, "No such trip")
        if (trip.get("userId").asInt != account.id) return backend.error(403, "Not your trip")
        val known = json.get("id")?.asInt?.let { entries[it] }
        val entry = json.deepCopy()
        entry.addProperty("id", known?.get("id")?.asInt ?: backend.ids.incrementAndGet())
        entry.addProperty("authorId", account.id)
        entry.addProperty("sync", System.currentTimeMillis())
        entries[entry.get("id").asInt] = entry
        trip.addProperty("entryCount", entries.values.count { it.get("tripId").asInt == trip.get("id").asInt && it.get("deleted")?.asBoolean != true })
        return backend.ok(entry)
    }

    /** The user's reaction to an entry set (`liked`) or taken back; the entry comes back. */
    private fun like(json: JsonObject): MockResponse {
        val entry = json.get("id")?.asInt?.let { entries[it] } ?: return backend.error(404, "No such entry")
        val had = (entry.get("userLikeId")?.asInt ?: 0) > 0
        val liked = json.get("liked")?.asBoolean ?: true
        if (liked != had) entry.addProperty("likeCount", (entry.get("likeCount")?.asInt ?: 0) + if (liked) 1 else -1)
        entry.addProperty("userLikeId", if (liked) json.get("iconId")?.asInt ?: 1 else 0)
        return backend.ok(entry)
    }

    /** Where an uploaded entry's video plays, with the cookie that lets the player fetch it. */
    private fun videoUrl(entryId: Int, call: Call): MockResponse {
        if (!entries.containsKey(entryId)) return backend.error(404, "No such entry")
        val guid = call.request.requestUrl?.queryParameter("videoGuid") ?: return backend.error(400, "videoGuid missing")
        val host = call.request.requestUrl!!.let { "${it.host}:${it.port}" }
        return backend.ok(JsonObject().apply { addProperty("url", "$host/video/$guid/index.m3u8") })
            .addHeader("Set-Cookie", "video=$guid; Path=/video")
    }
}
