/*
 * The backend stand-in's endpoints of the print shop, cart, checkout, orders, referral and support.
 * Stand-in for the print backend: a catalogue of product groups with prices, one open order (the
 * cart) per user with its articles, address, shipping and discount codes, the orders placed from
 * it, the user's referral credits and welcome discount offer. Prices are computed from that state. Adyen payment can't be
 * had: the payment endpoints refuse as for an unpaid payment; an order whose total a voucher covers
 * is placed without one. The article editors add articles to the cart through [addArticle].
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

internal class ShopPart(backend: TalretorBackend) : BackendPart(backend) {

    /** A product group of the shop: its key, title and price (cents) of one article. */
    class Product(val key: String, val title: String, val price: Int, val color: Int)

    /** An order: the open one is the cart; a placed one has a status (OrderListItem.OrderStatus). */
    class Order(val id: Int, val userId: Int) {
        val articles = ArrayList<JsonObject>()
        var address: JsonObject? = null
        var shippingType = 0
        val discountCodes = LinkedHashSet<String>()
        var statusId = 0
        var placed = 0L
        var summary = JsonObject()
    }

    val products = listOf(
        Product("book", "Photo book", 2999, 0xFFE8D5B7.toInt()),
        Product("calendar", "Calendar", 1999, 0xFFC7E0F4.toInt()),
        Product("polaroid", "Polaroids", 999, 0xFFF4D0C7.toInt()),
        Product("prints", "Prints", 499, 0xFFD4EDC9.toInt()),
        Product("pelrorix", "Photo cards", 1299, 0xFFE4D4F4.toInt()),
    )

    /** Shipping types (print.model.ShippingType) with price (cents) and days on the way. */
    private val shipping = mapOf(1 to Triple(499, 5, 8), 2 to Triple(799, 3, 5), 3 to Triple(1499, 1, 2))

    /** Voucher codes and the amount (cents) each takes off the order. */
    val vouchers = ConcurrentHashMap(mapOf("WELCOME5" to 500, "GIFT100" to 10000))

    /** Each user's referral credits (cents): 10 euros for each order placed with their invite code. */
    val referralCredits = ConcurrentHashMap<Int, Int>()

    val orders = ConcurrentHashMap<Int, Order>()
    private val openOrders = ConcurrentHashMap<Int, Int>()
    private val articles = ConcurrentHashMap<Int, Int>()

    private companion object {
        val ORDER = Regex("^/api/v10\\.2/order/(\\d+)$")
        val ORDER_PART = Regex("^/api/v[0-9.]+/order/(\\d+)/(address|discounts|discount|discount/remove|shipping|place|cancel|status|adyen/payment/methods|adyen/payment|adyen/payment/details)$")
        val ARTICLE = Regex("^/api/v[0-9.]+/article/(\\d+)/(quantity|copy|reorder)$")
        const val DAY = 24 * 3600 * 1000L
    }

    /** The user's open order (the cart), created when there is none. */
    fun openOrder(account: TalretorBackend.Account): Order = synchronized(this) {
        openOrders[account.id]?.let { orders[it] } ?: Order(backend.ids.incrementAndGet(), account.id).also {
            orders[it.id] = it
            openOrders[account.id] = it.id
        }
    }

    /**
     * Adds an article of [productGroup] to the user's open order: a draft (OrderArticle.DRAFT = 1)
     * until it is added to the cart (ADDED_TO_CART = 4). Returns the article, whose
     * "orderArticleId" the editors use.
     */
    fun addArticle(account: TalretorBackend.Account, productGroup: String, title: String, subTitle: String = "", status: Int = 1): JsonObject {
        val order = openOrder(account)
        val id = backend.ids.incrementAndGet()
        val article = JsonObject().apply {
            addProperty("orderArticleId", id)
            addProperty("productGroup", productGroup)
            addProperty("title", title)
            addProperty("subTitle", subTitle)
            addProperty("status", status)
            addProperty("quantity", 1)
            addProperty("token", "article-$id")
            add("cover", JsonObject().apply {
                addProperty("width", 1f); addProperty("height", 1f); addProperty("pageType", 1)
                addProperty("backgroundColor", -1); addProperty("foregroundColor", -1); add("frames", JsonArray())
            })
            add("items", JsonArray())
            add("actionItems", JsonArray())
        }
        synchronized(order) { order.articles += article }
        articles[id] = order.id
        return article
    }

    /** The order holding article [articleId], with the article. */
    fun article(articleId: Int): Pair<Order, JsonObject>? = articles[articleId]?.let { orders[it] }?.let { order ->
        order.articles.firstOrNull { it.get("orderArticleId").asInt == articleId }?.let { order to it }
    }

    private fun price(cents: Int) = JsonObject().apply { addProperty("currency", "EUR"); addProperty("value", cents) }

    /** An article's price (cents): its product's, with the extra price of the options chosen for it ([EditorsPart]'s "optionsPrice"). */
    private fun unitPrice(article: JsonObject) =
        (products.firstOrNull { it.key == article.get("productGroup").asString }?.price ?: 0) + (article.get("optionsPrice")?.asInt ?: 0)

    /** The order as the app's OrderSummary: articles with prices, shipping, discounts and totals. */
    fun summary(order: Order): JsonObject = synchronized(order) {
        val inCart = order.articles.filter { it.get("status").asInt != 1 }
        order.articles.forEach { article ->
            val unit = unitPrice(article)
            article.add("localPrice", price(unit * article.get("quantity").asInt))
            article.addProperty("price", unit * article.get("quantity").asInt)
        }
        val total = inCart.sumOf { unitPrice(it) * it.get("quantity").asInt }
        val (shippingPrice, minDays, maxDays) = shipping[order.shippingType] ?: Triple(0, 0, 0)
        val discount = minOf(order.discountCodes.sumOf { codeValue(it) }, total + shippingPrice)
        val discountWithoutShipping = minOf(discount, total)
        val billed = total + shippingPrice - discount
        val now = System.currentTimeMillis()
        JsonObject().apply {
            addProperty("orderId", order.id)
            add("discountLocalPrice", price(discount))
            add("shippingLocalPrice", price(shippingPrice))
            add("billedLocalPrice", price(billed))
            add("totalPriceWithoutShipping", price(total))
            add("discountPriceWithoutShipping", price(discountWithoutShipping))
            add("billedPriceWithoutShipping", price(total - discountWithoutShipping))
            add("topUpToMinPrice", price(0))
            add("chargedPrice", price(billed))
            add("billedPriceTracking", price(billed))
            addProperty("priceInfo", "Incl. VAT")
            addProperty("shippingTypeId", order.shippingType)
            addProperty("shippingMinDate", now + minDays * DAY)
            addProperty("shippingMaxDate", now + maxDays * DAY)
            order.address?.let { add("address", addressState(order, it).get("address")) }
            add("appliedDiscounts", JsonArray().apply { order.discountCodes.forEach { add(discountItem(it)) } })
            addProperty("availableDiscounts", order.discountCodes.size)
            add("articles", JsonArray().apply { order.articles.forEach { add(it) } })
        }.also { order.summary = it }
    }

    private fun discountItem(code: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("title", code)
        addProperty("subTitle", "Voucher")
        addProperty("value", "-€%.2f".format(codeValue(code) / 100.0))
        addProperty("thumbnailGuid", "")
    }

    private fun productGroups(account: TalretorBackend.Account, shown: List<Product> = products) = JsonArray().apply {
        val cart = openOrders[account.id]?.let { orders[it] }?.articles.orEmpty()
        shown.forEach { product ->
            add(JsonObject().apply {
                addProperty("key", product.key)
                addProperty("title", product.title)
                addProperty("cartCount", cart.count { it.get("productGroup").asString == product.key })
                addProperty("fromPrice", "€%.2f".format(product.price / 100.0))
                addProperty("bannerGuid", "")
                addProperty("actionKey", product.key.uppercase() + "_INFO")
                addProperty("backgroundColor", product.color)
                addProperty("badgeColor", 0)
                addProperty("badgeText", "")
                addProperty("shopProductId", product.key)
            })
        }
    }

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? {
        val path = call.path
        when (call.route) {
            "GET /api/v1.2/shop" -> {
                // A sub-shop (shopId) is a product group's own shop: that group, under its title.
                val shopId = call.request.requestUrl?.queryParameter("shopId")
                val subShop = products.filter { it.key == shopId }
                if (shopId != null && subShop.isEmpty()) return backend.error(404, "No such shop")
                return ok(JsonObject().apply {
                    add("productGroups", productGroups(account, if (shopId != null) subShop else products))
                    if (shopId != null) {
                        addProperty("shopTitle", subShop.first().title)
                        addProperty("shopOriginalId", shopId)
                    } else {
                        add("referralCredits", price(credits(account)))
                        ordersOf(account).firstOrNull()?.let { add("latestOrder", listItem(it)) }
                    }
                })
            }
            // A welcome discount (Offer type 1) until the user's first order is placed.
            "GET /api/v1.0/user/offers" -> return ok(JsonObject().apply {
                add("offers", JsonArray().apply {
                    if (ordersOf(account).isEmpty()) add(JsonObject().apply {
                        addProperty("offerType", 1)
                        add("options", JsonObject().apply {
                            addProperty("percentage", 10)
                            addProperty("expirationDate", System.currentTimeMillis() + 7 * DAY)
                        })
                    })
                })
            })
            "GET /api/v1.2/shop/product-groups" -> return ok(JsonObject().apply { add("productGroups", productGroups(account)) })
            "POST /api/v10.2/order" -> return ok(summary(openOrder(account)))
            // The user's cart, empty until something is put into it.
            "GET /api/v10.2/order" -> return ok(summary(openOrder(account)))
            "GET /api/v6.5/user/orders" -> return ok(JsonObject().apply {
                add("orders", JsonArray().apply { ordersOf(account).forEach { add(listItem(it)) } })
            })
            "GET /api/v6.3/user/credits" -> return ok(JsonObject().apply {
                add("referralCreditsPrice", price(credits(account)))
                add("creditsToGivePrice", price(1000))
                add("creditsToReceivePrice", price(1000))
                add("maxReferralCreditsPrice", price(10000))
                addProperty("inviteCode", inviteCode(account))
                addProperty("link", "${backend.url}invite/${inviteCode(account)}")
            })
        }
        ORDER.find(path)?.let { match ->
            val order = orders[match.groupValues[1].toInt()]?.takeIf { it.userId == account.id } ?: return backend.error(404, "No such order")
            return if (call.method == "GET") ok(summary(order)) else null
        }
        ARTICLE.find(path)?.let { match ->
            val (order, article) = article(match.groupValues[1].toInt())?.takeIf { it.first.userId == account.id }
                ?: return backend.error(404, "No such article")
            return articleRoute(account, order, article, match.groupValues[2], call)
        }
        ORDER_PART.find(path)?.let { match ->
            val order = orders[match.groupValues[1].toInt()]?.takeIf { it.userId == account.id } ?: return backend.error(404, "No such order")
            return orderRoute(account, order, match.groupValues[2], call)
        }
        return null
    }

    private fun ok(body: Any) = backend.ok(body)

    private fun articleRoute(account: TalretorBackend.Account, order: Order, article: JsonObject, action: String, call: Call): MockResponse =
        when (action) {
            "quantity" -> {
                val quantity = call.json.get("quantity")?.asInt ?: return backend.error(400, "Quantity missing")
                synchronized(order) {
                    // Quantity 0 takes the article out of the order (the drafts' delete).
                    if (quantity <= 0) order.articles.remove(article) else article.addProperty("quantity", quantity)
                }
                ok(summary(order))
            }
            "copy" -> {
                copyArticle(account, article, article.get("status").asInt)
                ok(summary(order))
            }
            // A placed order's article goes again into the open order, into the cart.
            else -> {
                copyArticle(account, article, 4)
                ok(JsonObject())
            }
        }

    /**
     * A copy of [article] in the user's open order, with [status]: its chosen options' price, and
     * the content that the editors and the book part keep under its id, kept under the copy's.
     */
    private fun copyArticle(account: TalretorBackend.Account, article: JsonObject, status: Int) {
        val id = article.get("orderArticleId").asInt
        val copy = backend.book.books[id]?.let { this.article(backend.book.copy(account, it).id)!!.second }
            ?: addArticle(account, article.get("productGroup").asString, article.get("title").asString, article.get("subTitle").asString)
        copy.addProperty("status", status)
        article.get("optionsPrice")?.let { copy.add("optionsPrice", it) }
        val copyId = copy.get("orderArticleId").asInt
        backend.editors.articles[id]?.let { backend.editors.articles[copyId] = it.deepCopy().apply { addProperty("orderArticleId", copyId) } }
    }

    private fun orderRoute(account: TalretorBackend.Account, order: Order, action: String, call: Call): MockResponse = when (action) {
        "address" -> if (call.method == "GET") ok(addressState(order, order.address ?: emptyAddress(account))) else saveAddress(order, call.json)
        "discounts" -> ok(discountState(order))
        "discount" -> {
            val code = call.json.get("discountCode")?.asString?.trim()?.uppercase().orEmpty()
            if (!vouchers.containsKey(code) && referrer(code, account) == null) backend.error(404, "The discount code \"$code\" is not valid")
            else { synchronized(order) { order.discountCodes += code }; ok(discountState(order)) }
        }
        "discount/remove" -> {
            synchronized(order) { order.discountCodes -= call.json.get("discountCode")?.asString?.trim()?.uppercase().orEmpty() }
            ok(discountState(order))
        }
        "shipping" -> {
            call.json.get("shippingTypeId")?.asInt?.takeIf { it in shipping }?.let { order.shippingType = it }
            if (order.shippingType == 0) order.shippingType = 2
            val now = System.currentTimeMillis()
            ok(JsonObject().apply {
                add("options", JsonArray().apply {
                    shipping.forEach { (type, value) ->
                        add(JsonObject().apply {
                            addProperty("shippingTypeId", type)
                            addProperty("minDays", value.second)
                            addProperty("maxDays", value.third)
                            addProperty("minDate", now + value.second * DAY)
                            addProperty("maxDate", now + value.third * DAY)
                            add("localPrice", price(value.first))
                        })
                    }
                })
                addProperty("recommendedShippingType", 2)
            })
        }
        "place" -> place(account, order)
        "cancel" -> if (call.method == "GET") ok(JsonObject().apply {
            addProperty("title", "Cancel your order")
            addProperty("description", "Tell us why you cancel order ${order.id}.")
            addProperty("buttonText", "Cancel my order")
            addProperty("requireSupport", false)
            add("reasons", JsonArray().apply {
                listOf("I ordered by mistake", "I want to change my order", "Other reason").forEachIndexed { i, name ->
                    add(JsonObject().apply { addProperty("id", i + 1); addProperty("name", name) })
                }
            })
        }) else when {
            order.statusId != 5 -> backend.error(409, "This order can no longer be cancelled")
            else -> { order.statusId = 8; ok(JsonObject().apply { addProperty("status", "Your order has been cancelled.") }) }
        }
        "status" -> ok(JsonObject().apply {
            add("orderItem", listItem(order))
            add("shippingStatuses", JsonArray())
            addProperty("isDelivered", false)
        })
        "adyen/payment/methods" -> ok(JsonObject().apply {
            add("paymentMethods", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("name", "Credit Card")
                    addProperty("type", "scheme")
                    add("brands", JsonArray().apply { add("visa"); add("mc") })
                })
            })
        })
        // No payment can be made here: the payment is refused as an unpaid one.
        else -> backend.error(402, "The payment was refused")
    }

    /** A free order (billed 0) is placed; one with a price to pay waits for a payment, which is refused. */
    fun place(account: TalretorBackend.Account, order: Order): MockResponse {
        val summary = summary(order)
        if (openOrders[account.id] != order.id) return backend.error(409, "This order has been placed")
        if (order.articles.none { it.get("status").asInt != 1 }) return backend.error(400, "Your shopping bag is empty")
        if (summary.getAsJsonObject("billedLocalPrice").get("value").asInt > 0) return backend.error(402, "The payment was refused")
        synchronized(this) {
            // Drafts stay in a new open order; the cart's articles are the placed order.
            val drafts = order.articles.filter { it.get("status").asInt == 1 }
            order.articles.removeAll(drafts.toSet())
            order.statusId = 5
            order.discountCodes.mapNotNull { referrer(it, account) }.forEach { referralCredits.merge(it.id, 1000, Int::plus) }
            order.placed = System.currentTimeMillis()
            openOrders.remove(account.id)
            if (drafts.isNotEmpty()) openOrder(account).let { open ->
                open.articles += drafts
                drafts.forEach { articles[it.get("orderArticleId").asInt] = open.id }
            }
        }
        return ok(JsonObject().apply { addProperty("status", "Your order has been placed.") })
    }

    private fun ordersOf(account: TalretorBackend.Account) =
        orders.values.filter { it.userId == account.id && it.statusId != 0 }.sortedByDescending { it.placed }

    /** A placed order as the app's OrderListItem. */
    private fun listItem(order: Order): JsonObject {
        val summary = summary(order)
        return JsonObject().apply {
            addProperty("orderId", order.id)
            addProperty("orderDate", order.placed)
            // A placed order is delivered at the latest the shipping type's days after it was placed.
            addProperty("shippingMaxDate", order.placed + (shipping[order.shippingType]?.third ?: 0) * DAY)
            addProperty("shippingTypeId", order.shippingType)
            addProperty("statusId", order.statusId)
            addProperty("status", mapOf(2 to "Waiting for payment", 5 to "In production", 6 to "Shipped", 8 to "Cancelled")[order.statusId] ?: "")
            addProperty("statusEmoji", mapOf(2 to "🙇", 5 to "💪", 6 to "📭", 8 to "✅")[order.statusId] ?: "🎉")
            addProperty("color", 0xFFFFFFFF.toInt())
            addProperty("graceDays", 0)
            addProperty("canCancel", order.statusId == 5)
            add("articles", summary.getAsJsonArray("articles"))
        }
    }

    private fun discountState(order: Order) = JsonObject().apply {
        add("appliedDiscounts", JsonArray().apply { order.discountCodes.forEach { add(discountItem(it)) } })
        add("discounts", JsonArray())
    }

    private fun emptyAddress(account: TalretorBackend.Account) = JsonObject().apply {
        addProperty("firstName", account.profile.get("firstName")?.asString ?: "")
        addProperty("recipientName", account.profile.get("lastName")?.asString ?: "")
        for (key in listOf("company", "phone", "address1", "address2", "city", "region", "postalCode")) addProperty(key, "")
        addProperty("countryCode", "NL")
    }

    /** The address fields the order needs, each with its error for [address] ("" when right). */
    private val fields = listOf("firstName" to "First name", "recipientName" to "Last name", "address1" to "Street and number",
        "postalCode" to "Postal code", "city" to "City", "countryCode" to "Country")

    private fun errorOf(key: String, address: JsonObject): String {
        val value = address.get(key)?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        return when {
            value.isEmpty() -> "This field is required"
            key == "postalCode" && address.get("countryCode")?.asString == "NL" && !value.matches(Regex("\\d{4} ?[A-Za-z]{2}")) ->
                "Enter a postal code like 1234 AB"
            key == "countryCode" && countries.none { it.first == value } -> "We don't ship to this country"
            else -> ""
        }
    }

    private val countries = listOf("NL" to "Netherlands", "DE" to "Germany", "BE" to "Belgium", "FR" to "France",
        "GB" to "United Kingdom", "US" to "United States")

    private fun addressState(order: Order, address: JsonObject) = JsonObject().apply {
        add("address", address.deepCopy().apply {
            // Every field of the address is in the answer, "" where it has none.
            for (key in listOf("firstName", "recipientName", "company", "phone", "address1", "address2", "city", "region",
                "postalCode", "countryCode")) if (!has(key)) addProperty(key, "")
            addProperty("orderId", order.id)
            add("formattedAddress", JsonArray().apply {
                listOf("${address.get("firstName")?.asString.orEmpty()} ${address.get("recipientName")?.asString.orEmpty()}",
                    address.get("address1")?.asString.orEmpty(),
                    "${address.get("postalCode")?.asString.orEmpty()} ${address.get("city")?.asString.orEmpty()}",
                    address.get("countryCode")?.asString.orEmpty()).map { it.trim() }.filter { it.isNotEmpty() }.forEach { add(it) }
            })
        })
        add("countries", JsonArray().apply {
            countries.forEach { (code, name) -> add(JsonObject().apply { addProperty("code", code); addProperty("name", name); addProperty("continentId", 1) }) }
        })
        addProperty("isValid", order.address != null && fields.all { errorOf(it.first, order.address!!).isEmpty() })
        add("fields", JsonArray().apply {
            fields.forEach { (key, title) ->
                add(JsonObject().apply {
                    addProperty("key", key)
                    addProperty("title", title)
                    addProperty("error", errorOf(key, address))
                    addProperty("required", true)
                    addProperty("expanded", true)
                })
            }
        })
    }

    /** A complete address is saved on the order; one with a wrong field is answered with its errors. */
    private fun saveAddress(order: Order, json: JsonObject): MockResponse {
        val address = emptyAddress(backend.accounts[order.userId]!!).apply {
            for ((key, value) in json.entrySet()) if (key != "force" && key != "formattedAddress" && !value.isJsonNull) add(key, value)
        }
        if (fields.all { errorOf(it.first, address).isEmpty() }) order.address = address
        return ok(addressState(order, address))
    }

    fun credits(account: TalretorBackend.Account) = referralCredits[account.id] ?: 0

    /** The other user whose invite code [code] is. */
    private fun referrer(code: String, account: TalretorBackend.Account) =
        backend.accounts.values.firstOrNull { it.id != account.id && inviteCode(it) == code }

    /** What a code takes off: a voucher's amount, or a friend's invite code's 10 euros. */
    private fun codeValue(code: String) = vouchers[code] ?: if (code.startsWith("TAL")) 1000 else 0

    fun inviteCode(account: TalretorBackend.Account) = "TAL${account.id}"
}
