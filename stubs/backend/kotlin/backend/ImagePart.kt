/* The backend stand-in's endpoints of the photo picker's sources and suggestions. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

/**
 * The picker's trips source (the user's trips as albums, each with the image elements it holds)
 * and its drop-in source: a user's drop link, the web page of that link where friends add
 * photos (its public route), and the groups of photos they added, one group per name, which
 * expire 30 days after their last photo; and its articles source: the user's print articles that
 * hold photos, as albums of those photos. The uploaded pictures (CorePart) are served by guid,
 * and the stamps of the books' frames that are no photos (BookPart) as blank pictures of their size.
 */
internal class ImagePart(backend: TalretorBackend) : BackendPart(backend) {

    /** A drop link's photos by the name of who added them. */
    private class Drop(val ownerId: Int, val token: String) {
        val groups = ConcurrentHashMap<String, JsonArray>()
        val lastAdded = ConcurrentHashMap<String, Long>()
    }

    private val drops = ConcurrentHashMap<String, Drop>()

    override fun publicRoute(call: Call): MockResponse? {
        // A picture by its guid, in any format: the uploaded one. The app loads pictures through
        // Glide's own HTTP loader, which sends no session (the app's Glide module is not built).
        PICTURE.find(call.path)?.takeIf { call.method == "GET" }?.let { match ->
            // A book's frame that is no photo asks for its stamp, which the server renders from the
            // frame's text: here a blank (transparent) PNG of the frame's size, 4 pixels a mm.
            if (match.groupValues[2] == "stamp" && !backend.core.media.containsKey(match.groupValues[1])) backend.book.frameSize(match.groupValues[1])?.let { (width, height) ->
                val image = java.awt.image.BufferedImage((width * 4).toInt().coerceAtLeast(1), (height * 4).toInt().coerceAtLeast(1), java.awt.image.BufferedImage.TYPE_INT_ARGB)
                val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
                return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(png))
            }
            val picture = backend.core.media[match.groupValues[1]] ?: return backend.error(404, "No picture ${match.groupValues[1]}")
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/jpeg").setBody(okio.Buffer().write(picture))
        }
        // The drop link's web page: a friend sends a name and photos (guid, width, height).
        val token = DROP_PAGE.find(call.path)?.groupValues?.get(1) ?: return null
        if (call.method != "POST") return null
        val drop = drops[token] ?: return backend.error(404, "No drop $token")
        val name = call.json.get("name")?.asString?.takeIf { it.isNotBlank() } ?: return backend.error(400, "Name missing")
        val photos = call.json.getAsJsonArray("pictures") ?: return backend.error(400, "No pictures")
        val now = System.currentTimeMillis()
        val group = drop.groups.getOrPut(name) { JsonArray() }
        photos.map { it.asJsonObject }.forEach { photo ->
            group.add(JsonObject().apply {
                addProperty("elementType", 1)
                add("guid", photo.get("guid"))
                add("width", photo.get("width"))
                add("height", photo.get("height"))
                addProperty("createDate", isoDate(now))
                addProperty("lat", 0.0)
                addProperty("lng", 0.0)
            })
        }
        drop.lastAdded[name] = now
        return backend.ok(JsonObject().apply { addProperty("status", "ok") })
    }

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? = when {
        call.route == "GET /api/v7.8/trip/list" -> backend.ok(JsonObject().apply { add("trips", albumsOf(account)) })
        call.method == "GET" && TRIP_ELEMENTS.matches(call.path) -> tripElements(account, TRIP_ELEMENTS.find(call.path)!!.groupValues[1].toInt())
        call.route == "POST /api/v9.1/drop/create-link" -> {
            val drop = drops.values.firstOrNull { it.ownerId == account.id }
                ?: Drop(account.id, UUID.randomUUID().toString().take(8)).also { drops[it.token] = it }
            backend.ok(JsonObject().apply { addProperty("link", backend.url + "drop/" + drop.token) })
        }
        call.route == "GET /api/v9.1/drop/elements" -> backend.ok(JsonObject().apply {
            add("groups", JsonArray().apply {
                drops.values.filter { it.ownerId == account.id }.forEach { drop ->
                    drop.groups.forEach { (name, elements) ->
                        add(JsonObject().apply {
                            addProperty("name", name)
                            addProperty("expirationDate", drop.lastAdded.getValue(name) + DROP_LIFETIME)
                            add("elements", elements)
                        })
                    }
                }
            })
        })
        call.route == "GET /api/v1.0/article/list-albums" -> backend.ok(JsonObject().apply {
            add("articles", JsonArray().apply {
                articlesOf(account).forEach { (id, article) ->
                    val guids = photosOf(article).map { it.get("guid").asString }
                    add(JsonObject().apply {
                        addProperty("articleId", id)
                        add("title", article.get("title"))
                        addProperty("coverGuid", guids.first())
                        add("imageGuids", JsonArray().apply { guids.forEach { add(it) } })
                        addProperty("elementCount", guids.size)
                    })
                }
            })
        })
        call.method == "GET" && ARTICLE_ELEMENTS.matches(call.path) -> {
            val id = ARTICLE_ELEMENTS.find(call.path)!!.groupValues[1].toInt()
            val article = articlesOf(account)[id]
            if (article == null) backend.error(404, "No article $id") else backend.ok(JsonObject().apply {
                add("elements", JsonArray().apply {
                    photosOf(article).forEach { photo ->
                        add(JsonObject().apply {
                            addProperty("elementType", 1)
                            add("guid", photo.get("guid"))
                            add("width", photo.get("width"))
                            add("height", photo.get("height"))
                            addProperty("createDate", isoDate(0))
                            addProperty("lat", 0.0)
                            addProperty("lng", 0.0)
                        })
                    }
                })
            })
        }
        else -> null
    }

    /** The account's print articles (the editors' drafts) that hold photos, by order article id: the articles source's albums. */
    fun articlesOf(account: TalretorBackend.Account): Map<Int, JsonObject> =
        backend.editors.articles.filter { (_, article) -> article.get("userId").asInt == account.id && photosOf(article).isNotEmpty() }

    /** The photos an article holds (each object under it with a guid and a size), each guid once. */
    private fun photosOf(article: JsonObject): List<JsonObject> {
        val photos = LinkedHashMap<String, JsonObject>()
        fun walk(element: com.google.gson.JsonElement) {
            if (element.isJsonArray) element.asJsonArray.forEach { walk(it) }
            if (!element.isJsonObject) return
            val json = element.asJsonObject
            if (json.has("guid") && json.has("width") && json.has("height")) photos.putIfAbsent(json.get("guid").asString, json)
            json.entrySet().forEach { walk(it.value) }
        }
        walk(article)
        return photos.values.toList()
    }

    /** The account's trips that are not deleted, as the trips source's albums. */
    private fun albumsOf(account: TalretorBackend.Account) = JsonArray().apply {
        backend.trips.values.filter { it.get("userId").asInt == account.id && !it.get("deleted").asBoolean }.forEach { trip ->
            val images = imagesOf(trip)
            add(JsonObject().apply {
                add("id", trip.get("id"))
                add("title", trip.get("title"))
                addProperty("pictureGuid", images.firstOrNull()?.asJsonObject?.get("guid")?.asString ?: "")
                addProperty("entryCount", 0)
                addProperty("pictureCount", images.size())
            })
        }
    }

    private fun tripElements(account: TalretorBackend.Account, tripId: Int): MockResponse {
        val trip = backend.trips[tripId] ?: return backend.error(404, "No trip $tripId")
        if (trip.get("userId").asInt != account.id) return backend.error(403, "Not your trip")
        return backend.ok(JsonObject().apply { add("elements", imagesOf(trip)) })
    }

    /** The image elements of a trip: the pictures of its entries that are not deleted, oldest entry first. */
    private fun imagesOf(trip: JsonObject) = JsonArray().apply {
        backend.core.entries[trip.get("id").asInt]?.values.orEmpty()
            .filter { !(it.get("deleted")?.asBoolean ?: false) }.sortedBy { it.get("create")?.asLong ?: 0 }
            .forEach { entry ->
                entry.getAsJsonArray("mediaContent")?.map { it.asJsonObject }?.filter { it.get("contentType")?.asInt == 1 }?.forEach { picture ->
                    add(JsonObject().apply {
                        addProperty("elementType", 1)
                        add("guid", picture.get("guid"))
                        add("width", picture.get("width"))
                        add("height", picture.get("height"))
                        addProperty("createDate", isoDate(entry.get("create")?.asLong ?: 0))
                        addProperty("lat", entry.get("lat")?.asDouble ?: 0.0)
                        addProperty("lng", entry.get("lng")?.asDouble ?: 0.0)
                    })
                }
            }
    }

    private companion object {
        /** A date as the app's ISO 8601 parser reads it: always with milliseconds and the offset. */
        fun isoDate(millis: Long): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(millis))

        /** GET /picture/{guid}{format}, as the app's picture addresses are made (ImageUtil.guidSource). */
        val PICTURE = Regex("^/+picture/(.*?)_(ret|ret_profile|mob|mob_full|stamp|original)\\.(jpg|png)$")
        /** POST /drop/{token}: the drop link's web page. */
        val DROP_PAGE = Regex("^/drop/([A-Za-z0-9-]+)$")
        /** GET /api/v9.7/trip/{tripId}/elements */
        val TRIP_ELEMENTS = Regex("^/api/v9\\.7/trip/(\\d+)/elements$")
        /** GET /api/v9.7/article/{articleId}/elements */
        val ARTICLE_ELEMENTS = Regex("^/api/v9\\.7/article/(\\d+)/elements$")
        const val DROP_LIFETIME = 30L * 24 * 60 * 60 * 1000
    }
}
