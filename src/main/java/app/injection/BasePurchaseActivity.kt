/*
 * Base activity for screens that sell subscriptions and in-app items through the billing manager.
 * A subclass calls loadSubscriptions or loadInAppProducts; these query the store for the matching
 * product ids and pass a sku-to-details map to showSkuDetails, after which buySku or
 * buyMatchingSku starts the purchase flow. Completed purchases reach verifyPurchase through the
 * billing manager's purchase listener, which is installed on each product load, so a load has to
 * run before buying. Verification sends the purchase to the server, stores the returned profile,
 * tracks the sale and acknowledges the purchase.
 */
package app.injection

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import analytics.PurchaseContent
import app.base.BaseActivity
import app.billing.PurchaseItem
import app.billing.PurchaseList
import app.gallery.ErrorDisplayable
import app.network.api.TalretorApi
import app.profile.JournalOwnUserProfile
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.reminders.BillingManager
import app.reminders.BillingManager.BillingError
import app.ui.Logger
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.evrolor.common.TypedResult.Failure
import com.evrolor.common.TypedResult.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.HashMap
import javax.inject.Inject

abstract class BasePurchaseActivity : BaseActivity() {

    /**
     * Cached subscription product ids, filled by loadSubscriptionSkus from the own user profile.
     * The value stays null until a profile is present.
     */
    private var subscriptionSkus: List<String>? = null

    /**
     * The ids are loaded on first read, and the non-null assertion requires the own user profile
     * to exist at that point.
     */
    private val skus: List<String>
        get() {
            if (subscriptionSkus == null) {
                loadSubscriptionSkus()
            }
            return subscriptionSkus!!
        }

    @Inject
    internal lateinit var iabHelper: BillingManager

    @Inject
    lateinit var iTalretorAPI: TalretorApi

    @Inject
    lateinit var spManager: AppPrefs

    @Inject
    lateinit var profileRepo: UserProfileRepository

    abstract fun showSkuDetails(map: HashMap<String, SkuDetails>)

    abstract fun setLoading(isLoading: Boolean)

    /**
     * The query runs in the activity's lifecycle scope, so it is cancelled together with the
     * activity.
     */
    private fun loadProducts(productType: BillingManager.ProductType) : Job = lifecycleScope.launch {
        // Each load replaces the listener. The callback destructures the result and verifies only
        // the first purchase against the returned details.
        iabHelper.purchaseListener = { (skuDetails, purcharses) ->
            verifyPurchase(skuDetails as SkuDetails, (purcharses as List<Purchase>).first())
        }

        val skus: List<String> = when (productType) {
            BillingManager.ProductType.SUBS -> skus
            BillingManager.ProductType.INAPP -> momSkus
        }

        setLoading(true)
        // A failed query shows the billing error, with finish() passed as the alert's callback.
        when (val inventoryResult = iabHelper.queryInventory(productType, skus)) {
            is Failure -> {
                setLoading(false)
                (inventoryResult.error as BillingError).showAsAlert(this@BasePurchaseActivity) { finish() }
            }

            is Success -> {
                setLoading(false)
                val skuDetailsList: List<SkuDetails> = inventoryResult.value
                mapSkuDetails(skus, skuDetailsList)
            }
        }
    }

    /**
     * Example: with androidSubProducts [x, y], the list becomes sub_month_a, sub_sixmonth_a,
     * sub_yearly_a, x, y, sub_yearly_a. Entries after the third are ignored, an empty list repeats
     * the defaults, and without a profile the cache is left unchanged.
     */
    fun loadSubscriptionSkus() {
        val profile = profileRepo.ownUserProfile
        if (profile != null) {
            val subList = profile!!.androidSubProducts
            val size = subList.size
            var month = "sub_month_a"
            var sixMonth = "sub_sixmonth_a"
            var year = "sub_yearly_a"
            // The profile's product ids replace the defaults by position; the defaults stay in the list as well
            for (i in 0..size - 1) {
                val sku = subList.get(i)
                when (i) {
                    0 -> {
                        month = sku
                    }
                    1 -> {
                        sixMonth = sku
                    }
                    2 -> {
                        year = sku
                    }
                }
            }

            subscriptionSkus = listOf("sub_month_a", "sub_sixmonth_a", "sub_yearly_a", month, sixMonth, year)
        }
    }

    fun loadInAppProducts() {
        loadProducts(BillingManager.ProductType.INAPP)
    }

    fun loadSubscriptions() {
        loadProducts(BillingManager.ProductType.SUBS)
    }

