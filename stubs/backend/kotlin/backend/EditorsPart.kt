/*
 * The backend stand-in's endpoints of the article editors, options and product info: the print
 * products (their group with the photo counts an article takes, and the info page built from it)
 * and the articles the editors create, kept per user as drafts.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

internal class EditorsPart(backend: TalretorBackend) : BackendPart(backend) {

    /** A print product: its group key, what the app's info page and picker show, and how to order it. */
    class Product(
        val key: String, val title: String, val description: String,
        val minElements: Int?, val maxElements: Int?, val recommended: Int?, val actionKey: String, val actionText: String,
    )

    /** The print products on sale; keyed by the product group's key. */
    val products = listOf(
        Product("book", "Photo book", "Your journal's entries and photos as a hardcover book.", 20, 300, 60, "ORDER", "Create your book"),
        Product("calendar", "Calendar", "A wall calendar with one or more of your photos for each month.", 1, 4, 1, "CALENDAR_ORDER", "Create your calendar"),
        Product("polaroid", "Polaroids", "Your photos as retro prints with a white frame and a caption, in boxes of 12.", 12, 12, 12, "POLAROID_ORDER", "Create your polaroids"),
        Product("prints", "Prints", "Your photos printed on matte or glossy paper, in the sizes you choose.", 1, 500, 20, "PRINTS_ORDER", "Create your prints"),
        Product("pelrorix", "Photo cards", "Folded cards with your photos and a message inside.", 1, 1, 1, "PELRORIX_ORDER", "Create your photo card"),
    ).associateBy { it.key }

    /** A product's price (cents): the shop's, one price list for the shop and its editors. */
    private val Product.cents get() = backend.shop.products.first { it.key == key }.price

    /** The articles the editors created: order article id -> article (its owner in `userId`). */
    val articles = ConcurrentHashMap<Int, JsonObject>()

    private companion object {
        val PRODUCT_GROUP = Regex("^/api/v7\\.9/product-group/([^/]+)$")
        val PRODUCT_INFO = Regex("^/api/v9\\.5/product-group/([^/]+)/info$")
        val POLAROID = Regex("^/api/v8\\.0/article/(\\d+)/polaroid(/pictures)?$")
        val PRINTS = Regex("^/api/v1\\.0/article/(\\d+)/prints(/update)?$")
        val OPTIONS = Regex("^/api/v9\\.5/article/(\\d+)/options$")
        val CALENDAR = Regex("^/api/v[0-9.]+/article/(\\d+)/calendar/(preview|settings|events|elements|cover|change-product|countries)$")

        /** The calendar's formats. */
        val CALENDAR_FORMATS = listOf(
            Format("calendar-a4-portrait", 1, "A4 portrait", "21 x 30 cm"),
            Format("calendar-a4-landscape", 3, "A4 landscape", "30 x 21 cm"),
        )
    }

    /** A print format: its id, shape, size and page in millimetres. */
    data class PrintFormat(val formatId: String, val shape: String, val size: String, val width: Double, val height: Double)

    /** The print formats; the first is the default. */
    val printFormats = listOf(
        PrintFormat("print-10x15", "Classic", "10 x 15 cm", 100.0, 150.0),
        PrintFormat("print-13x13", "Square", "13 x 13 cm", 130.0, 130.0),
    )

    /** The next id of an element added to a page. */
    private val nextElementId = java.util.concurrent.atomic.AtomicInteger(1)

    /** The prints' border styles: id -> the border's width, a share of the page's shorter side. */
    private val borderStyles = linkedMapOf("none" to 0.0, "thin" to 0.04, "wide" to 0.1)

    /** The photo card designs: id and title. */
    private val cardDesigns = listOf("card-birthday" to "Birthday card", "card-thanks" to "Thank-you card")

    /** The next print's id. */
    private val nextPrintId = java.util.concurrent.atomic.AtomicInteger(1)

    /** A calendar format: its product id, shape (1 portrait, 3 landscape), title and size. */
    data class Format(val productId: String, val shapeId: Int, val title: String, val size: String)

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? {
        PRODUCT_GROUP.find(call.path)?.takeIf { call.method == "GET" }?.let { match ->
            val product = products[match.groupValues[1]] ?: return backend.error(404, "No product ${match.groupValues[1]}")
            return backend.ok(JsonObject().apply { add("productGroup", productGroup(product)) })
        }
        PRODUCT_INFO.find(call.path)?.takeIf { call.method == "GET" }?.let { match ->
            val product = products[match.groupValues[1]] ?: return backend.error(404, "No product ${match.groupValues[1]}")
            return backend.ok(info(product))
        }
        POLAROID.find(call.path)?.let { match ->
            val article = articles[match.groupValues[1].toInt()]?.takeIf { it.get("userId").asInt == account.id && it.has("polaroids") }
                ?: return backend.error(404, "No polaroids ${match.groupValues[1]}")
            if (call.method == "POST" && match.groupValues[2].isNotEmpty()) {
                // The edited polaroids (photos, captions, their colour and font) replace the kept ones.
                val polaroids = checkPolaroids(call.json) ?: return backend.error(400, "Polaroids come in boxes of 12, each with a photo")
                article.add("polaroids", polaroids)
            }
            return backend.ok(polaroidArticle(article))
        }
        PRINTS.find(call.path)?.let { match ->
            val article = articles[match.groupValues[1].toInt()]?.takeIf { it.get("userId").asInt == account.id && it.has("prints") }
                ?: return backend.error(404, "No prints ${match.groupValues[1]}")
            if (call.method == "POST" && match.groupValues[2].isNotEmpty()) {
                // The edited prints (photo, size, text, copies, border) replace the kept ones.
                article.add("prints", checkPrints(call.json) ?: return backend.error(400, "Each print needs a photo, a known size and one copy or more"))
            }
            return backend.ok(printsArticle(article))
        }
        OPTIONS.find(call.path)?.let { match ->
            val id = match.groupValues[1].toInt()
            val article = articles[id]?.takeIf { it.get("userId").asInt == account.id } ?: backend.book.optionsArticle(account, id) ?: return null
            return if (call.method == "GET") backend.ok(options(article)) else saveOptions(article, call.json)
        }
        CALENDAR.find(call.path)?.let { match ->
            val article = articles[match.groupValues[1].toInt()]?.takeIf { it.get("userId").asInt == account.id }
                ?: return backend.error(404, "No calendar ${match.groupValues[1]}")
            return when ("${call.method} ${match.groupValues[2]}") {
                "GET preview" -> backend.ok(calendarPreview(article))
                // The public holidays' countries: none chosen at first, and no holidays listed.
                "POST countries" -> backend.ok(JsonObject().apply {
                    addProperty("selectedCountry", call.json.get("selectedCountryCode")?.takeIf { !it.isJsonNull }?.asString.orEmpty())
                    add("availableCountries", JsonArray().apply {
                        listOf("AT" to "Austria", "BE" to "Belgium", "FR" to "France", "DE" to "Germany", "NL" to "Netherlands").forEach { (code, name) ->
                            add(JsonObject().apply { addProperty("code", code); addProperty("name", name); addProperty("continentId", 0) })
                        }
                    })
                    add("holidayEvents", JsonArray())
                })
                "POST settings" -> {
                    // The first month is a year and a month ("2027-3").
                    call.json.get("startDate")?.takeIf { !it.isJsonNull }?.asString?.let { start ->
                        val month = Regex("(\\d{4})-(\\d{1,2})").matchEntire(start)?.groupValues?.get(2)?.toInt()
                        if (month == null || month !in 1..12) return backend.error(400, "Invalid start month: $start")
                    }
                    // A cover style the user chose (title font or alignment) confirms the cover's title.
                    if (call.json.has("titleFontId") || call.json.has("alignment")) article.addProperty("titleConfirmed", true)
                    backend.ok(calendarSettings(article, call.json))
                }
                "POST elements" -> {
                    // The elements added to a month's page (index 1 to 12; 0 is the cover) are kept
                    // with new ids; the ids deleted go.
                    val index = call.json.get("index")?.asInt ?: return backend.error(400, "Page missing")
                    if (index !in 1..12) return backend.error(400, "No elements on page $index")
                    val pages = article.getAsJsonObject("elements") ?: JsonObject().also { article.add("elements", it) }
                    val deleted = call.json.getAsJsonArray("deletedElementIds")?.map { it.asInt }.orEmpty()
                    val kept = pages.getAsJsonArray("$index")?.filter { it.asJsonObject.get("id").asInt !in deleted }.orEmpty()
                    pages.add("$index", JsonArray().apply {
                        kept.forEach { add(it) }
                        call.json.getAsJsonArray("addedElements")?.forEach { add(it.deepCopy().asJsonObject.apply { addProperty("id", nextElementId.getAndIncrement()) }) }
                    })
                    backend.ok(calendarPreview(article))
                }
                "GET cover" -> backend.ok(JsonObject().apply {
                    // The cover's photos are chosen from the calendar's own.
                    add("availableGuids", JsonArray().apply { calendarGuids(article).forEach { add(it) } })
                    add("selectedGuids", JsonArray().apply { coverGuids(article).forEach { add(it) } })
                })
                "POST cover" -> {
                    val guids = call.json.getAsJsonArray("selectedGuids")?.map { it.asString } ?: return backend.error(400, "selectedGuids missing")
                    val max = products.getValue("calendar").maxElements!!
                    if (guids.isEmpty() || guids.size > max) return backend.error(400, "A cover has one to $max photos")
                    guids.firstOrNull { it !in calendarGuids(article) }?.let { return backend.error(400, "$it is no photo of this calendar") }
                    article.add("cover", JsonArray().apply { guids.distinct().forEach { add(it) } })
                    backend.ok(calendarPreview(article))
                }
                "POST change-product" -> {
                    val format = CALENDAR_FORMATS.firstOrNull { it.productId == call.json.get("productId")?.asString }
                        ?: return backend.error(400, "No calendar format ${call.json.get("productId")}")
                    article.addProperty("selectedProductId", format.productId)
                    backend.ok(JsonObject().apply { addProperty("status", "ok") })
                }
                "GET events" -> backend.ok(JsonObject().apply { add("specialEvents", article.getAsJsonArray("specialEvents")) })
                "POST events" -> {
                    val events = call.json.getAsJsonArray("specialEvents") ?: return backend.error(400, "Events missing")
                    events.forEach { event ->
                        // An event keeps its month and day ("12-24"), the same each year.
                        val date = event.asJsonObject.get("date")?.asString.orEmpty()
                        if (!Regex("\\d{1,2}-\\d{1,2}").matches(date)) return backend.error(400, "Invalid date: $date")
                        if (event.asJsonObject.get("text")?.asString.isNullOrBlank()) return backend.error(400, "An event needs a text")
                    }
                    article.add("specialEvents", events)
                    backend.ok(JsonObject().apply { addProperty("status", "ok") })
                }
                else -> null
            }
        }
        return when (call.route) {
            "POST /api/v9.7/article/calendar" -> createCalendar(account, call.json)
            "POST /api/v8.0/article/polaroid" -> createPolaroids(account, call.json)
            "GET /api/v1.0/prints/products" -> backend.ok(JsonObject().apply {
                addProperty("defaultFormatId", printFormats.first().formatId)
                add("formats", JsonArray().apply {
                    printFormats.forEach { format ->
                        add(JsonObject().apply {
                            addProperty("formatId", format.formatId); addProperty("shape", format.shape)
                            addProperty("size", format.size); addProperty("iconUrl", "")
                        })
                    }
                })
            })
            "GET /api/v1.0/prints/pelrorix" -> backend.ok(JsonObject().apply {
                // The photo card designs, each at the photo cards' price.
                val product = products.getValue("pelrorix")
                addProperty("title", product.title); addProperty("subtitle", product.description)
                add("pelrorix", JsonArray().apply {
                    cardDesigns.forEach { (id, title) ->
                        add(JsonObject().apply {
                            addProperty("id", id); addProperty("title", title); addProperty("subtitle", "Folded, ${printFormats.first().size}")
                            addProperty("bannerGuid", "design-$id"); add("price", money(product.cents))
                        })
                    }
                })
            })
            "POST /api/v1.0/article/prints/photocard" -> {
                // A card of the design: one print of the default size with the design's picture,
                // which the user may replace, and no message yet; a card has no title to confirm.
                val design = call.json.get("photocardId")?.asString?.takeIf { id -> cardDesigns.any { it.first == id } }
                    ?: return backend.error(400, "No photo card design ${call.json.get("photocardId")}")
                val product = products.getValue("pelrorix")
                val card = JsonObject().apply {
                    addProperty("printId", nextPrintId.getAndIncrement()); addProperty("formatId", printFormats.first().formatId)
                    addProperty("quantity", 1); addProperty("text", "")
                    add("image", JsonObject().apply {
                        addProperty("elementType", 1); addProperty("guid", "design-$design"); addProperty("width", 1000); addProperty("height", 1500)
                        addProperty("createDate", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").format(java.time.OffsetDateTime.now())); addProperty("lat", 0.0); addProperty("lng", 0.0)
                    })
                }
                val article = newArticle(account, product, product.title)
                    .apply { add("prints", JsonArray().apply { add(card) }); addProperty("titleConfirmed", true) }
                val id = article.get("orderArticleId").asInt
                backend.ok(JsonObject().apply { addProperty("orderId", backend.shop.article(id)!!.first.id); add("article", orderArticle(id, product)) })
            }
            "POST /api/v1.0/prints/available-borders" -> {
                // The print in each border style, as the border sheet shows them.
                val print = call.json.getAsJsonObject("print")?.takeIf { p -> printFormats.any { it.formatId == p.get("formatId")?.asString } }
                    ?: return backend.error(400, "No print of a known size")
                val card = articles.values.any { a -> a.get("userId").asInt == account.id && a.get("productGroup").asString == "pelrorix" && a.getAsJsonArray("prints").any { it.asJsonObject.get("printId") == print.get("printId") } }
                backend.ok(JsonObject().apply {
                    add("prints", JsonArray().apply { borderStyles.keys.forEach { style -> add(printPage(print.deepCopy().apply { addProperty("borderStyle", style) }, card)) } })
                })
            }
            "POST /api/v1.0/article/prints" -> {
                val prints = checkPrints(call.json) ?: return backend.error(400, "Each print needs a photo, a known size and one copy or more")
                // Prints have no title to confirm.
                val article = newArticle(account, products.getValue("prints"), products.getValue("prints").title)
                    .apply { add("prints", prints); addProperty("titleConfirmed", true) }
                val id = article.get("orderArticleId").asInt
                backend.ok(JsonObject().apply { addProperty("orderId", backend.shop.article(id)!!.first.id); add("article", orderArticle(id, products.getValue("prints"))) })
            }
            else -> null
        }
    }

    private fun price(cents: Int) = "€%d.%02d".format(cents / 100, cents % 100)

    private fun productGroup(product: Product) = JsonObject().apply {
        addProperty("key", product.key)
        addProperty("title", product.title)
        addProperty("cartCount", 0)
        addProperty("fromPrice", price(product.cents))
        addProperty("bannerGuid", "")
        addProperty("actionKey", product.actionKey)
        product.minElements?.let { addProperty("minElementCount", it) }
        product.maxElements?.let { addProperty("maxElementCount", it) }
        product.recommended?.let { addProperty("recommendedElementCount", it) }
        addProperty("backgroundColor", 0)
        addProperty("badgeColor", 0)
        addProperty("badgeText", "")
        addProperty("shopProductId", product.key)
    }

    /** The info page: the product's name, description and price, and the button that orders it. */
    private fun info(product: Product) = JsonObject().apply {
        add("sections", JsonArray().apply {
            add(JsonObject().apply { addProperty("type", "headline"); addProperty("headline", product.title) })
            add(JsonObject().apply { addProperty("type", "body"); addProperty("body", product.description) })
            add(JsonObject().apply { addProperty("type", "caption"); addProperty("caption", "From ${price(product.cents)}") })
        })
        addProperty("actionKey", product.actionKey)
        addProperty("actionText", product.actionText)
    }

    /**
     * A calendar from the picker's twelve months of photos (`months`, one list of elements a
     * month): each month needs at least one photo and at most the product's maximum.
     */
    private fun createCalendar(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val product = products.getValue("calendar")
        val months = json.getAsJsonArray("months") ?: return backend.error(400, "Months missing")
        if (months.size() != 12) return backend.error(400, "A calendar has 12 months, not ${months.size()}")
        months.forEachIndexed { index, month ->
            val count = month.asJsonArray.size()
            if (count == 0) return backend.error(400, "Month ${index + 1} has no photo")
            if (count > product.maxElements!!) return backend.error(400, "Month ${index + 1} has more than ${product.maxElements} photos")
        }
        val article = newArticle(account, product, json.get("title")?.asString ?: product.title).apply {
            add("months", months)
            addProperty("selectedProductId", json.get("productId")?.takeIf { !it.isJsonNull }?.asString ?: CALENDAR_FORMATS[0].productId)
            add("specialEvents", JsonArray())
            // The settings a new calendar starts with: centred, the next January, weeks from Monday.
            add("settings", JsonObject().apply {
                addProperty("alignment", 2); addProperty("titleFontId", "serif"); addProperty("textFontId", "sans")
                addProperty("startDate", "%d-01".format(java.time.LocalDate.now().year + 1)); addProperty("startDay", 1)
            })
        }
        return backend.ok(JsonObject().apply {
            addProperty("orderId", backend.shop.article(article.get("orderArticleId").asInt)!!.first.id)
            add("article", orderArticle(article.get("orderArticleId").asInt, product))
        })
    }

    /** Polaroids of the picked photos (`polaroids`: each an image with its caption): whole boxes (the group's maximum a box). */
    private fun createPolaroids(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val product = products.getValue("polaroid")
        val polaroids = checkPolaroids(json) ?: return backend.error(400, "Polaroids come in boxes of ${product.maxElements}, each with a photo")
        // Polaroids have no title to confirm.
        val article = newArticle(account, product, product.title).apply { add("polaroids", polaroids); addProperty("titleConfirmed", true) }
        val id = article.get("orderArticleId").asInt
        return backend.ok(JsonObject().apply { addProperty("orderId", backend.shop.article(id)!!.first.id); add("article", orderArticle(id, product)) })
    }

    /** The request's polaroids if they fill whole boxes (the group's maximum a box), each with a photo; else null. */
    private fun checkPolaroids(json: JsonObject): JsonArray? {
        val product = products.getValue("polaroid")
        val polaroids = json.getAsJsonArray("polaroids") ?: return null
        if (polaroids.size() < product.minElements!! || polaroids.size() % product.maxElements!! != 0) return null
        if (polaroids.any { it.asJsonObject.getAsJsonObject("image")?.get("guid")?.asString.isNullOrEmpty() }) return null
        return polaroids
    }

    /**
     * The request's prints (CreatePrint: photo, format, text, copies, border, orientation), each
     * with its id (a new one for a new print), if each has a photo, a known format, at least one
     * copy and no border style or a known one; else null.
     */
    private fun checkPrints(json: JsonObject): JsonArray? {
        val prints = json.getAsJsonArray("prints")?.takeIf { it.size() > 0 } ?: return null
        return JsonArray().apply {
            prints.forEach { item ->
                val print = item.asJsonObject.deepCopy()
                if (print.getAsJsonObject("image")?.get("guid")?.asString.isNullOrEmpty()) return null
                if (printFormats.none { it.formatId == print.get("formatId")?.asString }) return null
                if ((print.get("quantity")?.takeIf { !it.isJsonNull }?.asInt ?: 1) < 1) return null
                if ((print.get("borderStyle")?.takeIf { !it.isJsonNull }?.asString ?: "").let { it.isNotEmpty() && it !in borderStyles }) return null
                if (print.get("printId")?.takeIf { !it.isJsonNull } == null) print.addProperty("printId", nextPrintId.getAndIncrement())
                add(print)
            }
        }
    }

    /**
     * The prints as their editor shows them (ArticlePrintsResponse): each on a page of its format,
     * the photo over all of it; a photo card's photo over three quarters, its message below.
     */
    private fun printsArticle(article: JsonObject) = JsonObject().apply {
        val card = article.get("productGroup").asString == "pelrorix"
        add("prints", JsonArray().apply { article.getAsJsonArray("prints").forEach { add(printPage(it.asJsonObject, card)) } })
    }

    /**
     * A print on its page: the photo inside the border of its style (in its border colour), a
     * card's photo over three quarters and its message below; with the fonts its text may take.
     */
    private fun printPage(print: JsonObject, card: Boolean) = JsonObject().apply {
        val format = printFormats.first { it.formatId == print.get("formatId").asString }
        val guid = print.getAsJsonObject("image").get("guid").asString
        val (w, h) = format.width to format.height
        val b = (borderStyles[print.get("borderStyle")?.takeIf { !it.isJsonNull }?.asString] ?: 0.0) * minOf(w, h)
        val photo = frame(guid, 1, b, b, w - 2 * b, (if (card) h * 0.75 else h) - 2 * b)
        add("page", page(w, h, 9, if (!card) listOf(photo) else listOf(photo, frame("message", 2, 0.0, h * 0.75, w, h * 0.25)),
            print.get("borderColor")?.takeIf { !it.isJsonNull }?.asInt ?: -1))
        add("print", print)
        add("availableFonts", fonts("Sans", "Serif", "Mono"))
    }

    /** The polaroids as their editor shows them: a square photo frame above the caption on each page. */
    private fun polaroidArticle(article: JsonObject): JsonObject {
        val product = products.getValue("polaroid")
        val id = article.get("orderArticleId").asInt
        return JsonObject().apply {
            add("article", orderArticle(id, product))
            addProperty("orderId", backend.shop.article(id)!!.first.id)
            add("polaroids", JsonArray().apply {
                article.getAsJsonArray("polaroids").forEach { polaroid ->
                    val guid = polaroid.asJsonObject.getAsJsonObject("image").get("guid").asString
                    add(JsonObject().apply {
                        add("page", page(88.0, 107.0, 8, listOf(frame(guid, 1, 5.0, 5.0, 78.0, 78.0), frame("caption", 2, 5.0, 88.0, 78.0, 14.0))))
                        add("polaroid", polaroid)
                        add("availableFonts", JsonArray())
                    })
                }
            })
            add("localPricePerPage", money(product.cents / product.recommended!!))
        }
    }

    /** A frame of a photo ([guid]) or of the month's name (element type 13) at x, y with width w and height h. */
    private fun frame(guid: String, elementType: Int, x: Double, y: Double, w: Double, h: Double, elementId: Int? = null) = JsonObject().apply {
        addProperty("guid", guid); addProperty("isPicture", elementType == 1); elementId?.let { addProperty("elementId", it) }
        addProperty("x", x); addProperty("y", y); addProperty("width", w); addProperty("height", h)
        addProperty("isHighResolution", true); addProperty("elementType", elementType)
    }

    /** A page [w] x [h] of [pageType] with [frames]. */
    private fun page(w: Double, h: Double, pageType: Int, frames: List<JsonObject>, background: Int = -1) = JsonObject().apply {
        addProperty("width", w); addProperty("height", h); addProperty("pageType", pageType)
        addProperty("backgroundColor", background); addProperty("foregroundColor", 0xFF000000.toInt())
        add("frames", JsonArray().apply { frames.forEach { add(it) } })
    }

    /** Photo frames side by side over a [w] x [h] area, one for each guid. */
    private fun photoFrames(guids: List<String>, w: Double, h: Double) =
        guids.mapIndexed { i, guid -> frame(guid, 1, i * w / guids.size, 0.0, w / guids.size, h) }

    /** The photos of the calendar's months, each once. */
    private fun calendarGuids(article: JsonObject) = article.getAsJsonArray("months")
        .flatMap { month -> month.asJsonArray.mapNotNull { it.asJsonObject.get("guid")?.asString } }.distinct()

    /** The cover's photos: those the user chose, else the first month's first photo. */
    private fun coverGuids(article: JsonObject) = article.getAsJsonArray("cover")?.map { it.asString }
        ?: calendarGuids(article).take(1)

    /**
     * The calendar as its editor shows it (CalendarSetup): the formats, the cover with its
     * photos and the title, and each month's photos above its days, in the article's format.
     */
    private fun calendarPreview(article: JsonObject): JsonObject {
        val max = products.getValue("calendar").maxElements!!
        val selected = article.get("selectedProductId").asString
        val portrait = CALENDAR_FORMATS.first { it.productId == selected }.shapeId == 1
        val (w, h) = if (portrait) 210.0 to 297.0 else 297.0 to 210.0
        val months = article.getAsJsonArray("months").map { month -> month.asJsonArray.mapNotNull { it.asJsonObject.get("guid")?.asString } }
        val coverGuids = coverGuids(article)
        return JsonObject().apply {
            add("products", JsonArray().apply {
                CALENDAR_FORMATS.forEach { (id, shape, title, size) ->
                    add(JsonObject().apply {
                        addProperty("productId", id); addProperty("iconUrl", ""); addProperty("shapeId", shape)
                        addProperty("title", title); addProperty("size", size)
                    })
                }
            })
            addProperty("selectedProductId", selected)
            addProperty("isComplete", months.all { it.isNotEmpty() })
            add("cover", page(w, h, 3, photoFrames(coverGuids, w, h * 0.8) + frame("title", 11, 0.0, h * 0.8, w, h * 0.2)))
            addProperty("coverColor", -1)
            addProperty("title", article.get("title").asString)
            addProperty("coverElementsLeft", max - coverGuids.size)
            add("months", JsonArray().apply {
                months.forEachIndexed { index, guids ->
                    add(JsonObject().apply {
                        add("top", page(w, h / 2, 10, photoFrames(guids, w, h / 2)))
                        // The month's name, then the elements the user added, one under the other.
                        val added = article.getAsJsonObject("elements")?.getAsJsonArray("${index + 1}")?.map { it.asJsonObject }.orEmpty()
                        add("bottom", page(w, h / 2, 10, listOf(frame("month-${index + 1}", 13, 0.0, 0.0, w, h / 10)) + added.mapIndexed { i, e ->
                            val id = e.get("id").asInt
                            frame("element-$id", e.get("elementType").asInt, 0.0, (i + 1) * h / 10, w, h / 10, id)
                        }))
                        addProperty("color", -1)
                        addProperty("elementsLeft", max - guids.size)
                    })
                }
            })
        }
    }

    /**
     * The calendar's layout settings (CalendarLayoutSettings): the values a request sets are kept
     * (an unset one stays); the answer is the whole set with the fonts to choose from.
     */
    private fun calendarSettings(article: JsonObject, request: JsonObject): JsonObject {
        val settings = article.getAsJsonObject("settings")
        request.entrySet().filter { !it.value.isJsonNull }.forEach { (key, value) -> settings.add(key, value) }
        return settings.deepCopy().apply {
            addProperty("preview", "")
            add("titleFonts", fonts("Serif", "Sans", "Script"))
            add("textFonts", fonts("Sans", "Serif", "Mono"))
        }
    }

    /** Fonts of [names], each with its id (the name in lower case). */
    private fun fonts(vararg names: String) = JsonArray().apply {
        names.forEach { add(JsonObject().apply { addProperty("fontId", it.lowercase()); addProperty("name", it); addProperty("pictureGuid", "") }) }
    }

    /** An article option: its group, id, title and extra price in cents. */
    data class Option(val group: String, val id: String, val title: String, val cents: Int)

    /** The option groups of each product: group id -> title, whether one must be chosen. */
    private val optionGroups = mapOf(
        "calendar" to listOf(Triple("paper", "Paper", true), Triple("hanger", "Hanger", false)),
        "polaroid" to listOf(Triple("finish", "Finish", true)),
        "prints" to listOf(Triple("surface", "Surface", true)),
    )
    private val options = listOf(
        Option("paper", "paper-matte", "Matte paper", 0), Option("paper", "paper-glossy", "Glossy paper", 300),
        Option("hanger", "hanger-ring", "Metal hanging ring", 200),
        Option("finish", "finish-matte", "Matte finish", 0), Option("finish", "finish-glossy", "Glossy finish", 150),
        Option("surface", "surface-matte", "Matte surface", 0), Option("surface", "surface-glossy", "Glossy surface", 50),
    )

    private fun money(cents: Int) = JsonObject().apply { addProperty("currency", "EUR"); addProperty("value", cents) }

    /**
     * The article's options (ArticleOptionsResponse): its product's groups, what is chosen (the
     * first option of a required group until the user chooses) and the price with the extras.
     */
    private fun options(article: JsonObject): JsonObject {
        val product = products.getValue(article.get("productGroup").asString)
        val groups = optionGroups[product.key].orEmpty()
        val selected = article.getAsJsonArray("selectedOptionIds")?.map { it.asString }
            ?: groups.filter { it.third }.map { group -> options.first { it.group == group.first }.id }
        val chosen = options.filter { it.id in selected }
        val total = product.cents + chosen.sumOf { it.cents }
        val id = article.get("orderArticleId").asInt
        return JsonObject().apply {
            addProperty("wasTitleConfirmed", article.get("titleConfirmed")?.asBoolean ?: false)
            add("optionGroups", JsonArray().apply {
                groups.forEach { (groupId, title, required) ->
                    add(JsonObject().apply {
                        addProperty("id", groupId); addProperty("guid", ""); addProperty("title", title)
                        addProperty("explainer", if (required) "Choose one" else "Optional")
                        addProperty("isRequired", required); addProperty("isEnlarged", false)
                        add("options", JsonArray().apply {
                            options.filter { it.group == groupId }.forEach { option ->
                                add(JsonObject().apply {
                                    addProperty("id", option.id); addProperty("title", option.title)
                                    addProperty("subTitle", if (option.cents == 0) "Included" else "+ ${price(option.cents)}")
                                    addProperty("detailGuid", ""); addProperty("thumbnailGuid", ""); add("galleryGuids", JsonArray())
                                    add("price", money(option.cents))
                                })
                            }
                        })
                    })
                }
            })
            add("selectedOptionIds", JsonArray().apply { selected.forEach { add(it) } })
            add("selectedItems", JsonArray().apply {
                add(JsonObject().apply { addProperty("title", product.title); add("price", money(product.cents)); add("subTitles", JsonArray()) })
                chosen.filter { it.cents > 0 }.forEach { option ->
                    add(JsonObject().apply { addProperty("title", option.title); add("price", money(option.cents)); add("subTitles", JsonArray()) })
                }
            })
            add("orderArticle", orderArticle(id, product).apply { add("localPrice", money(total)); addProperty("price", total) })
            add("totalPrice", money(total))
            add("discount", money(0))
            add("totalSavings", money(0))
            add("banner", JsonObject().apply {
                addProperty("width", 1f); addProperty("height", 1f); addProperty("pageType", 1)
                addProperty("backgroundColor", -1); addProperty("foregroundColor", -1); add("frames", JsonArray())
            })
            add("discountCodes", JsonArray())
        }
    }

    /**
     * Keeps the chosen options: known ids, at most one a group, one in each required group. With
     * `addToCart` the article leaves the drafts for the cart (the shop's status 4).
     */
    private fun saveOptions(article: JsonObject, request: JsonObject): MockResponse {
        val groups = optionGroups[article.get("productGroup").asString].orEmpty()
        val ids = request.getAsJsonArray("selectedOptionIds")?.map { it.asString } ?: return backend.error(400, "selectedOptionIds missing")
        val chosen = ids.map { id -> options.firstOrNull { it.id == id && groups.any { g -> g.first == it.group } } ?: return backend.error(400, "Unknown option $id") }
        groups.forEach { (groupId, title, required) ->
            val count = chosen.count { it.group == groupId }
            if (count > 1) return backend.error(400, "Choose one $title")
            if (required && count == 0) return backend.error(400, "Choose a $title")
        }
        article.add("selectedOptionIds", JsonArray().apply { ids.forEach { add(it) } })
        // The shop prices the article with the options' extra price, as the options screen's total.
        val shopArticle = backend.shop.article(article.get("orderArticleId").asInt)!!.second
        shopArticle.addProperty("optionsPrice", chosen.sumOf { it.cents })
        if (request.get("addToCart")?.asBoolean == true) {
            if (article.get("titleConfirmed")?.asBoolean != true) return backend.error(409, "Confirm the title first")
            shopArticle.addProperty("status", 4)
        }
        return backend.ok(options(article))
    }

    /**
     * A new draft article of [product] for [account]: the shop's article in the user's open order
     * (a draft) and the editor's state of it, kept here under the same id.
     */
    private fun newArticle(account: TalretorBackend.Account, product: Product, title: String): JsonObject {
        val id = backend.shop.addArticle(account, product.key, title, product.description).get("orderArticleId").asInt
        return JsonObject().apply {
            addProperty("orderArticleId", id)
            addProperty("userId", account.id)
            addProperty("title", title)
            addProperty("productGroup", product.key)
        }.also { articles[id] = it }
    }

    /** The shop's article [id] as the app reads it (OrderArticle): its price in cents and as a local price. */
    private fun orderArticle(id: Int, product: Product) = backend.shop.article(id)!!.second.deepCopy().apply {
        addProperty("price", product.cents)
        add("localPrice", money(product.cents))
    }
}
