/*
 * Sends user profiles, purchases and events to Amplitude through its shared instance, as one
 * TrackingHelper.ScreenTrackerListener. Profiles become Identify user properties, purchases are
 * converted to USD by convertToUsd and logged as Revenue, and events and screens go out as
 * action_label with a JSON object from buildEventProperties.
 */
package app.analytics2

import javax.inject.Inject
import analytics.PurchaseContent
import analytics.TrackingHelper
import app.gallery.LabeledProperties
import app.ui.Logger
import app.ui.SessionPrefs
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.amplitude.api.Revenue
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.tracking.TrackSession
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays

class AmplitudeTracker : TrackingHelper.ScreenTrackerListener {

  private val commonSPManager: SessionPrefs

    @Inject constructor(commonSPManager: SessionPrefs) : super() {
        this.commonSPManager = commonSPManager
    }

    override fun trackUser(user: OwnUserProfile) {

      if (user == null) return

      // The features property is always sent, as an empty array when the profile has none.
      val features = user.features?.toMutableList() ?: ArrayList()

      val identifyObj = Identify()
      identifyObj.set("gender", user.gender?.value?.toString() ?: "unknown")
      identifyObj.set("features", features.toTypedArray())

      Amplitude.getInstance().identify(identifyObj)
      Amplitude.getInstance().setUserId(user.userId.toString())

    }

    override fun trackPurchase(productId: String, contentType: String, price: Double, currencyCode: String,
        transactionId: String?, vararg purchaseContents: PurchaseContent) {

            // An unsupported currency makes convertToUsd return null, so the purchase is dropped
            // without any log call.
            val totalUSD = convertToUsd(price, currencyCode) ?: return
            val trackedRevenue = Revenue()
            trackedRevenue.setPrice(totalUSD)
            trackedRevenue.setRevenueType(contentType)
            trackedRevenue.setProductId(productId)
            trackedRevenue.setQuantity(1)

          val eventProperties = JSONObject()

          val productsName: List<String> = purchaseContents.mapNotNull { it.productId }
          // Arrays.toString stores the IDs as one string such as [a, b], not a JSON array;
          // contents without a product ID are skipped.
          eventProperties.put("products", Arrays.toString(productsName.toTypedArray()))

          if (transactionId != null) {
            eventProperties.put("orderID", transactionId)
          }

          // Missing product groups are kept and appear as null in the string, so its entries line
          // up with the purchase contents.
          val productsTypeName: List<String?> = purchaseContents.map { it.productGroup }
          eventProperties.put("print_product_types", Arrays.toString(productsTypeName.toTypedArray()))
          trackedRevenue.setEventProperties(eventProperties)

          Amplitude.getInstance().logRevenueV2(trackedRevenue)
    }

    override fun trackAddToCart(productId: String, price: Double) {
    }

    override fun trackEvent(action: String, label: String, session: TrackSession?, isConversion: Boolean, properties: Map<String, Any>) {
        Logger.logWithTag("AMPLITUDE ANALYTICS", "event: " + action + "_" + label)
        Logger.logWithTag("AMPLITUDE ANALYTICS", "properties: " + buildEventProperties(session, properties))

        // The open-app label is only written to the local log; other events are sent as
        // action_label, e.g. tap and share give tap_share.
        if (label != CommonConst.ANALYTICS_LABEL_OPEN_APP) Amplitude.getInstance().logEvent(action + "_" + label, buildEventProperties(session, properties))
    }

    override fun trackScreen(labeledProperties: LabeledProperties) {
      trackEventWithProperties("summary", labeledProperties.label, labeledProperties.properties as Map<String, Any>)
    }

    fun buildEventProperties(session: TrackSession?, properties: Map<*, *>): JSONObject? {

      // Returns null, not an empty object, when there is neither a session nor any property.
      if (session == null && properties.isEmpty()) return null

      var eventProperties: JSONObject? = null

        try { eventProperties = JSONObject()

            // Map entries keyed source or campaign are written later and overwrite these.
            if (session != null) {
                eventProperties.put("source", session.source)
                eventProperties.put("campaign", session.campaign)
            }

            properties.entries.forEach { entry ->
                val value = entry.value
                // Iterable values become JSONArrays; every key must be a String because of the
                // cast.
                if (value is Iterable<*>) {
                    val array = JSONArray()
                    value.map { array.put(it) }
                    eventProperties.put(entry.key as String, array)
                } else eventProperties.put(entry.key as String, entry.value)
            }

        } catch (e: JSONException) { e.printStackTrace() }

        // After a JSONException the object filled so far is still returned.
        return eventProperties
    }

    // Converts a price to USD using fixed rates; null for unsupported currencies
    fun convertToUsd(price: Double, currencyCode: String): Double? {

      // Lookup is exact, so a lowercase code like eur returns null; e.g. 10.0 EUR gives about
      // 11.0.
      val rates: MutableMap<String, Double> = HashMap()
      rates["USD"] = 1.0
      rates["EUR"] = 1.1
      rates["GBP"] = 1.2888
      rates["CHF"] = 1.008
      rates["CAD"] = 0.733
      rates["JPY"] = 0.0088
      rates["AUD"] = 0.74
      rates["NZD"] = 0.687
      val rate = rates[currencyCode] ?: return null

      return rate * price
    }

    fun setPushPermission(push: Boolean) {
      val identifyObj = Identify()
      identifyObj.set("push_permission", push)
      Amplitude.getInstance().identify(identifyObj)
    }

}