    /**
     * Only details whose sku was requested are kept, and a sku returned twice keeps its later
     * entry. Requested ids that the store did not return are simply absent from the map.
     */
    private fun mapSkuDetails(skus: List<String>, skuDetailsList: List<SkuDetails>) {
        val skuDetailsMap = HashMap<String, SkuDetails>()

        for (skuDetails in skuDetailsList.filter { skus.contains(it.sku) }) {
            skuDetailsMap[skuDetails.sku] = skuDetails
        }

        showSkuDetails(skuDetailsMap)
    }

    fun acknowledgePurchase(purchase: Purchase) : Job {
        return lifecycleScope.launch { iabHelper.acknowledgePurchase(purchase) }
    }

    fun verifyPurchase(item: SkuDetails, purchase: Purchase) : Job {
        return lifecycleScope.launch {
        // A purchase carrying more than one product id throws inside the coroutine instead of
        // being sent.
        if (purchase.skus.size > 1) {
            throw IllegalStateException("Illegal purchase sku size: skus:" + purchase.skus)
        }

        val sku = purchase.skus.first()
        val purchaseItem = PurchaseItem(sku, purchase.purchaseToken, purchase.packageName, purchase.orderId)
        setLoading(true)
        // The purchase is posted as a one-item list, and a successful answer is cast to the own
        // user profile.
        val result = iTalretorAPI.purchase(PurchaseList(*arrayOf(purchaseItem)))
        setLoading(false)
        when (result) {
            is Failure -> (result.error as ErrorDisplayable).showAsAlert(this@BasePurchaseActivity)
            is Success -> {
                val profile = result.value as JournalOwnUserProfile
                // Tracking runs only when the returned profile lists new products; a null or empty
                // list skips it.
                profile.newProducts?.takeIf { it.isNotEmpty() }?.let {
                    // SUBS items are tracked as "sub", and every other type as "mom".
                    val type = if (BillingManager.ProductType.SUBS == BillingManager.ProductType.fromType(item.type)) "sub" else "mom"
                    // The micros are scaled by six decimal places, so 4990000 becomes 4.99.
                    val value = BigDecimal.valueOf(item.priceAmountMicros, 6).toDouble()

                    trackingHelper.trackPurchase(item.sku,
                            type,
                            value,
                            item.priceCurrencyCode,
                            null,
                            PurchaseContent(item.sku, 1, value, null, item.sku))
                }

                profileRepo.setUserProfile(result.value as JournalOwnUserProfile)

                // Buying one of the subscription products unlocks premium
                if (skus.any { purchase.skus.first().contains(it) }) {
                    Logger.logDebugTagged("InAppActivity", "Purchase is premium upgrade. Congratulating user.")
                    spManager.setHighResUploadOption(true)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Every successfully verified purchase is acknowledged, whether or not it is a
                // premium upgrade.
                acknowledgePurchase(purchase)
            }
        }
        }
    }

    /**
     * On success the loading state stays on. The purchase arrives later through the listener, and
     * verifyPurchase switches loading off.
     */
    fun buySku(itemSku: SkuDetails) = lifecycleScope.launch {
            setLoading(true)
            when (val response = iabHelper.launchPurchaseFlow(this@BasePurchaseActivity, itemSku)) {
                is Failure -> {
                    setLoading(false)
                    (response.error as ErrorDisplayable).showAsAlert(this@BasePurchaseActivity)
                }

                is Success -> { }
            }
        }

    fun buyMatchingSku(itemSku: SkuDetails) = lifecycleScope.launch {
        setLoading(true)
        // Only start the purchase flow for SKUs of the current subscription set
        val currentSku: String? = skus.firstOrNull { it.contains(itemSku.sku) }
        if (currentSku == null) {
            return@launch
        }
        when (val response = iabHelper.launchPurchaseFlow(this@BasePurchaseActivity, itemSku)) {
            is Failure -> {
                setLoading(false)
                (response.error as ErrorDisplayable).showAsAlert(this@BasePurchaseActivity)
            }
            is Success -> { }
        }
    }

    companion object {

        /**
         * Fixed product ids queried by INAPP loads. Unlike the subscription ids, they do not
         * depend on the profile.
         */
        val momSkus: List<String> = listOf(
                "mom_flight",
                "mom_weather",
                "mom_asia",
                "mom_europe",
                "mom_africa",
                "mom_northamerica",
                "mom_southamerica",
                "mom_oceania",
                "mom_smileys",
                "mom_transport",
                "mom_activity",
                "mom_animals",
                "mom_food",
                "mom_nature",
                "mom_occasions"
        )
    }
}
