/*
 * Adyen Drop-in service that sends the payment and additional-details payloads from the Drop-in UI
 * to PrintService and turns each reply into a DropInServiceResult. Both calls block on the network
 * through runBlocking and tag the request with the user id read from SessionPrefs in onCreate.
 * Every reply passes through handleResult, which logs failures to analytics. Successful replies
 * then go to handleResponse, which chooses between finished, further action or error.
 */
package com.evrolor.print.services

import com.adyen.checkout.components.model.payments.response.Action
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import analytics.AnalyticsEventBase
import analytics.AnalyticsTracker
import app.article.response.AdyenPaymentResponse
import app.orders.DropInServiceBase
import app.print.api.PrintService
import app.res.AppException
import app.resources6.StringIds
import app.ui.Logger
import app.ui.SessionPrefs
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.redirect.RedirectComponent

class AdyenDropInService : DropInServiceBase() {
    @Inject
    lateinit var iPrintAPI: PrintService

    @Inject lateinit var commonSPManager: SessionPrefs

    @Inject lateinit var gsonBuilder: GsonBuilder

    @Inject lateinit var loggingHelper: AnalyticsTracker
    /**
     * Stays 0 until onCreate copies adyenOrderId into it, so the payment calls depend on onCreate
     * having run first.
     */
    private var userId: Int = 0

    override fun onCreate() {
        super.onCreate()
        userId = commonSPManager.adyenOrderId
    }

    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {
        // Adds the app's redirect return URL to the outgoing payload so that redirect-based
        // payment methods can come back to the app.
        paymentComponentJson.put("returnUrl", RedirectComponent.getReturnUrl(applicationContext))
        // Round-trips the org.json object through its string form because the PrintService call
        // takes a Gson JsonObject.
        val paymentJson = JsonParser.parseString(paymentComponentJson.toString()).asJsonObject
        // runBlocking holds the calling thread until postAdyenPayment returns.
        return handleResult(runBlocking { iPrintAPI.postAdyenPayment(userId, paymentJson) })
    }

    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {
        val detailsJson = JsonParser.parseString(actionComponentJson.toString()).asJsonObject
        return handleResult(runBlocking { iPrintAPI.postAdyenDetails(userId, detailsJson) })
    }

    private fun handleResult(result: TypedResult<AdyenPaymentResponse, AppException>): DropInServiceResult {
        return when (result) {
            is TypedResult.Failure -> {
                // Assumes every failure carries a TalretorError; any other error type throws
                // ClassCastException.
                val error = result.error as TalretorError
                loggingHelper.logElastic(
                    AnalyticsEventBase.PaymentEvent(
                        userId,
                        "PaymentFailure",
                        error.message,
                    ),
                )
                // An HTTP 400 ServerError sets the third Error flag (dismissDropIn); other failures
                // leave it false.
                val billingAddress =
                    error is TalretorError.ServerError && error.code == HttpURLConnection.HTTP_BAD_REQUEST
                // The text shown to the user joins the error's title and message with a newline;
                // localizedMessage is passed as the second argument.
                DropInServiceResult.Error(
                    error.getTitle(applicationContext) + "\n" + error.getMessage(applicationContext),
                    error.localizedMessage,
                    billingAddress,
                )
            }
            is TypedResult.Success -> {
                handleResponse(result.value)
            }
        }
    }

    private fun handleResponse(response: AdyenPaymentResponse): DropInServiceResult {
        Logger.logVerboseTagged("AdyenDropInService", "handleResponse - $response")

        // The branch depends on which of action and isPending are set. Only isPending set means
        // the payment is finished, and only action set means another step is needed. Both set or
        // both null fall through to the error branch.
        return when {
            response.action == null && response.isPending != null -> {
                Logger.logDebugTagged("AdyenDropInService", "payment successful")
                loggingHelper.logElastic(
                    AnalyticsEventBase.PaymentEvent(
                        userId,
                        "Success",
                    ),
                )
                // The whole response is serialized back to JSON with a fresh Gson from the
                // injected builder and returned as the Finished result.
                DropInServiceResult.Finished(gsonBuilder.create().toJson(response))
            }

            response.action != null && response.isPending == null -> {
                Logger.logDebugTagged("AdyenDropInService", "payment needs further action")
                // The Gson action element is converted to an org.json object so that Adyen's
                // Action serializer can build the typed action for Drop-in.
                DropInServiceResult.Action(Action.SERIALIZER.deserialize(JSONObject(response.action.toString())) as Action)
            }

            else -> {
                Logger.logInfoTagged("AdyenDropInService", "Unexpected response - $response")
                val errorMsg = "Unexpected response: $response"
                loggingHelper.logElastic(
                    AnalyticsEventBase.PaymentEvent(
                        userId,
                        "PaymentFailure",
                        errorMsg,
                    ),
                )
                // After the raw response is logged, Drop-in gets a generic localized error with no
                // reason and the dismiss flag set.
                DropInServiceResult.Error(baseContext.getString(StringIds.main_error_oops), null, true)
            }
        }
    }
}
