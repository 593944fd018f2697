/*
 * Adapts tracker callbacks into TrackingEvent values for iterableHelper.attach. Only trackEvent
 * forwards anything; the user, purchase and add-to-cart callbacks do nothing. trackEvent checks
 * action and label pairs in order, and any pair or property value it does not recognise returns
 * without attaching.
 */
package app.di2

import analytics.PurchaseContent
import analytics.TrackingHelper
import app.core.ServiceBridge
import app.core.TrackingEvent
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.bean.TrackSession

/** Thin [TrackerListener] that maps analytics events to iterable events */
class AnalyticsEventForwarder(
	private val iterableHelper: ServiceBridge,
) : TrackingHelper.TrackerListener {

	/**
	 * The user, purchase and cart callbacks are deliberate no-ops, so nothing reaches
	 * iterableHelper from them.
	 */
	override fun trackUser(profile: OwnUserProfile?) = Unit

	override fun trackPurchase(
		productId: String,
		contentType: String,
		price: Double,
		currencyCode: String,
		transactionId: String?,
		vararg purchaseContents: PurchaseContent,
	) = Unit

	override fun trackAddToCart(productId: String, price: Double) = Unit

	override fun trackEvent(action: String, label: String, session: TrackSession?, nonInteraction: Boolean, properties: Map<String, Any?>) {
		// Matching is exact and case-sensitive, so "print" instead of "Print" is dropped. Each
		// `return` branch below exits before attach is reached.
		val evt: TrackingEvent = when {
			action == "acquisition" && label == "open_app" -> TrackingEvent.AppOpenEvent
			action == "screen" && label == "Print" -> TrackingEvent.ShopScreenEvent
			action == "screen" && label == "BookInfo" -> TrackingEvent.ScreenInfoPageEvent(TrackingEvent.PrintProductType.BOOK)
			action == "screen" && label == "CalendarInfo" -> TrackingEvent.ScreenInfoPageEvent(TrackingEvent.PrintProductType.CALENDAR)
			action == "screen" && label == "PolaroidInfo" -> TrackingEvent.ScreenInfoPageEvent(TrackingEvent.PrintProductType.POLAROID)
			action == "screen" && label == "PrintsInfo" -> TrackingEvent.ScreenInfoPageEvent(TrackingEvent.PrintProductType.PRINTS)
			action == "screen" && label == "PelroRixInfo" -> TrackingEvent.ScreenInfoPageEvent(TrackingEvent.PrintProductType.PELRORIX)
			// The product type comes from the "picker_type" property. A missing or non-String
			// value, or an unlisted name, drops the event. For example, "book" yields
			// ScreenPhotoPickerEvent(BOOK), while "Book" sends nothing.
			action == "screen" && label == "PictureChooser" -> {
				val type = (properties["picker_type"] as? String)
					?: return
				val printType = when (type) {
					"prints" -> TrackingEvent.PrintProductType.PRINTS
					"pelrorix" -> TrackingEvent.PrintProductType.PELRORIX
					"calendar" -> TrackingEvent.PrintProductType.CALENDAR
					"book" -> TrackingEvent.PrintProductType.BOOK
					"polaroid" -> TrackingEvent.PrintProductType.POLAROID
					else -> return
				}
				TrackingEvent.ScreenPhotoPickerEvent(printType)
			}
			action == "screen" && label == "BookShapeAndPreview" -> TrackingEvent.ScreenPreviewEvent(TrackingEvent.PrintProductType.BOOK)
			action == "screen" && label == "PolaroidPreview" -> TrackingEvent.ScreenPreviewEvent(TrackingEvent.PrintProductType.POLAROID)
			action == "screen" && label == "CalendarPreview" -> TrackingEvent.ScreenPreviewEvent(TrackingEvent.PrintProductType.CALENDAR)
			action == "screen" && label == "PrintsPreview" -> TrackingEvent.ScreenPreviewEvent(TrackingEvent.PrintProductType.PRINTS)
			// This uses the same name-to-type mapping as the picker branch but reads
			// "print_product_type". For example, "calendar" yields
			// ScreenProductOptionsEvent(CALENDAR).
			action == "screen" && label == "ArticleOptions" -> {
				val type = (properties["print_product_type"] as? String)
					?: return
				val prodType = when (type) {
					"prints" -> TrackingEvent.PrintProductType.PRINTS
					"pelrorix" -> TrackingEvent.PrintProductType.PELRORIX
					"calendar" -> TrackingEvent.PrintProductType.CALENDAR
					"book" -> TrackingEvent.PrintProductType.BOOK
					"polaroid" -> TrackingEvent.PrintProductType.POLAROID
					else -> return
				}
				TrackingEvent.ScreenProductOptionsEvent(prodType)
			}
			action == "screen" && label == "Shipping" -> TrackingEvent.ShippingOptionsScreenEvent
			action == "screen" && label == "ReferralCredit" -> TrackingEvent.ReferralCreditScreenEvent
			// This is the only pair with an action other than "acquisition" or "screen".
			action == "share_button" && label == "share_digital_article" -> TrackingEvent.SharedDigitalArticleEvent
			else -> return
		}
		// Reached only when some branch produced an event; exactly one event is attached per
		// matched call.
		iterableHelper.attach(evt)
	}
}
