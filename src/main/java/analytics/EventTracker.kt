package analytics

import app.gallery.LabeledProperties
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.tracking.TrackSession

/**
 * Every convenience method funnels into trackEvent, so implementers only need trackEvent plus the
 * abstract members.
 */
interface EventTracker {

    /**
     * Tracks an item.
     *
     * @param labeledProperties defines the item
     */
    fun trackItem(labeledProperties: LabeledProperties)

    /**
     * Called when a purchase has occurred.
     *
     * @param productId identifies the product bought, e.g. its SKU
     * @param contentType is the kind of product bought, e.g. "sub" or "book"
     * @param revenue is a total revenue value
     * @param currency defines the currency with a currency code as defined in ISO 4217
     * @param transactionId is a unique identifier for the transaction, or null
     * @param items are the items within the transaction. If multiple items are bought with the same product, use the quantity property of a [PurchaseContent]
     */
    fun trackPurchase(
        productId: String,
        contentType: String,
        revenue: Double,
        currency: String,
        transactionId: String?,
        vararg items: PurchaseContent
    )

    /**
     * Tracks a non-interaction event with the given properties.
     *
     * @param action defines which action triggered this event
     * @param label defines the label of this event e.g. item label
     */
    fun trackNonInteractionEventWithProperties(action: String, label: String, properties: Map<String, Any>) {
        // The only convenience path besides trackNonInteractionEvent that passes nonInteraction =
        // true.
        trackEvent(action, label, null, true, properties)
    }
    /**
     * The track method to track single event from a user. The given action
     * should describe the event (the object) and the event label should
     * describe the type (the object attribute) of the event.
     *
     * @param action defines which action triggered this event PICK button clicked
     * @param label defines the label of this event e.g. object label Button B clicked with label PICK
     */
    fun trackEventWithLabel(action: String, label: String) {
        trackEvent(action, label, null, false)
    }


    /**
     * The track method to track single event from a user. The given action
     * should describe the event (the object) and the event label should
     * describe the type (the object attribute) of the event.
     *
     * @param action defines which action triggered this event PICK button clicked
     * @param label defines the label of this event e.g. object label Button B clicked with label PICK
     */
    fun trackEventWithSession(action: String, label: String, session:TrackSession?) {
        trackEvent(action, label, session, false)
    }

    /**
     * The track method to track single event from a user. The given action
     * should describe the event (the object) and the event label should
     * describe the type (the object attribute) of the event.
     *
     * @param action defines which action triggered this event PICK button clicked
     * @param label defines the label of this event e.g. object label Button B clicked with label PICK
     * @param properties defines event attributes e.g. session 1 & position 1 in course
     */
    fun trackEventWithProperties(action: String, label: String, properties: Map<String, Any>) {
        trackEvent(action, label, null, false, properties)
    }

    /**
     * properties defaults to an empty map, never null; trackScreenWithProperties maps a null map
     * to empty before calling.
     */
    fun trackEvent(action: String, label: String, session: TrackSession?, nonInteraction:Boolean, properties: Map<String, Any> = HashMap())
    fun setUserProfile(profile: OwnUserProfile?)
    fun trackRevenue(productId: String, price: Double)
    fun trackButton(label: String, props: Map<String, Any> = HashMap() )
    /**
     * Uses the fixed action "button" with properties, whereas trackButton is left to the
     * implementation.
     */
    fun trackButtonWithProperties(label: String, properties: Map<String, Any>) {
        trackEvent(CommonConst.ANALYTICS_ACTION_BUTTON, label, null, false, properties)
    }
    fun trackNonInteractionEvent(action: String, label: String) {
        trackEvent(action, label, null, true)
    }
    /**
     * Screens are tracked as events with action "screen" and the screen name as label.
     */
    fun trackScreenWithProperties(screen: String, props: Map<String, Any>?) {
        trackEvent("screen", screen, null, false, props ?: HashMap())
    }
    fun trackScreen(screen: String) {
        trackEvent("screen", screen, null, false)
    }

}
