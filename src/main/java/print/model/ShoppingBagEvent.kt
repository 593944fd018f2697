/*
 * Records shopping bag activity for one order as a labeled event. Counts and price are captured
 * from the order summary at construction. setLastFields then stores the order's final state, and
 * properties puts both states into one map. Callers must call setLastFields and give
 * completionStatus a value before reading properties.
 */
package print.model

import app.gallery.Completable
import app.gallery.LabeledProperties
import app.gallery.ResultAction
import app.utils.PriceFormatter
import app.utils.isFree
import com.evrolor.common.bean.Price
import com.evrolor.print.beans.OrderArticle

class ShoppingBagEvent private constructor(
    articles: List<OrderArticle>,
    private val orderId: Int,
    private val priceInitialEUR: Double,
    private val topUpToMin: Price?
) : Completable {
    /**
     * Assigned only by setLastFields, like the other lateinit lists, so reading properties before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var articleIds: List<Int>
    private lateinit var draftIds: List<Int>
    private val upsellingBannersSeen: MutableList<String> = ArrayList()
    private lateinit var printProductTypes: List<String>
    private lateinit var printProductTypesDrafts: List<String>
    /**
     * Counted once at construction. An article that is neither ready nor draft counts in neither
     * total, so two ready articles and one draft give 2 and 1.
     */
    private val numInitialArticles: Int = articles.filter { it.isReady }.size
    private val numInitialDrafts: Int = articles.filter { it.isDraft }.size
    /**
     * The init block sets these to the initial values, and setLastFields overwrites them.
     */
    private var numLastArticles: Int
    private var numLastDrafts: Int
    private var priceLastEUR: Double

    var hasTappedHelp = false

    override var completionStatus: ResultAction? = null

    var numDiscountChanged: Int = 0

    /**
     * A top-up price that counts as free is stored as null, so top_up_to_min_viewed reports false
     * and no amount or currency is added.
     */
    constructor(order: OrderSummary) : this(
        articles = order.articles,
        orderId = order.orderId,
        priceInitialEUR = PriceFormatter.centsToUnits(order.billedPriceTracking.value),
        topUpToMin = if (order.topUpToMinPrice?.isFree() == true) null else order.topUpToMinPrice
    )

    override val label: String
        get() = "shopping_bag"

    override fun complete(completionStatus: ResultAction): LabeledProperties = super.complete(completionStatus)

    override val properties: Map<String, Any>
        get() = hashMapOf<String, Any>().apply {
            this["order_id"] = orderId
            // Product types have duplicates removed, so A, A, B is reported as A, B. The id lists
            // keep every entry.
            this["print_product_types"] = printProductTypes.distinct()
            this["print_product_types_drafts"] = printProductTypesDrafts.distinct()
            this["article_ids"] = articleIds
            this["drafts_ids"] = draftIds
            this["num_initial_articles"] = numInitialArticles
            this["num_last_articles"] = numLastArticles
            this["num_initial_drafts"] = numInitialDrafts
            this["num_last_drafts"] = numLastDrafts
            this["price_initial_EUR"] = priceInitialEUR
            this["price_last_EUR"] = priceLastEUR
            this["num_discount_changed"] = numDiscountChanged
            this["has_tapped_help"] = hasTappedHelp
            // Throws if completionStatus is still null when properties is read.
            this["completion_status"] = completionStatus!!.name
            this["top_up_to_min_viewed"] = topUpToMin != null
            topUpToMin?.let {
                this["top_up_to_min_amount"] = PriceFormatter.centsToUnits(it.value)
                this["top_up_to_min_currency"] = it.currency
            }
            this["has_seen_upselling_banner"] = upsellingBannersSeen.isNotEmpty()
            // The list of banner ids is added only when it is non-empty; otherwise its key is
            // absent from the map.
            if (upsellingBannersSeen.isNotEmpty()) {
                this["seen_upselling_banners"] = upsellingBannersSeen
            }
        }

    /**
     * Keeps every id in call order, including repeated ids.
     */
    fun sawBanner(id: String) {
        upsellingBannersSeen.add(id)
    }

    // Updates fields that should've changed
    fun setLastFields(order: OrderSummary) {
        // Ready articles and drafts are filtered separately, so each id and type list covers only
        // its own kind.
        val orderArticles = order.articles
        val lastPrintArticles = orderArticles.filter { it.isReady }
        val lastDrafts = orderArticles.filter { it.isDraft }
        articleIds = lastPrintArticles.map { it.orderArticleId }
        draftIds = lastDrafts.map { it.orderArticleId }
        printProductTypes = lastPrintArticles.map { it.productGroup }
        printProductTypesDrafts = lastDrafts.map { it.productGroup }
        priceLastEUR = PriceFormatter.centsToUnits(order.billedPriceTracking.value)
        numLastArticles = lastPrintArticles.size
        numLastDrafts = lastDrafts.size
    }

    /**
     * Runs after the property initializers declared above it, so the initial counts and price are
     * already set when they are copied.
     */
    init {
        numLastArticles = numInitialArticles
        numLastDrafts = numInitialDrafts
        priceLastEUR = priceInitialEUR
    }
}
