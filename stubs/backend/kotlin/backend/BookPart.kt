/* The backend stand-in's endpoints of the photo book editor and the digital article. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Photo books made from a trip (the timeline's Print button): a book article per trip in its
 * owner's open order (the shop's, where it is a draft), its cover (title, font, size, colour,
 * alignment) and pages; the digital article (a book read through an access token) and its copy
 * into the reader's drafts.
 */
internal class BookPart(backend: TalretorBackend) : BackendPart(backend) {

    /** A book article (its order and status are the shop's article [id]): its owner, trip, cover settings and confirmed title. */
    internal class Book(val id: Int, val ownerId: Int, val tripId: Int, val cover: JsonObject, var pages: JsonArray) {
        var titleConfirmed = false
        val token: String = UUID.randomUUID().toString()
        /** The shape (product id) the book is made in. */
        var productId = SHAPES[0].first
        var inscription = ""
        /** The elements taken out of the pages (frames with the content page they stood on and when), newest last. */
        var removed = JsonArray()
        /** Each kind of content (ContentSelection's keys) and whether the book shows it. */
        val contentSelection = CONTENT_TYPES.keys.associateWith { true }.toMutableMap()
        /** Bumped by each change of the pages; a page update is sent when the client's is older. */
        var lastUpdate = 1L
        /** Each version's pages, cover and inscription (version = index + 1), the current one in [version]. */
        val versions = mutableListOf<JsonObject>()
        var version = 0
        /** A trip book's year in review after its content pages: the left page with its title, the right with its photos; none for a book of picked photos. */
        var review = JsonArray()
    }

    /** An access token of a book: "view" or "copy". */
    private class Access(val bookId: Int, val mode: String)

    internal val books = ConcurrentHashMap<Int, Book>()
    private val access = ConcurrentHashMap<String, Access>()

