package analytics

import android.content.Context
import android.os.Bundle
import app.gallery.LabeledProperties
import app.ui.Logger
import com.appsflyer.AppsFlyerLib
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.tracking.TrackSession
import java.math.BigDecimal
import java.util.Arrays
import java.util.Currency
import kotlin.math.min
import org.json.JSONObject
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Every public call is forwarded to each TrackerListener in the injected set, and is then reported
 * directly to Firebase Analytics, Crashlytics, AppsFlyer and the Facebook app event logger.
 */
internal class TrackingHelper(private val context: Context, private val trackers: Set<TrackerListener>) : EventTracker {
    /**
     * Fetched once per helper and shared by setUserProfile, trackPurchase and trackEvent.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun setUserProfile(profile: OwnUserProfile?) {
        // A null profile returns before any listener or SDK is touched, so each keeps whatever
        // user identity it already had.
        profile ?: return

        Logger.logWarningTagged("TrackingHelper.ANALYTICS", "user tracking(${profile.userId})")

        trackers.forEach { it.trackUser(profile) }

        // A null features list becomes an empty string, so the Crashlytics key is still set, to
        // "", rather than left unset.
        val features = profile.features?.joinToString(",") ?: ""

        FirebaseCrashlytics.getInstance().setUserId(profile.userId.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("features", features)

        firebaseAnalytics.setUserId(profile.userId.toString())
        // Both a null gender and a gender with a null value are reported as "unknown".
        firebaseAnalytics.setUserProperty("gender", profile.gender?.value?.toString() ?: "unknown")
        // Crashlytics gets the raw joined string, but Firebase gets it trimmed, with spaces and
        // dots turned into underscores, then cut to 36 characters; for example "a.b, c" becomes
        // "a_b,_c", and the commas stay.
        firebaseAnalytics.setUserProperty("features", features.trim().replace(' ', '_').replace('.', '_')
                .let { it.substring(0, min(it.length, MAX_ATTRIBUTE_NAME_SIZE)) })

        AppsFlyerLib.getInstance().setCustomerUserId(profile.userId.toString())
    }

    override fun trackPurchase(productId: String, contentType: String, revenue: Double, currencyCode: String, transactionId: String?, vararg purchaseContents: PurchaseContent) {
        Logger.logWarningTagged("TrackingHelper.ANALYTICS", "revenue tracking($contentType" +
                "_{$productId}" +
                "_$revenue)")

        // The generic "purchase" event, labelled "payment_success_" plus contentType, is sent
        // through trackNonInteractionEvent before any listener sees the purchase itself.
        trackNonInteractionEvent("purchase", "payment_success_$contentType")

        // The spread operator passes the same vararg contents on unchanged.
        trackers.forEach { it.trackPurchase(productId, contentType, revenue, currencyCode, transactionId, *purchaseContents) }

        // The Firebase purchase event carries id, type, revenue and currency only; transactionId
        // and the contents are not sent to Firebase.
        val purchaseBundle = Bundle()
        purchaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId)
        purchaseBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        purchaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue)
        purchaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, purchaseBundle)

        val map = HashMap<String, Any>()
        map["af_revenue"] = revenue
        map["af_currency"] = currencyCode
        map["af_content_type"] = contentType
        map["af_content_id"] = productId

        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", map)

        val bundle = Bundle()
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)

        // A local class whose only job is to render one purchase content as a JSON object string
        // with id and quantity.
        data class PurchaseItem(val id: String, val quantity: Int) {
            override fun toString(): String {
                return JSONObject().apply {
                    put("id", id)
                    put("quantity", quantity)
                }.toString()
            }
        }

        // Arrays.toString wraps the items in brackets and separates them with ", ", so one content
        // gives something like [{"id":"a","quantity":1}], and no contents give "[]".
        val fbContents = Arrays.toString(purchaseContents.map { content -> PurchaseItem(content.id, content.quantity) }.toTypedArray())

        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, fbContents)

        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency; since this is the last step, every listener and the other SDKs have already
        // logged the purchase by then.
        AppEventsLogger.newLogger(context).logPurchase(BigDecimal(0), Currency.getInstance(currencyCode), bundle)
    }

    override fun trackRevenue(productId: String, price: Double) {
        // The price reaches only the listeners; the Facebook event carries the product id plus a
        // fixed content type and currency.
        trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_REVENUE, CommonConst.ANALYTICS_LABEL_ADD_PRODUCT_TO_CART)

        trackers.forEach { it.trackAddToCart(productId, price) }

        val bundle = Bundle()
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId)
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "book")
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "EUR")

        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, bundle)
    }

    override fun trackEvent(action: String,
                            label: String,
                            session: TrackSession?,
                            isConversion: Boolean,
                            properties: Map<String, Any>) {
        // Only listeners receive the properties map; Firebase and Facebook get just the name and
        // session data.
        trackers.forEach { it.trackEvent(action, label, session, isConversion, properties) }

        val baseName = "${action}_$label"
        // Firebase names are trimmed, spaces and dots become underscores, and the result is cut to
        // 40 characters; for example action "button" with label "open app.v2" gives
        // "button_open_app_v2".
        val eventName = baseName.trim().replace(' ', '_').replace('.', '_')
                .let { it.substring(0, min(it.length, MAX_EVENT_NAME_LENGTH)) }

        Logger.logWarningTagged("TrackingHelper.ANALYTICS", "other tracking($baseName)")

        // A second log line appears only when cleaning changed the name, so the log shows both
        // forms.
        if (baseName != eventName) {
            Logger.logWarningTagged("TrackingHelper.ANALYTICS", "firebase tracking($eventName)")
        }

        firebaseAnalytics.logEvent(eventName, sessionBundle(session))

        // Conversions also go to Facebook under the uncleaned baseName, optionally with a mapped
        // standard event, and to AppsFlyer with no values.
        if (isConversion) {
            AppEventsLogger.newLogger(context).logEvent(baseName, sessionBundle(session))

            // Any label starting with "select_" is matched as the single select constant, so every
            // such label maps to initiated checkout.
            val event = when (if (label.startsWith("select_")) CommonConst.ANALYTICS_LABEL_SELECT_ else label) {
                CommonConst.ANALYTICS_LABEL_LOGIN_SUCCESSFUL, CommonConst.ANALYTICS_LABEL_SIGNUP_SUCCESSFUL -> AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION
                CommonConst.ANALYTICS_VALUE_SCREEN_LOGIN_CHOICE -> AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL
                CommonConst.ANALYTICS_LABEL_SELECT_ -> AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT
                Const.ANALYTICS_LABEL_ADD_MOMENT -> AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT
                "product_element_picker" -> AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL
                CommonConst.ANALYTICS_LABEL_OPEN_APP -> AppEventsConstants.EVENT_NAME_ACTIVATED_APP
                "created_product" -> AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST
                CommonConst.ANALYTICS_LABEL_PREVIEW_SUBSCRIPTION -> AppEventsConstants.EVENT_NAME_VIEWED_CONTENT
                "future_trip_created_in_week" -> AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT
                else -> null
            }

            // Labels without a mapping log no standard Facebook event, only the custom one above.
            if (event != null) {
                AppEventsLogger.newLogger(context).logEvent(event)
            }

            // App Flyer
            AppsFlyerLib.getInstance().logEvent(context, baseName, null)
        }
    }

    /**
     * A button press is an event with the fixed action "button", as trackButtonWithProperties.
     */
    override fun trackButton(label: String, props: Map<String, Any>) {
        // With no session and no conversion, this reaches only the listeners and one Firebase
        // event.
        trackEvent(CommonConst.ANALYTICS_ACTION_BUTTON, label, null, false, props)
    }

