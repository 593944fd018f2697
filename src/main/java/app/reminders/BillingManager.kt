/*
 * Wraps the Play Billing client in suspend functions that each open a connection, run one billing
 * operation and report the outcome as a TypedResult carrying a BillingError. Every public
 * operation that needs the service first calls connectWithRetry, which lazily builds a client,
 * waits for its setup callback through a cancellable coroutine and retries setup failures up to
 * MAX_RETRIES times. Query and consume calls close the connection again through disconnect, which
 * also drops the client so the next call builds a fresh one. launchPurchaseFlow records the chosen
 * SkuDetails in pendingSku, and the purchase result arrives later in onPurchasesUpdated, which
 * passes matching purchases to purchaseListener and then disconnects. billingClient, pendingSku
 * and retryCount are mutable fields shared by all of these calls.
 */
package app.reminders

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import analytics.AnalyticsEventBase
import analytics.LogstashHelper
import android.app.Activity
import android.content.Context
import app.gallery.ErrorDisplayable
import app.res.AppException
import app.resources6.StringIds
import app.ui.Logger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.android.billingclient.api.PendingPurchasesParams
import com.evrolor.common.TypedResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * This class handles billing related operations.
 * This class creates an abstraction for our use-case.
 */
class BillingManager @Inject constructor(@ApplicationContext private val context: Context, private val logStashHelper: LogstashHelper) {
    /**
     * Null between operations; disconnect clears it and ensureConnected rebuilds it on demand.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set by launchPurchaseFlow, read by onPurchasesUpdated and cleared by every disconnect.
     */
    private var pendingSku: SkuDetails? = null
    /**
     * Receives the pending SkuDetails paired with the full purchase list, only when the first SKU
     * of the first purchase matches pendingSku.
     */
    var purchaseListener: ((Pair<SkuDetails, List<Purchase>>) -> Unit)? = null
    /**
     * Counts consecutive setup failures across recursive connectWithRetry calls; it is reset to 0
     * only when a setup succeeds.
     */
    private var retryCount = 0

