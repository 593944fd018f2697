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
                    orderDate = 1234,
                    shippingMaxDate = 1234,
                    shippingTypeId = 1,
                    statusId = 2,
                    status = "Shipped",
                    statusEmoji = Emoji("🚚"),
                    color = Color.White.toArgb(),
                    graceDays = 0,
                    trackingUrl = null,
                    receiptUrl = null,
                    canCancel = false,
                    articles = listOf()
                ),
                isDelivered = false,
                shippingStatuses = listOfNotNull(
                    DeliveryTrackingSteps(
                        statusEmoji = Emoji("🚚"),
                        checkpointTime = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-02T16:55:00.000+02:00").toInstant()),
                        message = "The shipment has been processed in the parcel center of origin",
                        location = "Augsburg, Germany • Deutsche Post DHL"
                    ),
                    DeliveryTrackingSteps(
                        statusEmoji = Emoji("🗒"),
                        checkpointTime = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-02T18:00:00.000+02:00").toInstant()),
                        message = "The instruction data for this shipment have been provided by the sender to DHL electronically",
                        location = null
                    ),
                    DeliveryTrackingSteps(
                        statusEmoji = Emoji("🚚"),
                        checkpointTime = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-03T16:59:00.000+02:00").toInstant()),
                        message = "The shipment arrived in the region of recipient and will be transported to the delivery base in the next step.",
                        location = "Neustrelitz, Germany • Deutsche Post DHL"
                    ),
                    DeliveryTrackingSteps(
                        statusEmoji = Emoji("📦"),
                        checkpointTime = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-05T08:59:00.000+02:00").toInstant()),
                        message = "The shipment has been loaded onto the delivery vehicle",
                        location = "Germany • Deutsche Post DHL"
                    ),
                    DeliveryTrackingSteps(
                        statusEmoji = Emoji("📦"),
                        checkpointTime = InstantFromMillisSince1970(OffsetDateTime.parse("2022-09-05T08:59:00.000+02:00").toInstant()),
                        message = "The shipment has been loaded onto the delivery vehicle",
                        location = "Germany • Deutsche Post DHL"
                    )
                )
            )
        }
    }
}
