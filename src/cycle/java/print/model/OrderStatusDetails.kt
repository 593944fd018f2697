package print.model

import com.evrolor.common.network.parser.InstantFromMillisSince1970
import com.evrolor.image.stickers.Emoji
import com.evrolor.print.beans.OrderListItem
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Color
import java.time.OffsetDateTime

/**
 * Bundles an order with its tracking steps; isDelivered is passed in separately, not derived from
 * the steps.
 */
data class OrderStatusDetails(
    val orderItem: OrderListItem,
    val shippingStatuses: List<DeliveryTrackingSteps>,
    val isDelivered: Boolean
) {
    /**
     * Emoji markers for the order stages, shared as constants.
     */
    companion object {
        const val EMOJI_WAITING_FOR_PAYMENT = "🙇"
        const val EMOJI_ORDER_PRODUCTION = "💪"
        const val EMOJI_ORDER_SHIPPED = "📭"
        const val EMOJI_ORDER_DELIVERED = "✅"
        const val EMOJI_ORDER_SUCCESS = "😍"

        /**
         * Fixed sample data, for example for previews; nothing here reads live order or tracking
         * state.
         */
        fun mock(): OrderStatusDetails {
            return OrderStatusDetails(
                orderItem = OrderListItem(
                    orderId = 1234,
                    orderDateInMillis = 1234,
                    lastUpdatedDateInMillis = 1234,
                    orderStatusId = 2,
                    itemCount = 6,
                    statusText = "Shipped",
                    statusEmoji = Emoji("🚚"),
                    colour = Color.White.toArgb(),
                    productQuantity = 5,
                    productName = "https://www.photobooks.example/",
                    firstProductImageUrl = "https://www.photobooks.example/",
                    isArchivable = true,
                    otherProductImageUrl = listOf()
                ),
                isDelivered = false,
                shippingStatuses = listOfNotNull(
                    DeliveryTrackingSteps(
                        emoji = Emoji("🚚"),
                        date = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-02T16:55:00.000+02:00").toInstant()),
                        status = "The shipment has been processed in the parcel center of origin",
                        description = "Augsburg, Germany • Deutsche Post DHL"
                    ),
                    DeliveryTrackingSteps(
                        emoji = Emoji("🗒"),
                        date = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-02T18:00:00.000+02:00").toInstant()),
                        status = "The instruction data for this shipment have been provided by the sender to DHL electronically",
                        description = null
                    ),
                    DeliveryTrackingSteps(
                        emoji = Emoji("🚚"),
                        date = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-03T16:59:00.000+02:00").toInstant()),
                        status = "The shipment arrived in the region of recipient and will be transported to the delivery base in the next step.",
                        description = "Neustrelitz, Germany • Deutsche Post DHL"
                    ),
                    DeliveryTrackingSteps(
                        emoji = Emoji("📦"),
                        date = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-05T08:59:00.000+02:00").toInstant()),
                        status = "The shipment has been loaded onto the delivery vehicle",
                        description = "Germany • Deutsche Post DHL"
                    ),
                    DeliveryTrackingSteps(
                        emoji = Emoji("📦"),
                        date = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-05T08:59:00.000+02:00").toInstant()),
                        status = "The shipment has been loaded onto the delivery vehicle",
                        description = "Germany • Deutsche Post DHL"
                    )
                )
            )
        }
    }
}
