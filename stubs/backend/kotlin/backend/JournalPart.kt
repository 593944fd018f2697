/*
 * The backend stand-in's endpoints of trips, timeline, entries and the capture tab: the reactions
 * to the entries the app uploads (CorePart keeps them), the playback address of an entry's video,
 * and the trip start's destination: the place search (countries by their English name, from the
 * JVM's list of ISO countries, in place of Google's places), the country of a found place, and each
 * country's stamp with its cover picture.
 */
package backend

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

internal class JournalPart(backend: TalretorBackend) : BackendPart(backend) {

    private val videoUrl = Regex("^/api/v1\\.0/trip/entry/(\\d+)/get-video-url$")

    /** The destination's search, a place's country and the country's stamp: the onboarding asks them before sign-up. */
    override fun publicRoute(call: Call): MockResponse? = when {
        call.method == "GET" && call.path.startsWith("/api/v8.0/country/search/") ->
            searchPlaces(java.net.URLDecoder.decode(call.path.substringAfterLast('/'), "UTF-8"))
        call.route == "POST /api/v8.0/country/code" -> places[call.json.get("googleId")?.asString]
            ?.let { code -> backend.ok(JsonObject().apply { addProperty("countryCode", code) }) } ?: backend.error(404, "No such place")
        call.method == "GET" && call.path.startsWith("/api/v8.0/stamp/") -> stamp(call.path.substringAfterLast('/'))
        else -> null
    }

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

    /** The places the search handed out (their place id) and the country of each. */
    private val places = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The countries whose English name holds [query], each as a place with an id of its own. */
    private fun searchPlaces(query: String): MockResponse = backend.ok(com.google.gson.JsonArray().apply {
        java.util.Locale.getISOCountries().map { it to java.util.Locale("", it).getDisplayCountry(java.util.Locale.ENGLISH) }
            .filter { (_, name) -> name.contains(query.trim(), ignoreCase = true) }.sortedBy { it.second }.forEach { (code, name) ->
                val id = places.entries.firstOrNull { it.value == code }?.key ?: java.util.UUID.randomUUID().toString().also { places[it] = code }
                add(JsonObject().apply {
                    addProperty("description", name)
                    addProperty("id", id)
                    addProperty("reference", id)
                })
            }
    })

    /** Each country's stamp (by its code): its id, the stamp's picture and the cover picture a new trip there takes. */
    val stamps = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()

    private fun stamp(code: String): MockResponse {
        if (code !in java.util.Locale.getISOCountries()) return backend.error(404, "No such country")
        return backend.ok(stamps.computeIfAbsent(code) {
            JsonObject().apply {
                addProperty("id", backend.ids.incrementAndGet())
                addProperty("stampGuid", java.util.UUID.randomUUID().toString())
                addProperty("coverGuid", java.util.UUID.randomUUID().toString())
            }
        })
    }
}
