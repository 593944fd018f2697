/* The backend stand-in's endpoints of the photo book editor and the digital article. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Photo books made from a trip (the timeline's Print button): an order with one book article per
 * trip, its cover (title, font, size, colour, alignment) and pages, kept as a draft of its owner;
 * the digital article (a book read through an access token) and its copy into the reader's drafts.
 * Drafts live here while the shop's part keeps none.
 */
internal class BookPart(backend: TalretorBackend) : BackendPart(backend) {

    /** A book article: its owner, trip, cover settings, confirmed title and status (1 = draft). */
    internal class Book(val id: Int, val orderId: Int, val ownerId: Int, val tripId: Int, val cover: JsonObject, val pages: JsonArray) {
        var status = 1
        var titleConfirmed = false
        val token: String = UUID.randomUUID().toString()
    }

    /** An access token of a book: "view" or "copy". */
    private class Access(val bookId: Int, val mode: String)

    internal val books = ConcurrentHashMap<Int, Book>()
    private val orders = ConcurrentHashMap<Int, Int>()
    private val access = ConcurrentHashMap<String, Access>()

    /** The drafts of each account (book article ids), newest last. */
    internal val drafts = ConcurrentHashMap<Int, MutableList<Int>>()

    private companion object {
        val ORDER_TRIP = Regex("^/api/v6\\.0/order/trip/(\\d+)$")
        const val BOOK_FROM_PICTURES = "POST /api/v9.7/article/book"
        val COVER = Regex("^/api/v9\\.7/article/(\\d+)/cover$")
        val CONFIRM_TITLE = Regex("^/api/v9\\.7/article/(\\d+)/confirm-title$")
        val ACCESS = Regex("^/api/v1\\.0/articles/(\\d+)/access$")
        val WEB_ARTICLE = Regex("^/api/web/article/([^/]+)$")
        val COPY = Regex("^/api/v1\\.0/article/([^/]+)/copy$")
        const val PAGE_WIDTH = 210f
        const val PAGE_HEIGHT = 297f
        const val SPINE_WIDTH = 12f
        val FONTS = listOf("serif" to "Serif", "sans" to "Sans", "script" to "Script")
        val FONT_SIZES = listOf(0.8, 1.0, 1.2)
        val COLORS = listOf(0xFF000000.toInt(), 0xFFFFFFFF.toInt(), 0xFF1E3A5F.toInt())
    }

