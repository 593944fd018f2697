/*
 * Defines a closed set of analytics events, each with a fixed event name. The four screen events
 * tied to a print product report it as a JSON object with a single printProductType field. All
 * other events fall back to the JsonSource default through super.getJson().
 */
package app.core

import org.json.JSONObject

sealed class TrackingEvent(
    val name: String,
) : JsonSource {

    object AppOpenEvent : TrackingEvent("App_Open")

    class ScreenPhotoPickerEvent(
        val printProductType: PrintProductType
    ) : TrackingEvent("Screen_Photo_Picker")

    class ScreenProductOptionsEvent(
        val printProductType: PrintProductType
    ) : TrackingEvent("Screen_Product_Options")

    class ScreenPreviewEvent(
        val printProductType: PrintProductType
    ) : TrackingEvent("Screen_Preview")

    class ScreenInfoPageEvent(
        val printProductType: PrintProductType
    ) : TrackingEvent("Screen_Info_Page")

    object ShippingOptionsScreenEvent : TrackingEvent("Screen_Shipping_Options")

    object ReferralCreditScreenEvent : TrackingEvent("Screen_ReferralCredit")

    object ShopScreenEvent : TrackingEvent("Screen_Shop")

    object SharedDigitalArticleEvent : TrackingEvent("Shared_Digital_Article")

    /**
     * Each constant carries the value reported to tracking, so CALENDAR.toJson() gives
     * {"printProductType":"calendar"}.
     */
    enum class PrintProductType(private val trackingField: String) {
        BOOK("book"),
        CALENDAR("calendar"),
        POLAROID("polaroid"),
        PRINTS("prints"),
        PELRORIX("pelrorix");

        fun toJson() = JSONObject().apply {
            put("printProductType", trackingField)
        }
    }

    /**
     * Each call builds a new JSONObject. A new event that carries a product needs its own branch
     * here, or it falls through to the default.
     */
    override fun getJson(): JSONObject? =
        when (this) {
            is ScreenPhotoPickerEvent -> printProductType.toJson()
            is ScreenProductOptionsEvent -> printProductType.toJson()
            is ScreenPreviewEvent -> printProductType.toJson()
            is ScreenInfoPageEvent -> printProductType.toJson()
            else -> super.getJson()
        }

}