    override fun trackItem(labeledProperties: LabeledProperties) {
        // Only listeners that also implement ScreenTrackerListener see items; no SDK is called
        // here.
        trackers.filterIsInstance<ScreenTrackerListener>().forEach { it.trackScreen(labeledProperties) }
    }

    /**
     * With no session the bundle is empty, so the event carries no source or campaign.
     */
    private fun sessionBundle(session: TrackSession?) = Bundle().apply {
        if (session != null) {
            putString("source", session.source)
            putString("campaign", session.campaign)
        }
    }

    companion object {
        /**
         * Limit on Firebase event names built in trackEvent.
         */
        private const val MAX_EVENT_NAME_LENGTH = 40
        /**
         * Limit on the Firebase "features" user property value set in setUserProfile.
         */
        private const val MAX_ATTRIBUTE_NAME_SIZE = 36
    }

    /**
     * Contract for the extra trackers; TrackingHelper calls each method once per matching call it
     * receives.
     */
    interface TrackerListener {
        fun trackUser(profile: OwnUserProfile)

        fun trackPurchase(productId: String, contentType: String, revenue: Double, currencyCode: String, transactionId: String?, vararg purchaseContents: PurchaseContent)

        fun trackAddToCart(productId: String, price: Double)

        fun trackEvent(
                action: String,
                label: String,
                session: TrackSession?,
                isConversion: Boolean,
                properties: Map<String, Any> = hashMapOf()
        )

        /**
         * The default methods fill in no session, a non-conversion and, through the parameter
         * default, an empty properties map.
         */
        fun trackEventWithLabel(action: String, label: String) {
            trackEvent(action, label, null, false)
        }

        fun trackEventWithProperties(action: String, label: String, properties: Map<String, Any>) {
            trackEvent(action, label, null, false, properties)
        }
    }

    /**
     * A listener that also wants items from trackItem; trackItem selects listeners by this type.
     */
    interface ScreenTrackerListener : TrackerListener {
        fun trackScreen(labeledProperties: LabeledProperties)
    }
}