    /** A shared book is read through its token without a session. */
    override fun publicRoute(call: Call): MockResponse? {
        val web = WEB_ARTICLE.find(call.path)
        if (call.method == "GET" && web != null) {
            val granted = access[web.groupValues[1]] ?: return backend.error(404, "This book is not shared")
            val book = books[granted.bookId] ?: return backend.error(404, "This book no longer exists")
            return backend.ok(JsonObject().apply {
                addProperty("productGroup", "book")
                addProperty("shapeId", 1)
                add("pages", JsonArray().apply { add(spinePage(book)); add(coverPage(book)); addAll(book.pages) })
                addProperty("isEditable", granted.mode == "copy")
            })
        }
        return null
    }

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? {
        val path = call.path
        ORDER_TRIP.find(path)?.takeIf { call.method == "POST" }?.let { return bookFromTrip(account, it.groupValues[1].toInt()) }
        if (call.route == BOOK_FROM_PICTURES) return bookFromPictures(account, call.json)
        COVER.find(path)?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            if (call.method == "POST") {
                val title = call.json.get("title")?.asString?.trim().orEmpty()
                if (title.isEmpty()) return backend.error(400, "The cover needs a title")
                for (key in listOf("title", "fontId", "fontSize", "color", "alignment")) call.json.get(key)?.let { book.cover.add(key, it) }
                book.cover.addProperty("title", title)
            }
            return backend.ok(coverResponse(book))
        }
        CONFIRM_TITLE.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            book.titleConfirmed = true
            return backend.ok(JsonObject())
        }
        ACCESS.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val mode = call.json.get("accessType")?.asString ?: "view"
            val token = UUID.randomUUID().toString()
            access[token] = Access(book.id, mode)
            return backend.ok(JsonObject().apply { addProperty("accessToken", token) })
        }
        COPY.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val granted = access[match.groupValues[1]] ?: return backend.error(404, "This book is not shared")
            if (granted.mode != "copy") return backend.error(403, "This book can only be viewed")
            val original = books[granted.bookId] ?: return backend.error(404, "This book no longer exists")
            val copy = newBook(account, original.tripId, original.cover.deepCopy(), original.pages.deepCopy())
            copy.titleConfirmed = original.titleConfirmed
            return backend.ok(JsonObject())
        }
        return null
    }

    /** The order article of the trip's book, made on the first call from the trip's title. */
    private fun bookFromTrip(account: TalretorBackend.Account, tripId: Int): MockResponse {
        val trip = backend.trips[tripId] ?: return backend.error(404, "No trip $tripId")
        if (trip.get("userId").asInt != account.id) return backend.error(403, "Not your trip")
        val entries = backend.core.entries[tripId]?.values?.filter { !(it.get("deleted")?.asBoolean ?: false) }
            ?.sortedBy { it.get("create")?.asLong ?: 0 }.orEmpty()
        if (entries.isEmpty()) return backend.error(400, "A book needs the trip's entries")
        val book = books.values.firstOrNull { it.ownerId == account.id && it.tripId == tripId && it.status == 1 }
            ?: newBook(account, tripId, JsonObject().apply {
                addProperty("title", trip.get("title")?.asString.orEmpty())
                addProperty("fontId", FONTS[0].first)
                addProperty("fontSize", FONT_SIZES[1])
                addProperty("color", COLORS[0])
                addProperty("alignment", 1)
            }, JsonArray().apply { entries.forEach { add(entryPage(it)) } })
        return backend.ok(JsonObject().apply {
            addProperty("orderId", book.orderId)
            add("article", article(book))
        })
    }

    /** The shop's book product: a book of the picked photos, one page each, titled as sent. */
    private fun bookFromPictures(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val elements = json.getAsJsonArray("elements") ?: JsonArray()
        if (elements.size() == 0) return backend.error(400, "A book needs photos")
        val pages = JsonArray()
        elements.forEachIndexed { index, element ->
            val guid = element.asJsonObject.get("guid")?.asString ?: "picture-$index"
            pages.add(page(listOf(frame(guid, isPicture = true, 0.05, 0.05, 0.9, 0.9, elementType = 1))))
        }
        val book = newBook(account, 0, JsonObject().apply {
            addProperty("title", json.get("title")?.takeIf { !it.isJsonNull }?.asString.orEmpty())
            addProperty("fontId", FONTS[0].first)
            addProperty("fontSize", FONT_SIZES[1])
            addProperty("color", COLORS[0])
            addProperty("alignment", 1)
        }, pages)
        return backend.ok(JsonObject().apply {
            addProperty("orderId", book.orderId)
            add("article", article(book))
        })
    }

    /**
     * An entry's page: its title and text in a text frame at the top, its photos (the image media
     * contents, by guid) side by side below.
     */
    private fun entryPage(entry: JsonObject): JsonObject {
        val photos = entry.getAsJsonArray("mediaContent")?.map { it.asJsonObject }
            ?.filter { it.get("contentType")?.takeIf { type -> type.isJsonPrimitive }?.asInt == 1 }?.mapNotNull { it.get("guid")?.asString }.orEmpty()
        val text = frame("text-${entry.get("id").asInt}", isPicture = false, 0.05, 0.05, 0.9, 0.2, elementType = 2)
        val width = 0.9 / photos.size.coerceAtLeast(1)
        return page(listOf(text) + photos.mapIndexed { index, guid ->
            frame(guid, isPicture = true, 0.05 + index * width, 0.3, width, 0.65, elementType = 1)
        }).apply { addProperty("entryId", entry.get("id").asInt) }
    }

    private fun newBook(account: TalretorBackend.Account, tripId: Int, cover: JsonObject, pages: JsonArray): Book {
        val orderId = orders.getOrPut(account.id) { backend.ids.incrementAndGet() }
        val book = Book(backend.ids.incrementAndGet(), orderId, account.id, tripId, cover, pages)
        books[book.id] = book
        access[book.token] = Access(book.id, "copy")
        drafts.getOrPut(account.id) { mutableListOf() }.add(book.id)
        return book
    }

    private fun own(account: TalretorBackend.Account, id: Int) = books[id]?.takeIf { it.ownerId == account.id }

    /** The cover page: the book's title in a title frame at the top third. */
    private fun coverPage(book: Book) = page(listOf(frame("title-${book.id}", isPicture = false, 0.1, 0.3, 0.8, 0.1, elementType = 11)))
        .apply { addProperty("foregroundColor", book.cover.get("color").asInt) }

    /** The spine, which a book's spread shows beside its cover: the title along its length. */
    private fun spinePage(book: Book) = page(listOf(frame("spine-${book.id}", isPicture = false, 0.1, 0.05, 0.8, 0.9, elementType = 11)), SPINE_WIDTH)
        .apply { addProperty("foregroundColor", book.cover.get("color").asInt) }

    private fun page(frames: List<JsonObject>, width: Float = PAGE_WIDTH) = JsonObject().apply {
        addProperty("width", width)
        addProperty("height", PAGE_HEIGHT)
        addProperty("backgroundColor", 0xFFFFFFFF.toInt())
        addProperty("foregroundColor", 0xFF000000.toInt())
        addProperty("pageType", 0)
        add("frames", JsonArray().apply { frames.forEach { add(it) } })
    }

    private fun frame(guid: String, isPicture: Boolean, x: Double, y: Double, width: Double, height: Double, elementType: Int) = JsonObject().apply {
        addProperty("guid", guid)
        addProperty("isPicture", isPicture)
        addProperty("x", x); addProperty("y", y); addProperty("width", width); addProperty("height", height)
        addProperty("isHighResolution", false)
        addProperty("elementType", elementType)
    }

    private fun coverResponse(book: Book) = JsonObject().apply {
        add("cover", coverPage(book))
        add("config", JsonObject().apply {
            addProperty("bookShapeId", 1)
            addProperty("productId", "book")
            add("coverContent", book.cover.deepCopy().apply { add("pictures", JsonArray()) })
            addProperty("inscription", "")
            add("contentSelection", JsonArray())
            add("contentStyle", JsonObject().apply { addProperty("fontId", book.cover.get("fontId").asString); addProperty("alignment", 1) })
            add("largePictures", JsonArray())
        })
        add("fonts", JsonArray().apply {
            FONTS.forEach { (id, name) -> add(JsonObject().apply { addProperty("fontId", id); addProperty("name", name); addProperty("pictureGuid", "font-$id") }) }
        })
        add("fontSizes", JsonArray().apply { FONT_SIZES.forEach { add(it) } })
        add("colors", JsonArray().apply { COLORS.forEach { add(it) } })
    }

    /** The book as an order article of the cart and the drafts list. */
    internal fun article(book: Book) = JsonObject().apply {
        addProperty("orderArticleId", book.id)
        addProperty("price", 0)
        add("localPrice", JsonObject().apply { addProperty("currency", "EUR"); addProperty("value", 0) })
        addProperty("quantity", 1)
        addProperty("status", book.status)
        addProperty("title", book.cover.get("title").asString)
        addProperty("subTitle", "")
        addProperty("productGroup", "book")
        add("cover", coverPage(book))
        add("items", JsonArray())
        add("actionItems", JsonArray())
        addProperty("token", book.token)
        addProperty("productId", "book")
    }
}
