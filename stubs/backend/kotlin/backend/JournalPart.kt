/*
 * The backend stand-in's endpoints of trips, timeline, entries and the capture tab: the reactions
 * to the entries the app uploads (CorePart keeps them) and the playback address of an entry's video.
 */
package backend

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

internal class JournalPart(backend: TalretorBackend) : BackendPart(backend) {

    private val videoUrl = Regex("^/api/v1\\.0/trip/entry/(\\d+)/get-video-url$")

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? = when {
        call.route == "POST /api/v8.0/trip/entry/like" -> like(call.json)
        call.method == "GET" && videoUrl.matches(call.path) -> videoUrl(videoUrl.find(call.path)!!.groupValues[1].toInt(), call)
        else -> null
    }

    /** An uploaded entry (CorePart keeps them per trip). */
    private fun entry(id: Int) = backend.core.entries.values.firstNotNullOfOrNull { it[id] }

    /** The user's reaction to an entry set (`liked`) or taken back; the entry comes back. */
    private fun like(json: JsonObject): MockResponse {
        val entry = json.get("id")?.asInt?.let { entry(it) } ?: return backend.error(404, "No such entry")
        val had = (entry.get("userLikeId")?.asInt ?: 0) > 0
        val liked = json.get("liked")?.asBoolean ?: true
        if (liked != had) entry.addProperty("likeCount", (entry.get("likeCount")?.asInt ?: 0) + if (liked) 1 else -1)
        entry.addProperty("userLikeId", if (liked) json.get("iconId")?.asInt ?: 1 else 0)
        return backend.ok(entry)
    }

    /** Where an uploaded entry's video plays, with the cookie that lets the player fetch it. */
    private fun videoUrl(entryId: Int, call: Call): MockResponse {
        if (entry(entryId) == null) return backend.error(404, "No such entry")
        val guid = call.request.requestUrl?.queryParameter("videoGuid") ?: return backend.error(400, "videoGuid missing")
        val host = call.request.requestUrl!!.let { "${it.host}:${it.port}" }
        return backend.ok(JsonObject().apply { addProperty("url", "$host/video/$guid/index.m3u8") })
            .addHeader("Set-Cookie", "video=$guid; Path=/video")
    }
}
