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
        call.route == "POST /api/v8.0/trip/entry/like" -> like(account, call.json)
        call.method == "GET" && videoUrl.matches(call.path) -> videoUrl(videoUrl.find(call.path)!!.groupValues[1].toInt(), call)
        else -> null
    }

    /** An uploaded entry (CorePart keeps them per trip). */
    private fun entry(id: Int) = backend.core.entries.values.firstNotNullOfOrNull { it[id] }

    /** The users' reactions to each entry (by entry id): the icon id of each user's reaction (by user id). */
    val likes = java.util.concurrent.ConcurrentHashMap<Int, MutableMap<Int, Int>>()

    /**
     * The user's reaction to an entry set (`liked`) or taken back; the entry comes back with the
     * user's reaction (`userLikeId`). The entry's author is told of another user's new reaction.
     */
    private fun like(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val entryId = json.get("id")?.asInt ?: 0
        val entry = entry(entryId) ?: return backend.error(404, "No such entry")
        val reactions = likes.getOrPut(entryId) { java.util.concurrent.ConcurrentHashMap() }
        val iconId = json.get("iconId")?.asInt ?: 0
        if (json.get("liked")?.asBoolean != false) {
            if (iconId <= 0) return backend.error(400, "No reaction")
            val had = reactions.put(account.id, iconId)
            val author = backend.accounts[entry.get("authorId")?.asInt ?: backend.trips[entry.get("tripId").asInt]?.get("userId")?.asInt ?: 0]
            if (had == null && author != null && author.id != account.id) {
                backend.people.notify(author, account, "TRIP_ENTRY_LIKE",
                    "${backend.people.name(account)} likes your entry ${entry.get("title").asString}",
                    entry.get("tripId").asInt, entryId, iconId)
            }
        } else {
            reactions.remove(account.id)
        }
        entry.addProperty("likeCount", reactions.size)
        return backend.ok(entry.deepCopy().apply { addProperty("userLikeId", reactions[account.id] ?: 0) })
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
