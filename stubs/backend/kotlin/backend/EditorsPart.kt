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
        val key: String, val title: String, val description: String, val cents: Int,
        val minElements: Int?, val maxElements: Int?, val recommended: Int?, val actionKey: String, val actionText: String,
    )

    /** The print products on sale; keyed by the product group's key. */
    val products = listOf(
        Product("book", "Photo book", "Your journal's entries and photos as a hardcover book.", 3999, 20, 300, 60, "ORDER", "Create your book"),
        Product("calendar", "Calendar", "A wall calendar with one or more of your photos for each month.", 2499, 1, 4, 1, "CALENDAR_ORDER", "Create your calendar"),
        Product("polaroid", "Polaroids", "Your photos as retro prints with a white frame and a caption.", 1299, 12, 60, 24, "POLAROID_ORDER", "Create your polaroids"),
        Product("prints", "Prints", "Your photos printed on matte or glossy paper, in the sizes you choose.", 99, 1, 500, 20, "PRINTS_ORDER", "Create your prints"),
        Product("pelrorix", "Photo cards", "Folded cards with your photos and a message inside.", 399, 1, 1, 1, "PELRORIX_ORDER", "Create your photo card"),
    ).associateBy { it.key }

    /** The articles the editors created: order article id -> article (its owner in `userId`). */
    val articles = ConcurrentHashMap<Int, JsonObject>()

    private companion object {
        val PRODUCT_GROUP = Regex("^/api/v7\\.9/product-group/([^/]+)$")
        val PRODUCT_INFO = Regex("^/api/v9\\.5/product-group/([^/]+)/info$")
    }

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? {
        PRODUCT_GROUP.find(call.path)?.takeIf { call.method == "GET" }?.let { match ->
            val product = products[match.groupValues[1]] ?: return backend.error(404, "No product ${match.groupValues[1]}")
            return backend.ok(JsonObject().apply { add("productGroup", productGroup(product)) })
        }
        PRODUCT_INFO.find(call.path)?.takeIf { call.method == "GET" }?.let { match ->
            val product = products[match.groupValues[1]] ?: return backend.error(404, "No product ${match.groupValues[1]}")
            return backend.ok(info(product))
        }
        return when (call.route) {
            "POST /api/v9.7/article/calendar" -> createCalendar(account, call.json)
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
        val article = newArticle(account, product, json.get("title")?.asString ?: product.title).apply { add("months", months) }
        return backend.ok(JsonObject().apply { addProperty("orderId", 0); add("article", article.deepCopy().apply { remove("months"); remove("userId") }) })
    }

    /** A new draft article of [product] for [account]. */
    private fun newArticle(account: TalretorBackend.Account, product: Product, title: String): JsonObject {
        val id = backend.ids.incrementAndGet()
        return JsonObject().apply {
            addProperty("orderArticleId", id)
            addProperty("userId", account.id)
            addProperty("trackingEurPrice", product.cents)
            add("price", JsonObject().apply { addProperty("currency", "EUR"); addProperty("value", product.cents) })
            addProperty("quantity", 1)
            addProperty("status", 1)
            addProperty("title", title)
            addProperty("subTitle", product.description)
            addProperty("productGroup", product.key)
            add("cover", JsonObject())
            add("optionItems", JsonArray())
            add("actionItems", JsonArray())
            addProperty("token", java.util.UUID.randomUUID().toString())
            addProperty("productId", product.key)
        }.also { articles[id] = it }
    }
}
