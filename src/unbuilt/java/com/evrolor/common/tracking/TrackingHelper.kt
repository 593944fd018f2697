/*
 * Sends analytics for app events, screens, user identity and purchases to Firebase, Amplitude, the
 * Facebook app-events logger, AppsFlyer and Crashlytics, plus the app's own backend through
 * ICommonAPI. trackEvent is the hub: the screen, auth, revenue and cart helpers build an
 * action/label pair and route it there. Events flagged as important also reach Facebook, and
 * AppsFlyer on "prod" flavors. trackTalretorEvent first posts the session to the backend, then
 * optionally joins the common path. The companion wraps Crashlytics for keys, logs, non-fatal
 * exceptions and forced crashes.
 */
package com.evrolor.common.tracking

import android.os.Bundle
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.amplitude.api.Revenue
import com.appsflyer.AppsFlyerLib
import com.crashlytics.android.Crashlytics
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrolor.common.BuildConfig
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.bean.OwnUserProfileImpl
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.utils.CommonSPManager
import com.evrolor.common.utils.Logjourni
import java.math.BigDecimal
import java.util.Arrays
import java.util.Currency
import java.util.HashMap
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrackingHelper @Inject constructor(
    private val app: BaseApplication,
    private val iCommonAPI: ICommonAPI? = null,
    private val spManager: CommonSPManager
) {

    /**
     * Created once per helper from the application context and reused for every Firebase call
     * below.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(app)

    @JvmOverloads
    fun trackTalretorEvent(
        action: String,
        label: String,
        trackSession: TrackSession,
        isOnly: Boolean = false
    ) {
        // Mutates the caller's session so the backend key matches the "action_label" name used by
        // the third-party trackers.
        trackSession.key = "${action}_${label}"
        internalTrackTalretor(trackSession)
        // With isOnly set, only the backend receives the event and no SDK is called.
        if (!isOnly) {
            trackEvent(action, label, trackSession)
        }
    }

    fun trackImportantEvent(action: String, label: String) {
        trackEvent(action, label, importantEvent = true)
    }

    @JvmOverloads
    fun trackEvent(
        action: String,
        label: String,
        trackSession: TrackSession? = null,
        importantEvent: Boolean = false
    ) {

        val eventName = "${action}_${label}"
        // Sanitizes the name for Firebase: trims it, turns spaces and dots into underscores, and
        // cuts it to 40 characters, e.g. "screen_Home page.v2" becomes "screen_Home_page_v2".
        val googleEventName = eventName.trim().replace(' ','_').replace('.','_').let { it.substring(0, Math.min(it.length, 40)) }
        Logjourni.i(TRACKING_HELPER_ANALYTICS, "other tracking($eventName)")
        // The second log line appears only when sanitizing changed the name; other SDKs keep the
        // raw name.
        if (eventName != googleEventName) {
            Logjourni.i(TRACKING_HELPER_ANALYTICS, "firebase tracking($googleEventName)")
        }
        firebaseAnalytics.logEvent(googleEventName, getCustomPropertiesBundle(trackSession))
        // An "open_app" label still reaches Firebase, and Facebook when important, but never
        // Amplitude.
        if (label != "open_app") {
            Amplitude.getInstance().logEvent(eventName, getCustomPropertiesJson(trackSession))
        }
        if (importantEvent) {
            AppEventsLogger.newLogger(app).logEvent(eventName, getCustomPropertiesBundle(trackSession))
            // Maps a label to a standard Facebook event, logged alongside the custom one. The
            // "select_%s" entry matches any formatted label that starts with "select_".
            val mapFacebookEvent = when (if (label.startsWith("select_")) "select_%s" else label) {
                "LoginChoice" -> "fb_mobile_tutorial_completion"
                "select_%s" -> "fb_mobile_initiated_checkout"
                "open_app" -> "fb_mobile_activate_app"
                "preview_subscription" -> "fb_mobile_content_view"
                "add_first_moment" -> "fb_mobile_add_to_wishlist"
                "signup_successful" -> "fb_mobile_complete_registration"
                else -> null
            }
            // Labels with no mapping log only the custom event; e.g. "select_plan_a" also logs
            // fb_mobile_initiated_checkout.
            mapFacebookEvent?.let {
                AppEventsLogger.newLogger(app).logEvent(it)
            }
            // Any flavor whose name contains "prod" forwards to AppsFlyer; the event is sent
            // without values.
            if (BuildConfig.FLAVOR.contains("prod")) {
                AppsFlyerLib.getInstance().trackEvent(app, eventName, null)
            }
        }
    }

    /**
     * Produces events named "screen_<screen>" with no session properties.
     */
    fun trackScreen(screen: String) {
        trackEvent("screen", screen)
    }

    fun trackScreen(screen: String, trackSession: TrackSession) {
        trackEvent("screen", screen, trackSession)
    }

    fun trackUserProfile() {
        val ownUserProfileJson = spManager.loadUserInfoJson()
        // A missing or empty cached JSON yields null without calling Gson.
        val loaded: BaseUserInformation<OwnUserProfileImpl>? = if (ownUserProfileJson.isNullOrEmpty()) null else spManager.gson.fromJson(
            ownUserProfileJson,
            spManager.getType(
                BaseUserInformation::class.java,
                OwnUserProfileImpl::class.java
            )
        )
        // A null result or one without a user is replaced by a fresh object, and the block below
        // runs only when its user is non-null.
        val ownUserProfile = if(loaded != null && loaded.user != null) loaded else BaseUserInformation<OwnUserProfileImpl>()
        ownUserProfile.user?.let {
            Logjourni.i(TRACKING_HELPER_ANALYTICS, "user tracking(${it.userId}_${it.testGroup})")
            // Joined with commas for Crashlytics; null features give an empty string.
            val features = it.features?.joinToString(",") ?: ""
            Crashlytics.setUserIdentifier("${it.userId}")
            Crashlytics.setString("features", features)
            firebaseAnalytics.setUserId("${it.userId}")
            firebaseAnalytics.setUserProperty("gender", "${it.gender}")
            firebaseAnalytics.setUserProperty("test_group", "${it.testGroup}")
            // Same cleanup as event names but cut to 36 characters, so a long feature list is
            // truncated for Firebase only.
            val googleFeatures = features.trim().replace(' ','_').replace('.','_').let { cleaned -> cleaned.substring(0, Math.min(cleaned.length, 36)) }
            firebaseAnalytics.setUserProperty("features", googleFeatures)

            Identify().let { identify ->
                identify.set("gender", it.gender)
                identify.set("test_group", it.testGroup)
                // Amplitude gets the collection's own string form, not the comma-joined text, so
                // null features arrive as "null".
                identify.set("features", "${it.features}")
                Amplitude.getInstance().identify(identify)
            }
            Amplitude.getInstance().setUserId("${it.userId}")
            if (BuildConfig.FLAVOR.contains("prod")) {
                AppsFlyerLib.getInstance().setCustomerUserId("${it.userId}")
            }
        }
    }

    fun trackRevenue(
        productId: String,
        contentType: String,
        billedPrice: Double,
        currencyCode: String,
        vararg purchaseContents: PurchaseContent
    ) {
        Logjourni.i(
            TRACKING_HELPER_ANALYTICS,
            "revenue tracking($contentType" + "_{" + productId + "}" + "_" + billedPrice + ")"
        )
        // Also fans out as an important event named "purchase_payment_success_<contentType>".
        trackImportantEvent("purchase", "payment_success_$contentType")
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, productId)
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        params.putDouble(FirebaseAnalytics.Param.VALUE, billedPrice)
        params.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params)

        Revenue().apply {
            // Amplitude revenue is logged only for currencies in the rate table; e.g. 9.99 EUR is
            // sent as about 10.99 USD, while an unlisted currency logs nothing here.
            getUSDValue(billedPrice, currencyCode)?.let {
                setPrice(it)
                setRevenueType(contentType)
                setProductId(productId)
                setQuantity(1)
                Amplitude.getInstance().logRevenueV2(this)
            }
        }

        if (BuildConfig.FLAVOR.contains("prod")) {
            // AppsFlyer receives the billed price and original currency, not the USD conversion.
            val eventValue = HashMap<String, Any>()
            eventValue["af_revenue"] = billedPrice
            eventValue["af_currency"] = currencyCode
            eventValue["af_content_type"] = contentType
            eventValue["af_content_id"] = productId
            AppsFlyerLib.getInstance().trackEvent(app, "af_purchase", eventValue)
        }

        val parameterBundle = Bundle()
        parameterBundle.putString("fb_content_type", contentType)
        // Relies on PurchaseContent.toString, giving text like
        // [{"id":"a","quantity":1,"item_price":2.5}].
        parameterBundle.putString("fb_content", Arrays.toString(purchaseContents))
        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 currency, so the Facebook purchase is logged only when currencyCode is valid, after
        // the other trackers have already run.
        AppEventsLogger.newLogger(app)
            .logPurchase(BigDecimal(billedPrice), Currency.getInstance(currencyCode), parameterBundle)

    }

    fun trackAddToCart(productId: String, price: Double) {
        // Currency is fixed to EUR and content type to "book" whatever the product is.
        trackImportantEvent("revenue", "add_product_to_cart")
        val parameterBundle = Bundle()
        parameterBundle.putString("fb_content_id", productId)
        parameterBundle.putString("fb_content_type", "book")
        parameterBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "EUR")
        AppEventsLogger.newLogger(app)
            .logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, parameterBundle)
    }

    private fun internalTrackTalretor(trackSession: TrackSession) {
        // Fire-and-forget: without an injected API nothing is sent, failures are ignored, and only
        // a successful response is logged.
        iCommonAPI?.trackingEvent(trackSession)?.enqueue(object : Callback<EmptyResponse> {
            override fun onFailure(call: Call<EmptyResponse>, throwable: Throwable) {
            }

            override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                if (response.isSuccessful) Logjourni.i(TRACKING_HELPER_ANALYTICS, "talretor tracking($trackSession)")
            }
        })

    }

    fun trackAuthEvent(action: String, label: String) {
        // Logs the caller's event and then a fixed "access_auth_successful" event, both important.
        trackImportantEvent(action, label)
        trackImportantEvent("access", "auth_successful")
    }

    /**
     * Without a session an empty bundle is returned, so Firebase still logs the event with no
     * parameters.
     */
    private fun getCustomPropertiesBundle(trackSession: TrackSession?): Bundle {
        val eventValueBundle = Bundle()
        trackSession?.let {
            eventValueBundle.putString("source", it.source)
            eventValueBundle.putString("campaign", it.campaign)
        }
        return eventValueBundle
    }

    /**
     * Unlike the bundle variant this returns null without a session, and Amplitude then logs the
     * event with no properties.
     */
    private fun getCustomPropertiesJson(trackSession: TrackSession?): JSONObject? {
        var eventValueJson: JSONObject? = null
        trackSession?.let {
            try {
                eventValueJson = JSONObject()
                eventValueJson!!.put("source", it.source)
                eventValueJson!!.put("campaign", it.campaign)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
        return eventValueJson
    }

    // Fixed conversion rates to USD; unknown currencies yield null
    private fun getUSDValue(value: Double, currencyCode: String): Double? {
        // The table is rebuilt on every call; rates are USD per unit of the given currency.
        val mapC = HashMap<String, Double>()
        mapC["USD"] = 1.0
        mapC["EUR"] = 1.1
        mapC["GBP"] = 1.2888
        mapC["CHF"] = 1.008
        mapC["CAD"] = 0.733
        mapC["JPY"] = 0.0088
        mapC["AUD"] = 0.74
        mapC["NZD"] = 0.687
        // Example: 1000 JPY gives 1000 × 0.0088 = 8.8 USD; an unknown code returns null.
        return mapC[currencyCode]?.let { it * value }
    }

    data class PurchaseContent(
        val id: String,
        val quantity: Int,
        val item_price: Double
    ) {
        /**
         * Overrides the data-class form so purchase contents serialize as JSON objects in the
         * Facebook bundle.
         */
        override fun toString(): String {
            val jsonObject = JSONObject()
            jsonObject.put("id", id)
            jsonObject.put("quantity", quantity)
            jsonObject.put("item_price", item_price)
            return jsonObject.toString()
        }
    }

    companion object {
        private const val TRACKING_HELPER_ANALYTICS = "TrackingHelper.ANALYTICS"

        /**
         * Takes alternating keys and values, e.g. ("screen", "home", "step", "2") sets two
         * Crashlytics keys.
         */
        @JvmStatic
        fun trackCrashlyticsLog(vararg values: String) {
            // An odd count would leave a key without a value, so it throws before any key is set.
            if (values.size % 2 != 0) {
                throw RuntimeException("values must be called with key/value pairs")
            }
            var i = 0
            while (i < values.size) {
                Crashlytics.setString(values[i], values[i + 1])
                i += 2
            }
        }

        fun log(message: String) {
            Crashlytics.log(message)
        }

        fun logException(throwable: Throwable) {
            Crashlytics.logException(throwable)
        }

        fun crash() {
            // Forces a crash through the Crashlytics instance.
            Crashlytics.getInstance().crash()
        }

        /**
         * Records the log text, then a non-fatal exception whose message carries the detail, so
         * both show together in Crashlytics.
         */
        fun reportPerformance(log: String, message: String) {
            log(log)
            logException(Throwable("Performance Issue: $message"))
        }
    }
}