    enum class ProductType {
        INAPP,
        SUBS;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "inapp" gives INAPP but "INAPP" or an empty
             * string throws IllegalArgumentException.
             */
            fun fromType(type: String): ProductType {
                return when (type) {
                    "inapp" -> INAPP
                    "subs" -> SUBS
                    else -> throw IllegalArgumentException("Invalid type: $type")
                }
            }
        }
    }

    /**
     * Registered as the client's purchase listener in buildBillingClient; every path through it
     * ends by disconnecting.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.logWarningTagged(
            tag = TAG, msg = "purchase updated: billingResult:$billingResult and purchases:$purchases"
        )

        // A user cancellation closes the connection without reporting a failure.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // ignore
            disconnect()
            return
        }

        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            reportFailure("onPurchaseUpdate", billingResult)
            disconnect()
            return
        }

        // On an OK result the purchase list is asserted non-null; if any purchase is not
        // PURCHASED, for example still pending, nothing is delivered.
        if (purchases!!.any { it.purchaseState != Purchase.PurchaseState.PURCHASED }) {
            disconnect()
            return
        }

        Logger.logWarningTagged(tag = TAG, msg = "Purchases are successful purchases:$purchases")

        // Only the first purchase's first SKU is compared: with pendingSku "a" and purchases
        // [["a"], ["b"]], the listener still gets both purchases.
        val skuList = purchases.first().skus

        if (skuList.first() == pendingSku!!.sku) {
            purchaseListener?.invoke(pendingSku!! to purchases)
        }
        disconnect()
    }

    /**
     * Pending purchases are enabled for one-time products and prepaid plans, and purchase updates
     * are routed to onPurchasesUpdated.
     */
    private fun buildBillingClient(): BillingClient =
        BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build())
            .setListener { billingResult, purchases ->
                onPurchasesUpdated(
                    billingResult, purchases
                )
            }.build()

    /**
     * Consumes the tokens one by one in order and returns the same list on success; an empty list
     * just connects, disconnects and succeeds.
     */
    suspend fun consumePurchases(tokens: List<String>): TypedResult<List<String>, BillingError> = withContext(Dispatchers.IO) {
        val connectionStatus = connectWithRetry()
        if (connectionStatus is TypedResult.Failure) {
            return@withContext TypedResult.Failure(connectionStatus.error)
        }

        tokens.forEach {
            val params = ConsumeParams.newBuilder().setPurchaseToken(it).build()
            val result = billingClient!!.consumePurchase(params)
            // Stops at the first failure, so tokens earlier in the list stay consumed while later
            // ones are never attempted.
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                disconnect()
                reportFailure("consumePurchase", result.billingResult)
                return@withContext TypedResult.Failure(
                    BillingError(
                        result.billingResult.responseCode, result.billingResult.debugMessage
                    )
                )
            }
        }
        disconnect()

        Logger.logWarningTagged(tag = TAG, msg = "Purchases consumed successfully. tokens:$tokens")
        TypedResult.Success(tokens)
    }

    /**
     * endConnection is called only on a ready client, but the client and pendingSku are cleared in
     * every case, so the next ensureConnected builds a new client.
     */
    private fun disconnect() {
        billingClient?.apply {
            if (isReady) endConnection()
        }
        billingClient = null
        pendingSku = null
        Logger.logWarningTagged(tag = TAG, msg = "Connection closed successfully")
    }

    /**
     * Bridges the callback-based startConnection to a suspend call; a client that is already ready
     * resumes at once without reconnecting.
     */
    private suspend fun ensureConnected(): TypedResult<Unit, BillingError> = suspendCancellableCoroutine { continuation ->
        if (billingClient == null) {
            billingClient = buildBillingClient()
        }
        val currentBillingClient: BillingClient = billingClient!!

        if (currentBillingClient.isReady) {
            continuation.resume(TypedResult.Success(Unit))
            return@suspendCancellableCoroutine
        }

        currentBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // The listener may fire after the continuation has resumed or been cancelled, so
                // late callbacks are ignored instead of resuming twice.
                if (!continuation.isActive) {
                    return
                }
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    retryCount = 0
                    Logger.logWarningTagged(tag = TAG, msg = "onBillingSetupFinished successfully")
                    // A client without subscription support resumes with a Failure, not an
                    // exception, so connectWithRetry returns it without retrying.
                    val featureSupport = billingClient!!.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                    if (featureSupport.responseCode != BillingClient.BillingResponseCode.OK) {
                        reportFailure("isFeatureSupported", featureSupport)
                        continuation.resume(
                            TypedResult.Failure(
                                BillingError(
                                    featureSupport.responseCode, featureSupport.debugMessage
                                )
                            )
                        )
                    } else {
                        continuation.resume(TypedResult.Success(Unit))
                    }
                } else {
                    // Only setup failures and disconnections throw SetupException, the one case
                    // connectWithRetry retries.
                    continuation.resumeWithException(SetupException("onBillingSetupFinished failed code:${result.responseCode} message:${result.debugMessage}"))
                }
            }

            override fun onBillingServiceDisconnected() {
                // A disconnection after the continuation has resumed is ignored here.
                if (continuation.isActive) continuation.resumeWithException(SetupException("onBillingServiceDisconnected"))
            }
        })
    }

    /**
     * Retries by recursion while reusing the same billingClient; starting from retryCount 0, four
     * failed setups raise the count to 1, 2 and 3, and the fourth failure returns code 5.
     * Exceptions other than SetupException, including cancellation, propagate to the caller.
     */
    private suspend fun connectWithRetry(): TypedResult<Unit, BillingError> {
        return try {
            withContext(Dispatchers.IO) {
                ensureConnected()
            }
        } catch (e: SetupException) {
            if (retryCount < MAX_RETRIES) {
                retryCount++
                connectWithRetry()
            } else {
                val result =
                    BillingResult.newBuilder().setResponseCode(5)
                        .setDebugMessage("connection couldn't established after $retryCount time")
                        .build()
                reportFailure("checkConnection", result)
                disconnect()
                TypedResult.Failure(
                    BillingError(
                        result.responseCode, result.debugMessage
                    )
                )
            }
        }
    }

    /**
     * Writes the same message to the local log and sends it as a LogMessageEvent through the
     * Logstash helper.
     */
    private fun reportFailure(name: String, result: BillingResult) {
        Logger.logInfoTagged(tag = TAG, msg = "$name failed code:${result.responseCode} message:${result.debugMessage}")
        logStashHelper.sendLog(
            AnalyticsEventBase.LogMessageEvent("$name failed code:${result.responseCode} message:${result.debugMessage}")
        )
    }

    /**
     * Maps ProductType to the matching SkuType and queries details for the given SKU ids in one
     * request.
     */
    suspend fun queryInventory(
        type: ProductType, moreSkuDetails: List<String>
    ): TypedResult<List<SkuDetails>, BillingError> = withContext(Dispatchers.IO) {
        val connectionStatus = connectWithRetry()
        if (connectionStatus is TypedResult.Failure) {
            return@withContext TypedResult.Failure(connectionStatus.error)
        }

        val batchJobParams =
            SkuDetailsParams.newBuilder().setSkusList(moreSkuDetails)
                .setType(
                    when (type) {
                        ProductType.INAPP -> BillingClient.SkuType.INAPP
                        ProductType.SUBS -> BillingClient.SkuType.SUBS
                    }
                )
                .build()
        val skuDetailsResult = billingClient!!.querySkuDetails(batchJobParams)
        // The connection is closed right after the query, before the result is checked, so it is
        // closed on both success and failure.
        disconnect()

        if (skuDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            reportFailure("queryInventory", skuDetailsResult.billingResult)
            return@withContext TypedResult.Failure(
                BillingError(
                    skuDetailsResult.billingResult.responseCode, skuDetailsResult.billingResult.debugMessage
                )
            )
        }

        // On an OK result the details list is asserted non-null.
        val skuDetails = skuDetailsResult.skuDetailsList!!
        Logger.logWarningTagged(tag = TAG, msg = "Inventory queried successfully. inventory:$skuDetails")

        TypedResult.Success(skuDetails)
    }

    /**
     * Queries subscription purchases only and returns just those in the PURCHASED state, after
     * logging the unfiltered list.
     */
    suspend fun queryPurchases(): TypedResult<List<Purchase>, BillingError> = withContext(Dispatchers.IO) {
        val connectionStatus = connectWithRetry()
        if (connectionStatus is TypedResult.Failure) {
            return@withContext TypedResult.Failure(connectionStatus.error)
        }

        // Guards the client with a failure result instead of an assertion, reusing code 5.
        val currentBillingClient =
            billingClient ?: return@withContext TypedResult.Failure(BillingError(5, "BillingClient is null"))

        val purchasesResult = currentBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        disconnect()

        if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            reportFailure("queryPurchases", purchasesResult.billingResult)
            return@withContext TypedResult.Failure(
                BillingError(
                    purchasesResult.billingResult.responseCode, purchasesResult.billingResult.debugMessage
                )
            )
        }
        val purchases = purchasesResult.purchasesList
        // A purchase holding more than one SKU throws IllegalStateException instead of returning a
        // Failure, so callers must handle that exception separately.
        purchases.forEach {
            if (it.skus.size > 1) throw IllegalStateException(
                "Illegal sku size in a purchase. Skus:${it.skus.joinToString(",")}"
            )
        }

        Logger.logWarningTagged(tag = TAG, msg = "Purchases queried successfully. purchases:$purchases")
        TypedResult.Success(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
    }

    /**
     * Carries the billing response code and debug message so the failure can be shown in an error
     * dialog.
     */
    class BillingError(val code: Int, override val message: String) : AppException(message), ErrorDisplayable {
        override fun getTitle(context: Context): String {
            return context.getString(StringIds.error_dialog_title)
        }

        override fun getMessage(context: Context): String {
            // An empty debug message falls back to the generic oops string.
            return message.takeIf { it.isNotEmpty() } ?: context.getString(StringIds.main_error_oops)
        }

        override fun getIcon(context: Context): Int? = null
    }

    /**
     * Does not disconnect; after a successful launch the result reaches onPurchasesUpdated, which
     * closes the connection.
     */
    suspend fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails): TypedResult<Unit, BillingError> =
        withContext(Dispatchers.IO) {
            val connectionStatus = connectWithRetry()
            if (connectionStatus is TypedResult.Failure) {
                return@withContext TypedResult.Failure(connectionStatus.error)
            }

            // Stored before the flow starts so onPurchasesUpdated can match the incoming purchase
            // against it.
            pendingSku = skuDetails

            val flowParams =
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            val responseCode = billingClient!!.launchBillingFlow(activity, flowParams)
            if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                reportFailure("launchPurchaseFlow", responseCode)
                return@withContext TypedResult.Failure(
                    BillingError(
                        responseCode.responseCode, responseCode.debugMessage
                    )
                )
            }

            Logger.logWarningTagged(tag = TAG, msg = "Purchase flow launched successfully")
            TypedResult.Success(Unit)
        }

    /**
     * Acknowledges a single purchase by its token after connecting.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): TypedResult<Unit, BillingError> = withContext(Dispatchers.IO) {
        // Both early exits return Success without connecting, so a pending purchase reports
        // Success even though nothing was acknowledged.
        if (purchase.isAcknowledged) {
            Logger.logWarningTagged(tag = TAG, msg = "purchase is already acknowledged purchase:$purchase")
            return@withContext TypedResult.Success(Unit)
        }
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Logger.logWarningTagged(tag = TAG, msg = "purchase is in invalid state purchase:$purchase state:${purchase.purchaseState}")
            return@withContext TypedResult.Success(Unit)
        }

        val connectionStatus = connectWithRetry()
        if (connectionStatus is TypedResult.Failure) {
            return@withContext TypedResult.Failure(connectionStatus.error)
        }

        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
            purchase.purchaseToken
        ).build()

        val result = billingClient!!.acknowledgePurchase(acknowledgeParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            reportFailure("acknowledgePurchase", result)
            return@withContext TypedResult.Failure(BillingError(result.responseCode, result.debugMessage))
        }

        Logger.logWarningTagged(tag = TAG, msg = "purchase acknowledged successfully purchase:$purchase")
        TypedResult.Success(Unit)
    }

    companion object {
        private const val TAG = "IabHelper"
        /**
         * Number of retries after the first failed setup, giving at most four setup attempts in a
         * row.
         */
        const val MAX_RETRIES = 3
    }

    /**
     * Private so that only setup failures raised in ensureConnected can trigger a retry in
     * connectWithRetry.
     */
    private class SetupException(message: String) : IllegalStateException(message)
}