    private companion object {
        val ORDER_TRIP = Regex("^/api/v6\\.0/order/trip/(\\d+)$")
        const val BOOK_FROM_PICTURES = "POST /api/v9.7/article/book"
        val COVER = Regex("^/api/v9\\.7/article/(\\d+)/cover$")
        val CONFIRM_TITLE = Regex("^/api/v9\\.7/article/(\\d+)/confirm-title$")
        val ACCESS = Regex("^/api/v1\\.0/articles/(\\d+)/access$")
        val WEB_ARTICLE = Regex("^/api/web/article/([^/]+)$")
        val COPY = Regex("^/api/v1\\.0/article/([^/]+)/copy$")
        val PREVIEW = Regex("^/api/v9\\.7/article/(\\d+)/(preview|inscription|insert-elements|change-product|change-version|settings|delete-elements|restore-elements|swap-elements|move-element|update-maps)$")
        val BLANK_PAGE = Regex("^/api/v9\\.7/article/(\\d+)/blank-page$")
        val PAGE = Regex("^/api/v9\\.7/article/(\\d+)/page/(\\d+)$")
        val ELEMENT = Regex("^/api/v9\\.7/article/(\\d+)/element/(\\d+)$")
        val ADD_ELEMENTS = Regex("^/api/v9\\.7/article/(\\d+)/add-elements$")
        val TOOLS = Regex("^/api/v9\\.7/article/(\\d+)/tools/(title|photos|shuffle)/(\\d+)$")
        /** The most photos the year in review's right page holds. */
        const val REVIEW_PHOTOS = 4
        /** The styles a book's map is drawn in (keys); a new map takes the first. */
        val MAP_STYLES = listOf("streets", "light", "dark")
        val TITLE_SUGGESTIONS = Regex("^/api/v9\\.7/article/(\\d+)/page/(\\d+)/titleSuggestions$")
        val LAYOUTS = Regex("^/api/v9\\.7/article/(\\d+)/page/(\\d+)/layouts(/more)?$")
        /** The layouts of a content page (see [arrange]); the first list holds the first two, "more" all. */
        val LAYOUT_IDS = listOf(1, 2, 3)
        /** The most elements (photos, texts) a book holds; a page update tells how many more it takes. */
        const val ELEMENTS_MAX = 200
        val LARGE_PICTURES = Regex("^/api/v9\\.7/article/(\\d+)/(add|remove)-large-pictures$")
        val BORDER_STYLE = Regex("^/api/v9\\.7/article/(\\d+)/border-style$")
        val PAGE_COLOR = Regex("^/api/v9\\.7/article/(\\d+)/color$")
        val INSCRIPTION = Regex("^/api/v9\\.7/article/(\\d+)/page/(?:(\\d+)/)?inscription$")
        /** The longest inscription a book takes. */
        const val INSCRIPTION_MAX = 300
        val THEMES = Regex("^/api/v1\\.0/article/(\\d+)/themes$")
        /** The themes a book is laid out in: id, title, and the pages' background and text colours; the first is a new book's. */
        val THEMES_LIST = listOf(Triple("classic", "Classic", 0xFFFFFFFF.toInt() to 0xFF000000.toInt()),
            Triple("night", "Night", 0xFF1E3A5F.toInt() to 0xFFFFFFFF.toInt()), Triple("warm", "Warm", 0xFFF5E6CC.toInt() to 0xFF5A3E1B.toInt()))
        /** The shapes a book is made in: product id, shape id (portrait, square, landscape), width and height in mm. */
        val SHAPES = listOf(Triple("book", 1, 210f to 297f), Triple("book-square", 2, 210f to 210f), Triple("book-landscape", 3, 297f to 210f))
        /** The kinds of content a book may hide, and the element type of each. */
        val CONTENT_TYPES = mapOf("text" to 2, "map" to 3, "stats" to 8, "flightweather" to 7, "date" to 4, "hidden" to -1, "stamp" to 10,
            "sticker" to 5, "profilepictures" to 12, "overview_stats" to 9)
        /** An element's date as the app reads it: ISO 8601 with milliseconds and offset. */
        val ISO_DATE: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(java.time.ZoneOffset.UTC)
        /** The preview's pages before the content: back cover, spine, cover. */
        const val CONTENT_OFFSET = 3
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
                add("pages", JsonArray().apply { (listOf(spinePage(book), coverPage(book)) + book.pages.deepCopy()).forEach { add(sized(it.asJsonObject)) } })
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
            if (call.method == "POST" && !call.json.has("title")) {
                // No settings sent: the cover is shuffled to the next font and colour.
                change(book) {
                    book.cover.addProperty("fontId", FONTS[(FONTS.indexOfFirst { it.first == book.cover.get("fontId").asString } + 1) % FONTS.size].first)
                    book.cover.addProperty("color", COLORS[(COLORS.indexOf(book.cover.get("color").asInt) + 1) % COLORS.size])
                }
            } else if (call.method == "POST") {
                val title = call.json.get("title")?.asString?.trim().orEmpty()
                if (title.isEmpty()) return backend.error(400, "The cover needs a title")
                if (FONTS.none { it.first == call.json.get("fontId")?.asString }) return backend.error(400, "No font ${call.json.get("fontId")}")
                change(book) {
                    for (key in listOf("title", "fontId", "fontSize", "color", "backgroundColor", "alignment")) call.json.get(key)?.let { book.cover.add(key, it) }
                    book.cover.addProperty("title", title)
                }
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
            copy(account, original)
            return backend.ok(JsonObject())
        }
        PREVIEW.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            return pagesRoute(book, match.groupValues[2], call.json)
        }
        BLANK_PAGE.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val index = contentIndex(book, call.json.get("pageIndex")?.asInt ?: -1) ?: return backend.error(400, "A page is added beside a content page")
            val at = if (call.json.get("side")?.asString == "left") index else index + 1
            change(book) { book.pages.asList().add(at, page(emptyList())) }
            return backend.ok(pageUpdate(book).apply { addProperty("focusPageIndex", call.json.get("pageIndex").asInt - index + at) })
        }
        PAGE.find(path)?.takeIf { call.method == "DELETE" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val index = contentIndex(book, match.groupValues[2].toInt()) ?: return backend.error(400, "Only a content page can be removed")
            if (book.pages.size() == 1) return backend.error(400, "A book keeps one page at least")
            change(book) { book.pages.remove(index) }
            return backend.ok(pageUpdate(book))
        }
        LARGE_PICTURES.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val guids = call.json.getAsJsonArray("pictures")?.map { it.asString }.orEmpty()
            val pageOf = { guid: String -> book.pages.indexOfFirst { page -> page.asJsonObject.getAsJsonArray("frames").any { it.asJsonObject.get("guid").asString == guid } } }
            if (guids.isEmpty() || guids.any { pageOf(it) == -1 }) return backend.error(400, "No such pictures")
            change(book) {
                for (guid in guids) {
                    val index = pageOf(guid)
                    val frames = book.pages[index].asJsonObject.getAsJsonArray("frames")
                    val frame = frames.first { it.asJsonObject.get("guid").asString == guid }.asJsonObject
                    if (match.groupValues[2] == "add") {
                        // The photo takes a page of its own, right after the one it stood on.
                        frames.remove(frame)
                        listOf("x" to 0.0, "y" to 0.0, "width" to 1.0, "height" to 1.0).forEach { (key, value) -> frame.addProperty(key, value) }
                        book.pages.asList().add(index + 1, page(listOf(frame)))
                    } else if (frames.size() == 1 && index > 0) {
                        // Back onto the page before, beside its photos; the photo's own page goes.
                        listOf("x" to 0.1, "y" to 0.55, "width" to 0.8, "height" to 0.4).forEach { (key, value) -> frame.addProperty(key, value) }
                        book.pages[index - 1].asJsonObject.getAsJsonArray("frames").add(frame)
                        book.pages.remove(index)
                    }
                }
            }
            return backend.ok(pageUpdate(book))
        }
        BORDER_STYLE.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val index = contentIndex(book, call.json.get("pageIndex")?.asInt ?: -1) ?: return backend.error(400, "Only a content page takes a border")
            val styleId = call.json.get("borderStyleId")?.asInt?.takeIf { it in 0..1 } ?: return backend.error(400, "No border style ${call.json.get("borderStyleId")}")
            change(book) {
                book.pages[index].asJsonObject.add("style", JsonObject().apply { add("borderStyle", JsonObject().apply { addProperty("id", styleId) }) })
            }
            return backend.ok(pageUpdate(book))
        }
        PAGE_COLOR.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val pageIndex = call.json.get("pageIndex")?.asInt ?: -1
            val index = contentIndex(book, pageIndex) ?: return backend.error(400, "Only a content page takes a colour")
            // The facing page: a left page (odd preview index) faces the next one, a right page the one before.
            val facing = if (call.json.get("copyToOppositePage")?.asBoolean == true) contentIndex(book, if (pageIndex % 2 == 1) pageIndex + 1 else pageIndex - 1) else null
            change(book) {
                listOfNotNull(index, facing).forEach { i ->
                    book.pages[i].asJsonObject.add("backgroundColor", call.json.get("backgroundColor"))
                    book.pages[i].asJsonObject.add("foregroundColor", call.json.get("foregroundColor"))
                }
            }
            return backend.ok(pageUpdate(book))
        }
        INSCRIPTION.find(path)?.takeIf { call.method == "GET" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            return backend.ok(JsonObject().apply {
                addProperty("inscriptionText", book.inscription)
                addProperty("maxLength", INSCRIPTION_MAX)
                addProperty("pageIndex", match.groupValues[2].toIntOrNull() ?: CONTENT_OFFSET)
            })
        }
        THEMES.find(path)?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            if (call.method == "POST") {
                val theme = THEMES_LIST.firstOrNull { it.first == call.json.get("themeId")?.asString } ?: return backend.error(400, "No theme ${call.json.get("themeId")}")
                // The theme colours every content page; it is kept with the cover, so undo takes it back.
                change(book) {
                    book.cover.addProperty("themeId", theme.first)
                    book.pages.forEach { page ->
                        page.asJsonObject.addProperty("backgroundColor", theme.third.first)
                        page.asJsonObject.addProperty("foregroundColor", theme.third.second)
                    }
                }
            }
            return backend.ok(themesResponse(book))
        }
        TITLE_SUGGESTIONS.find(path)?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            // A content page suggests its entry's title, any page the trip's and the book's titles.
            val entry = contentIndex(book, match.groupValues[2].toInt())?.let { book.pages[it].asJsonObject.get("entryId")?.asInt }
                ?.let { backend.core.entries[book.tripId]?.get(it) }
            val titles = listOfNotNull(entry?.get("title")?.takeIf { !it.isJsonNull }?.asString, backend.trips[book.tripId]?.get("title")?.asString,
                book.cover.get("title").asString).filter { it.isNotBlank() }.distinct()
            return backend.ok(JsonObject().apply {
                add("smartTitles", JsonArray().apply {
                    titles.forEach { add(JsonObject().apply { addProperty("text", it) }) }
                })
            })
        }
        LAYOUTS.find(path)?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val index = contentIndex(book, match.groupValues[2].toInt()) ?: return backend.error(400, "Only a content page has layouts")
            val page = book.pages[index].asJsonObject
            if (page.getAsJsonArray("frames").size() == 0) return backend.error(400, "An empty page has no layouts")
            if (call.method == "POST") {
                val layoutId = call.json.get("selectedLayoutId")?.asInt?.takeIf { it in LAYOUT_IDS } ?: return backend.error(400, "No layout ${call.json.get("selectedLayoutId")}")
                change(book) { arrange(page, layoutId) }
                return backend.ok(pageUpdate(book))
            }
            val all = match.groupValues[3].isNotEmpty()
            return backend.ok(JsonObject().apply {
                addProperty("selectedLayoutId", page.get("layoutId")?.asInt ?: LAYOUT_IDS[0])
                add("layouts", JsonArray().apply {
                    LAYOUT_IDS.take(if (all) LAYOUT_IDS.size else 2).forEach { id ->
                        add(JsonObject().apply { addProperty("layoutId", id); add("page", sized(arrange(page.deepCopy(), id).apply { addProperty("pageType", 8) })) })
                    }
                })
                addProperty("hasMore", !all)
            })
        }
        ELEMENT.find(path)?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val id = match.groupValues[2].toInt()
            val frame = frames(book).firstOrNull { it.get("elementId")?.asInt == id } ?: return backend.error(404, "No element $id")
            if (call.method == "GET") return backend.ok(JsonObject().apply { add("element", frame.getAsJsonObject("element")) })
            val element = call.json.getAsJsonObject("element") ?: return backend.error(400, "element missing")
            if (element.get("elementType")?.asInt != frame.get("elementType").asInt) return backend.error(400, "An element keeps its type")
            val text = element.get("text")?.asString
            if (text != null && text.isBlank()) return backend.error(400, "A text element needs a text")
            change(book) { frames(book).first { it.get("elementId")?.asInt == id }.add("element", element.deepCopy().apply { addProperty("id", id) }) }
            return backend.ok(pageUpdate(book))
        }
        ADD_ELEMENTS.find(path)?.takeIf { call.method == "POST" }?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val elements = call.json.getAsJsonArray("elements")?.map { it.asJsonObject }.orEmpty()
            if (elements.isEmpty()) return backend.error(400, "No elements to add")
            val index = contentIndex(book, call.json.get("pageIndex")?.asInt ?: -1) ?: return backend.error(400, "Elements are added to a content page")
            if (elements.any { it.get("elementType")?.asInt == 3 && it.get("mapStyleKey")?.asString !in MAP_STYLES }) return backend.error(400, "Unknown map style")
            change(book) {
                // The page's frames make room: they move into its upper half, above the new ones.
                book.pages[index].asJsonObject.getAsJsonArray("frames").map { it.asJsonObject }.forEach { frame ->
                    listOf("y", "height").forEach { frame.addProperty(it, frame.get(it).asDouble * 0.5) }
                }
                elements.forEach { element ->
                    // Each new element gets its id and a frame in the lower part of the page.
                    val id = backend.ids.incrementAndGet()
                    val type = element.get("elementType").asInt
                    book.pages[index].asJsonObject.getAsJsonArray("frames").add(frame(element.get("guid")?.asString ?: "element-$id", type == 1, 0.1, 0.55, 0.8, 0.4, type).apply {
                        addProperty("elementId", id)
                        add("element", element.deepCopy().apply { addProperty("id", id) })
                    })
                }
            }
            return backend.ok(pageUpdate(book))
        }
        TOOLS.find(path)?.let { match ->
            val book = own(account, match.groupValues[1].toInt()) ?: return backend.error(404, "No book ${match.groupValues[1]}")
            val side = match.groupValues[3].toInt() - CONTENT_OFFSET - (if (book.inscription.isEmpty()) 0 else 1) - book.pages.size()
            val page = book.review.asList().getOrNull(side)?.asJsonObject ?: return backend.error(400, "No year in review page at ${match.groupValues[3]}")
            val tool = match.groupValues[2]
            if (tool == "title" && side != 0 || tool != "title" && side != 1) return backend.error(400, "The page has no $tool")
            val photos = frames(book).filter { it.get("isPicture").asBoolean }.map { it.get("guid").asString }.distinct()
            val selected = page.getAsJsonArray("frames").map { it.asJsonObject.get("guid").asString }
            if (call.method == "GET") return backend.ok(JsonObject().apply {
                if (tool == "title") { addProperty("title", page.get("title").asString); addProperty("lastUpdate", book.lastUpdate) }
                else { add("selectedGuids", JsonArray().apply { selected.forEach { add(it) } }); add("availableGuids", JsonArray().apply { photos.forEach { add(it) } }); addProperty("maxNumberOfGuidsPossible", REVIEW_PHOTOS) }
            })
            when (tool) {
                "title" -> {
                    val title = call.json.get("title")?.asString?.trim().orEmpty()
                    if (title.isEmpty()) return backend.error(400, "The page needs a title")
                    change(book) { page.addProperty("title", title) }
                }
                "photos" -> {
                    val guids = call.json.getAsJsonArray("selectedGuids")?.map { it.asString }.orEmpty()
                    if (guids.isEmpty() || guids.size > REVIEW_PHOTOS || !photos.containsAll(guids)) return backend.error(400, "Pick 1 to $REVIEW_PHOTOS of the book's photos")
                    change(book) { page.add("frames", reviewPhotos(guids)) }
                }
                // The photos change places: each moves one on, the first to the end.
                else -> change(book) { page.add("frames", reviewPhotos(selected.drop(1) + selected.take(1))) }
            }
            return backend.ok(pageUpdate(book))
        }
        return null
    }

    /** The year in review of a trip book: the title "<year of its last entry> in review", then its first photos. */
    private fun review(book: Book, year: Int) = JsonArray().apply {
        add(page(listOf(frame("review-${book.id}", isPicture = false, 0.1, 0.4, 0.8, 0.2, elementType = 11))).apply { addProperty("pageType", 12); addProperty("title", "$year in review") })
        add(page(emptyList()).apply { addProperty("pageType", 13); add("frames", reviewPhotos(frames(book).filter { it.get("isPicture").asBoolean }.map { it.get("guid").asString }.take(REVIEW_PHOTOS))) })
    }

    /** The right page's photos in a grid of two by two. */
    private fun reviewPhotos(guids: List<String>) = JsonArray().apply {
        guids.forEachIndexed { i, guid -> add(frame(guid, isPicture = true, 0.05 + i % 2 * 0.45, 0.05 + i / 2 * 0.45, 0.45, 0.45, elementType = 1).apply { remove("elementId") }) }
    }

    /** The page updates of the editor: each answers with the book's pages after the change. */
    private fun pagesRoute(book: Book, action: String, json: JsonObject): MockResponse {
        when (action) {
            "preview" -> if ((json.get("lastUpdate")?.asLong ?: 0L) >= book.lastUpdate) return backend.ok(pageUpdate(book, JsonArray()))
            "inscription" -> {
                val text = json.get("inscription")?.asString?.trim().orEmpty()
                if (text.isEmpty()) return backend.error(400, "An inscription needs a text")
                if (text.length > INSCRIPTION_MAX) return backend.error(400, "An inscription has $INSCRIPTION_MAX characters at most")
                change(book) { book.inscription = text }
            }
            "insert-elements" -> {
                val ids = json.getAsJsonArray("elementIds")?.map { it.asInt }.orEmpty()
                val moved = frames(book).filter { it.get("elementId")?.asInt in ids }
                if (moved.isEmpty()) return backend.error(400, "No such elements")
                val pageIndex = json.get("pageIndex")?.asInt ?: return backend.error(400, "pageIndex missing")
                val index = contentIndex(book, pageIndex) ?: return backend.error(400, "No content page at $pageIndex")
                change(book) {
                    book.pages.forEach { page -> page.asJsonObject.getAsJsonArray("frames").removeAll { it in moved } }
                    val target = if (json.get("insertPage")?.asBoolean == true) page(emptyList()).also { book.pages.asList().add(index + 1, it) } else book.pages[index].asJsonObject
                    moved.forEach { target.getAsJsonArray("frames").add(it) }
                }
            }
            "change-product" -> {
                val productId = json.get("productId")?.asString
                if (SHAPES.none { it.first == productId }) return backend.error(400, "No book shape $productId")
                if (productId != book.productId) change(book) { book.productId = productId!! }
                return backend.ok(JsonObject().apply {
                    add("products", JsonArray().apply { SHAPES.forEach { add(shape(it)) } })
                    add("selectedProduct", shape(SHAPES.first { it.first == book.productId }))
                })
            }
            "delete-elements" -> {
                val guids = json.getAsJsonArray("pictures")?.map { it.asString }.orEmpty()
                if (guids.isEmpty() || guids.any { guid -> frames(book).none { it.get("guid").asString == guid } }) return backend.error(400, "No such elements")
                change(book) {
                    book.pages.forEachIndexed { index, page ->
                        val frames = page.asJsonObject.getAsJsonArray("frames")
                        frames.filter { it.asJsonObject.get("guid").asString in guids }.forEach { frame ->
                            frames.remove(frame)
                            book.removed.add(JsonObject().apply { add("frame", frame); addProperty("page", index); addProperty("date", System.currentTimeMillis()) })
                        }
                    }
                }
            }
            "restore-elements" -> {
                val guids = json.getAsJsonArray("pictures")?.map { it.asString }.orEmpty()
                val restored = book.removed.map { it.asJsonObject }.filter { it.getAsJsonObject("frame").get("guid").asString in guids }
                if (restored.isEmpty()) return backend.error(400, "No such removed elements")
                change(book) {
                    restored.forEach { entry ->
                        book.removed.remove(entry)
                        val page = book.pages[entry.get("page").asInt.coerceAtMost(book.pages.size() - 1)].asJsonObject
                        page.getAsJsonArray("frames").add(entry.getAsJsonObject("frame"))
                    }
                }
            }
            "swap-elements" -> {
                val ids = json.getAsJsonArray("elementIds")?.map { it.asInt }.orEmpty()
                val pair = ids.mapNotNull { id -> frames(book).firstOrNull { it.get("elementId")?.asInt == id } }
                if (ids.size != 2 || pair.size != 2) return backend.error(400, "Two elements are swapped")
                change(book) {
                    val (first, second) = pair
                    val keys = listOf("guid", "isPicture", "isHighResolution", "elementType", "elementId", "element")
                    val saved = keys.associateWith { first.get(it) }
                    keys.forEach { key -> second.get(key)?.let { first.add(key, it) } ?: first.remove(key) }
                    keys.forEach { key -> saved[key]?.let { second.add(key, it) } ?: second.remove(key) }
                }
            }
            "update-maps" -> {
                val ids = json.getAsJsonArray("elementIds")?.map { it.asInt }.orEmpty()
                val maps = frames(book).filter { it.get("elementId")?.asInt in ids && it.get("elementType").asInt == 3 }
                val style = json.get("mapStyleKey")?.asString
                if (ids.isEmpty() || maps.size != ids.size) return backend.error(400, "No such maps")
                if (style !in MAP_STYLES) return backend.error(400, "Unknown map style")
                change(book) { maps.forEach { it.getAsJsonObject("element").addProperty("mapStyleKey", style) } }
            }
            "move-element" -> {
                val id = json.get("elementId")?.asInt
                val frame = frames(book).firstOrNull { it.get("elementId")?.asInt == id } ?: return backend.error(400, "No element $id")
                val x = json.get("x")?.asDouble ?: -1.0
                val y = json.get("y")?.asDouble ?: -1.0
                if (x !in 0.0..1.0 || y !in 0.0..1.0) return backend.error(400, "A place on the page is between 0 and 1")
                change(book) {
                    frame.addProperty("x", x.coerceAtMost(1 - frame.get("width").asDouble))
                    frame.addProperty("y", y.coerceAtMost(1 - frame.get("height").asDouble))
                }
            }
            "settings" -> {
                val selection = json.getAsJsonArray("contentSelection")?.map { it.asJsonObject }.orEmpty()
                if (selection.any { it.get("key")?.asString !in CONTENT_TYPES }) return backend.error(400, "Unknown content")
                if (selection.isNotEmpty()) change(book) { selection.forEach { book.contentSelection[it.get("key").asString] = it.get("isSelected").asBoolean } }
                return backend.ok(JsonObject().apply {
                    addProperty("previewGuid", "preview-${book.id}")
                    add("config", coverResponse(book).getAsJsonObject("config"))
                    add("fonts", JsonArray())
                    add("mapStyles", JsonArray().apply { MAP_STYLES.forEach { add(JsonObject().apply { addProperty("mapStyleKey", it); addProperty("guid", "map-style-$it") }) } })
                })
            }
            "change-version" -> {
                val version = json.get("version")?.asInt ?: return backend.error(400, "version missing")
                val saved = book.versions.getOrNull(version - 1) ?: return backend.error(404, "No version $version")
                book.pages = saved.getAsJsonArray("pages").deepCopy()
                saved.getAsJsonObject("cover").entrySet().forEach { (key, value) -> book.cover.add(key, value.deepCopy()) }
                book.inscription = saved.get("inscription").asString
                book.productId = saved.get("productId").asString
                book.removed = saved.getAsJsonArray("removed").deepCopy()
                saved.getAsJsonObject("contentSelection").entrySet().forEach { (key, shown) -> book.contentSelection[key] = shown.asBoolean }
                book.version = version
                showCover(book)
                book.lastUpdate++
                return backend.ok(JsonObject().apply {
                    addProperty("previewGuid", "preview-${book.id}")
                    add("config", coverResponse(book).getAsJsonObject("config"))
                    add("fonts", JsonArray())
                    add("mapStyles", JsonArray().apply { MAP_STYLES.forEach { add(JsonObject().apply { addProperty("mapStyleKey", it); addProperty("guid", "map-style-$it") }) } })
                })
            }
        }
        return backend.ok(pageUpdate(book))
    }

    /** Applies [edit] as the book's next version; versions after the current one are dropped. */
    private fun change(book: Book, edit: () -> Unit) {
        if (book.versions.isEmpty()) snapshot(book)
        edit()
        showCover(book)
        while (book.versions.size > book.version) book.versions.removeAt(book.versions.size - 1)
        snapshot(book)
        book.lastUpdate++
    }

    private fun snapshot(book: Book) {
        book.versions.add(JsonObject().apply {
            add("pages", book.pages.deepCopy())
            add("cover", book.cover.deepCopy())
            addProperty("inscription", book.inscription)
            addProperty("productId", book.productId)
            add("contentSelection", JsonObject().apply { book.contentSelection.forEach { (key, shown) -> addProperty(key, shown) } })
            add("removed", book.removed.deepCopy())
        })
        book.version = book.versions.size
    }

    /** The content page (index into [Book.pages]) shown at [pageIndex] of the preview, or null. */
    private fun contentIndex(book: Book, pageIndex: Int) =
        (pageIndex - CONTENT_OFFSET - (if (book.inscription.isEmpty()) 0 else 1)).takeIf { it in 0 until book.pages.size() }

    private fun frames(book: Book) = book.pages.flatMap { it.asJsonObject.getAsJsonArray("frames").map { frame -> frame.asJsonObject } }

    private fun shape(shape: Triple<String, Int, Pair<Float, Float>>) = JsonObject().apply {
        addProperty("productId", shape.first)
        addProperty("bookShapeId", shape.second)
        addProperty("iconUrl", "shape-${shape.second}")
        addProperty("width", shape.third.first)
        addProperty("height", shape.third.second)
        addProperty("sizeText", "${shape.third.first.toInt() / 10} x ${shape.third.second.toInt() / 10} cm")
    }

    /**
     * The book's preview pages (back cover, spine, cover, the inscription when there is one, then
     * the content pages), each with its index, after a change; [pages] empty when nothing changed.
     */
    private fun pageUpdate(book: Book, pages: JsonArray? = null): JsonObject {
        val all = JsonArray().apply {
            add(page(emptyList()).apply { addProperty("pageType", 14) })
            add(spinePage(book).apply { addProperty("pageType", 9) })
            add(coverPage(book).apply { addProperty("pageType", 3) })
            if (book.inscription.isNotEmpty()) add(page(listOf(frame("inscription-${book.id}", isPicture = false, 0.1, 0.4, 0.8, 0.2, elementType = 2))).apply { addProperty("pageType", 4) })
            val hidden = book.contentSelection.filterValues { !it }.keys.map { CONTENT_TYPES.getValue(it) }
            book.pages.forEach { page ->
                add(page.deepCopy().asJsonObject.apply {
                    getAsJsonArray("frames").removeAll { it.asJsonObject.get("elementType").asInt in hidden }
                    addProperty("pageType", if (getAsJsonArray("frames").size() > 0) 8 else 1)
                })
            }
            addAll(book.review.deepCopy())
            forEachIndexed { index, page -> sized(page.asJsonObject).addProperty("index", index) }
        }
        val elements = frames(book).size
        return JsonObject().apply {
            addProperty("lastUpdate", book.lastUpdate)
            add("pages", pages ?: all)
            addProperty("previewPageCount", all.size())
            addProperty("productionPageCount", all.size())
            addProperty("elementCount", elements)
            addProperty("generatedCount", elements)
            add("deletedElements", JsonArray().apply {
                book.removed.map { it.asJsonObject }.forEach { entry ->
                    val frame = entry.getAsJsonObject("frame")
                    add(JsonObject().apply {
                        add("id", frame.get("elementId"))
                        add("guid", frame.get("guid"))
                        add("elementType", frame.get("elementType"))
                        add("date", entry.get("date"))
                    })
                }
            })
            if (book.inscription.isNotEmpty()) addProperty("inscriptionIndex", CONTENT_OFFSET)
            addProperty("previewWarningCount", 0)
            add("availableVersions", JsonArray().apply {
                book.versions.indices.forEach { add(JsonObject().apply { addProperty("version", it + 1); addProperty("lastUpdate", book.lastUpdate) }) }
            })
            addProperty("pictureCount", frames(book).count { it.get("isPicture").asBoolean })
            addProperty("currentVersion", book.version)
            add("displayPrice", JsonObject().apply { addProperty("currency", "EUR"); addProperty("value", 0) })
            addProperty("elementsLeft", (ELEMENTS_MAX - elements).coerceAtLeast(0))
            addProperty("hasInscriptionPage", book.inscription.isNotEmpty())
        }
    }

    /** The order article of the trip's book, made on the first call from the trip's title. */
    private fun bookFromTrip(account: TalretorBackend.Account, tripId: Int): MockResponse {
        val trip = backend.trips[tripId] ?: return backend.error(404, "No trip $tripId")
        if (trip.get("userId").asInt != account.id) return backend.error(403, "Not your trip")
        val entries = backend.core.entries[tripId]?.values?.filter { !(it.get("deleted")?.asBoolean ?: false) }
            ?.sortedBy { it.get("create")?.asLong ?: 0 }.orEmpty()
        if (entries.isEmpty()) return backend.error(400, "A book needs the trip's entries")
        val book = books.values.firstOrNull { it.ownerId == account.id && it.tripId == tripId && backend.shop.article(it.id)?.second?.get("status")?.asInt == 1 }
            ?: newBook(account, tripId, JsonObject().apply {
                addProperty("title", trip.get("title")?.asString.orEmpty())
                addProperty("fontId", FONTS[0].first)
                addProperty("fontSize", FONT_SIZES[1])
                addProperty("color", COLORS[0])
                addProperty("alignment", 1)
            }, JsonArray().apply { entries.forEach { add(entryPage(it)) } }).also {
                it.review = review(it, java.time.Instant.ofEpochMilli(entries.last().get("create")?.asLong ?: 0L).atZone(java.time.ZoneOffset.UTC).year)
            }
        return backend.ok(JsonObject().apply {
            addProperty("orderId", backend.shop.article(book.id)!!.first.id)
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
            addProperty("orderId", backend.shop.article(book.id)!!.first.id)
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
        val text = frame("text-${entry.get("id").asInt}", isPicture = false, 0.05, 0.05, 0.9, 0.2, elementType = 2).apply {
            val id = backend.ids.incrementAndGet()
            addProperty("elementId", id)
            add("element", JsonObject().apply {
                addProperty("elementType", 2)
                addProperty("id", id)
                addProperty("text", listOfNotNull(entry.get("title")?.takeIf { !it.isJsonNull }?.asString, entry.get("text")?.takeIf { !it.isJsonNull }?.asString).joinToString("\n"))
                addProperty("createDate", ISO_DATE.format(java.time.Instant.ofEpochMilli(entry.get("create")?.asLong ?: 0L)))
                addProperty("lat", 0.0)
                addProperty("lng", 0.0)
            })
        }
        val width = 0.9 / photos.size.coerceAtLeast(1)
        return page(listOf(text) + photos.mapIndexed { index, guid ->
            frame(guid, isPicture = true, 0.05 + index * width, 0.3, width, 0.65, elementType = 1)
        }).apply { addProperty("entryId", entry.get("id").asInt) }
    }

    /**
     * Places the page's frames by layout [layoutId]: 1 the photos side by side under the text (an
     * entry's page as made), 2 the photos one above another under the text, 3 the text under the photos.
     */
    private fun arrange(page: JsonObject, layoutId: Int) = page.apply {
        val (photos, texts) = getAsJsonArray("frames").map { it.asJsonObject }.partition { it.get("isPicture").asBoolean }
        fun place(frame: JsonObject, x: Double, y: Double, width: Double, height: Double) =
            listOf("x" to x, "y" to y, "width" to width, "height" to height).forEach { (key, value) -> frame.addProperty(key, value) }
        texts.forEach { place(it, 0.05, if (layoutId == 3) 0.75 else 0.05, 0.9, 0.2) }
        val share = 0.9 / photos.size.coerceAtLeast(1)
        val top = if (layoutId == 3) 0.05 else 0.3
        photos.forEachIndexed { i, photo ->
            if (layoutId == 2) place(photo, 0.05, top + i * 0.65 / photos.size, 0.9, 0.65 / photos.size) else place(photo, 0.05 + i * share, top, share, 0.65)
        }
        addProperty("layoutId", layoutId)
    }

    /** A new book: a draft article of the shop's open order of [account], kept here under the same id. */
    private fun newBook(account: TalretorBackend.Account, tripId: Int, cover: JsonObject, pages: JsonArray): Book {
        val article = backend.shop.addArticle(account, "book", cover.get("title").asString)
        val book = Book(article.get("orderArticleId").asInt, account.id, tripId, cover, pages)
        books[book.id] = book
        access[book.token] = Access(book.id, "copy")
        article.addProperty("token", book.token)
        showCover(book)
        return book
    }

    /** A copy of [original] in [account]'s drafts: its cover, pages, confirmed title, shape, inscription, content selection and year in review. */
    internal fun copy(account: TalretorBackend.Account, original: Book) =
        newBook(account, original.tripId, original.cover.deepCopy(), original.pages.deepCopy()).also {
            it.titleConfirmed = original.titleConfirmed
            it.productId = original.productId
            it.inscription = original.inscription
            it.contentSelection.putAll(original.contentSelection)
            it.review = original.review.deepCopy()
        }

    /** The book's article in the shop's order takes the book's cover and title. */
    private fun showCover(book: Book) = backend.shop.article(book.id)?.second?.apply {
        addProperty("title", book.cover.get("title").asString)
        add("cover", coverPage(book))
    }

    /** The width and height (mm) of a kept book's frame that is no photo (text, title, spine, year in review ...), by its guid. */
    internal fun frameSize(guid: String) = books.values.asSequence().flatMap { pageUpdate(it).getAsJsonArray("pages") }
        .flatMap { it.asJsonObject.getAsJsonArray("frames") }.map { it.asJsonObject }
        .firstOrNull { it.get("guid").asString == guid && !it.get("isPicture").asBoolean }?.let { it.get("width").asDouble to it.get("height").asDouble }

    private fun own(account: TalretorBackend.Account, id: Int) = books[id]?.takeIf { it.ownerId == account.id }

    /** [account]'s book [id] as the article options read an editor's article: its product group and whether its title is confirmed. */
    internal fun optionsArticle(account: TalretorBackend.Account, id: Int) = own(account, id)?.let { book ->
        JsonObject().apply {
            addProperty("orderArticleId", book.id); addProperty("userId", book.ownerId)
            addProperty("productGroup", "book"); addProperty("titleConfirmed", book.titleConfirmed)
        }
    }

    /** The cover page: the book's title in a title frame at the top third. */
    private fun coverPage(book: Book) = page(listOf(frame("title-${book.id}", isPicture = false, 0.1, 0.3, 0.8, 0.1, elementType = 11)))
        .apply { addProperty("foregroundColor", book.cover.get("color").asInt) }

    /** The spine, which a book's spread shows beside its cover: the title along its length. */
    private fun spinePage(book: Book) = page(listOf(frame("spine-${book.id}", isPicture = false, 0.1, 0.05, 0.8, 0.9, elementType = 11)), SPINE_WIDTH)
        .apply { addProperty("foregroundColor", book.cover.get("color").asInt) }

    /**
     * A page as the app reads it: its frames' places and sizes in the page's own units (mm), as
     * the page's width and height are; here they are kept as fractions of the page.
     */
    private fun sized(page: JsonObject) = page.apply {
        val units = mapOf("x" to "width", "width" to "width", "y" to "height", "height" to "height").mapValues { get(it.value).asDouble }
        getAsJsonArray("frames").map { it.asJsonObject }.forEach { frame -> units.forEach { (key, unit) -> frame.addProperty(key, frame.get(key).asDouble * unit) } }
    }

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
        if (isPicture) addProperty("elementId", backend.ids.incrementAndGet())
    }

    /** The themes, the book's own marked selected. */
    private fun themesResponse(book: Book) = JsonObject().apply {
        val selected = book.cover.get("themeId")?.asString ?: THEMES_LIST[0].first
        add("themes", JsonArray().apply {
            THEMES_LIST.forEach { (id, title, _) ->
                add(JsonObject().apply {
                    addProperty("id", id)
                    addProperty("isSelected", id == selected)
                    addProperty("title", title)
                    addProperty("description1", "$title colours on every page")
                    addProperty("description2", "")
                    addProperty("themeImageGuid", "theme-$id")
                    add("imageGuids", JsonArray().apply { add("theme-$id-1"); add("theme-$id-2") })
                })
            }
        })
    }

    private fun coverResponse(book: Book) = JsonObject().apply {
        add("cover", coverPage(book))
        add("config", JsonObject().apply {
            addProperty("bookShapeId", SHAPES.first { it.first == book.productId }.second)
            addProperty("productId", book.productId)
            add("theme", JsonObject().apply { addProperty("id", "classic"); addProperty("name", "Classic") })
            add("coverContent", book.cover.deepCopy().apply { add("pictures", JsonArray()) })
            addProperty("inscription", book.inscription)
            add("contentSelection", JsonArray().apply {
                book.contentSelection.forEach { (key, shown) -> add(JsonObject().apply { addProperty("key", key); addProperty("isSelected", shown) }) }
            })
            add("contentStyle", JsonObject().apply { addProperty("fontId", book.cover.get("fontId").asString); addProperty("alignment", 1) })
            add("largePictures", JsonArray())
        })
        add("fonts", JsonArray().apply {
            FONTS.forEach { (id, name) -> add(JsonObject().apply { addProperty("fontId", id); addProperty("name", name); addProperty("pictureGuid", "font-$id") }) }
        })
        add("fontSizes", JsonArray().apply { FONT_SIZES.forEach { add(it) } })
        add("colors", JsonArray().apply { COLORS.forEach { add(it) } })
    }

    /** The book as an order article of the cart and the drafts list: the shop's article, at the shop's price. */
    internal fun article(book: Book) = backend.shop.article(book.id)!!.let { (order, article) ->
        backend.shop.summary(order)
        article.deepCopy().apply { addProperty("productId", "book") }
    }
}
