/*
 * Shows the status of one order. The entry composable collects the view model's UI state, hands it
 * to StateLayout and passes the resulting OrderStatusUiModel into the content composable. The
 * content builds a toolbar and a lazy list with a header, action rows and a vertical timeline.
 * Each timeline segment is lit by comparing the order state with successive stages, so the steps
 * fill in as the order advances. Cancelling goes through an activity result launcher, and the
 * screen reports back only when the cancellation succeeds. Whether the tracking history is
 * expanded is local UI state that lives only in the content composable.
 */
package app.core.fragment

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.image.stickers.Emoji
import com.evrolor.print.ui.shop.ordercancel.OrderCancellationContract
import components.LinkButton
import components.ListItemGroup
import components.ListItemRow
import components.StyledText
import components.ToolbarWithBackButton
import dividers.SeparatorLine
import orderitem.OrderItemHeader
import resources.R
import app.theme2.ButtonSize
import theme.typography
import timeline.TimelineSegment
import timeline.timelineItem
import timeline.timelineItems
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Main entry point: collects the ui state, registers the order cancellation launcher and shows the order status.
 */
@Composable
fun OrderStatusScreen(
    viewModel: OrderStatusViewModel = viewModel(),
    onSummaryClick: () -> Unit,
    onTrackingLinkClicked: (String) -> Unit,
    onOrderSuccessfullyCancelled: () -> Unit,
    onINeedHelpClick: (OrderItem?) -> Unit,
    onBack: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so the
    // screen does not react to state changes while it is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    
    // Launcher for the order cancellation
    val launcher = rememberLauncherForActivityResult(OrderCancellationContract()) { cancelled ->
        cancelled.takeIf { it }?.let {
            onOrderSuccessfullyCancelled()
        }
    }

    // The retry action only calls clearError on the view model. The lambda receives the loaded
    // status that the content composable needs.
    StateLayout(
        uiState = uiState,
        showLoadingIndicator = false,
        errorRetry = { viewModel.clearError() }
    ) { orderStatus ->
        OrderStatusScreenContent(
            orderStatus = orderStatus,
            onSummaryClick = onSummaryClick,
            onCancelOrder = { orderId -> launcher.launch(orderId) },
            onTrackingLinkClicked = onTrackingLinkClicked,
            onINeedHelpClick = onINeedHelpClick,
            onBack = onBack
        )
    }
}

/**
 * Toolbar and the timeline of the order: placement, production, delivery estimate, tracking events and delivery.
 */
@Composable
private fun OrderStatusScreenContent(
    orderStatus: OrderStatusUiModel,
    onSummaryClick: () -> Unit,
    onCancelOrder: (Int) -> Unit,
    onTrackingLinkClicked: (String) -> Unit,
    onINeedHelpClick: (OrderItem) -> Unit,
    onBack: () -> Unit
) {
    // This is held with remember rather than rememberSaveable, so the expanded history collapses
    // again whenever the composition is recreated, for example on rotation.
    var isStatusExpanded by remember {
        mutableStateOf(false)
    }
    Column {
        ToolbarWithBackButton(
            text = stringResource(R.string.main_order_no, orderStatus.orderItem.orderId),
            modifier = Modifier.padding(horizontal = 16.dp),
            backClicked = onBack
        )
        LazyColumn(contentPadding = PaddingValues(16.dp)) {
            item {
                // The header and spacer share one lazy item, so they always scroll as a unit.
                OrderItemHeader(orderItem = orderStatus.orderItem)
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                ListItemGroup {
                    ListItemRow(
                        icon = R.drawable.icon_align_justified_v2,
                        title = stringResource(R.string.book_navigation_summary),
                        subtitle = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)
                            .format(
                                Instant.ofEpochMilli(orderStatus.orderItem.orderDate).atZone(ZoneId.systemDefault())
                                    .toLocalDateTime()
                            ),
                        onClick = onSummaryClick
                    )
                    // The cancel row exists only when the model marks the order cancellable. It
                    // passes the Int order id to the launcher through onCancelOrder.
                    if (orderStatus.isCancellable) {
                        ListItemRow(
                            icon = R.drawable.icon_close_v2,
                            title = stringResource(R.string.order_cancel_title),
                            subtitle = stringResource(R.string.order_cancel_changed_mind),
                            onClick = { onCancelOrder(orderStatus.orderItem.orderId) }
                        )
                    }
                    // The help row appears only in the two delivery-related states. In every
                    // earlier state there is nothing to report a problem about.
                    if (orderStatus.state == OrderState.Delivered || orderStatus.state == OrderState.DeliveryGracePeriod) {
                        ListItemRow(
                            icon = R.drawable.icon_comment_outline_v2,
                            title = stringResource(R.string.order_help_button),
                            onClick = { onINeedHelpClick(orderStatus.orderItem) }
                        )
                    }
                    // The trace row appears only when a tracking link is present. The non-null
                    // link is then passed to the callback.
                    if (orderStatus.trackingLink != null) {
                        ListItemRow(
                            icon = R.drawable.icon_ship_standard_v2,
                            title = stringResource(R.string.button_trace),
                            onClick = { onTrackingLinkClicked(orderStatus.trackingLink) }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Together with the spacers above and below, this inset separator divides the
                // action rows from the timeline.
                SeparatorLine(modifier = Modifier.padding(horizontal = 91.dp))
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The comparisons rely on OrderState ordering its values in lifecycle order. The first
            // step has no previous segment. Its own dot lights once the order is successful, and
            // the connector below it lights once production starts.
            timelineItem(
                current = TimelineSegment(orderStatus.state >= OrderState.OrderSuccessful),
                next = TimelineSegment(orderStatus.state >= OrderState.Production)
            ) {
                // WaitingForPayment swaps both the emoji and the title to the payment-processing
                // variants. Every later state shows the successful ones.
                OrderStatusStepView(
                    if (orderStatus.state == OrderState.WaitingForPayment) Emoji("\ud83d\ude47") else Emoji("\ud83d\ude0d"),
                    if (orderStatus.state == OrderState.WaitingForPayment) {
                        stringResource(R.string.order_status_processing_payment)
                    } else {
                        stringResource(R.string.order_status_successful)
                    },
                    DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)
                        .format(
                            Instant.ofEpochMilli(orderStatus.orderItem.orderDate).atZone(ZoneId.systemDefault())
                                .toLocalDateTime()
                        ),
                    Modifier.padding(vertical = 8.dp)
                )
            }
            // The previous and current segments share one condition, so the line into this step
            // and its dot light together when production begins.
            timelineItem(
                previous = TimelineSegment(orderStatus.state >= OrderState.Production),
                current = TimelineSegment(orderStatus.state >= OrderState.Production),
                next = TimelineSegment(orderStatus.state >= OrderState.InDelivery)
            ) {
                OrderStatusStepView(
                    Emoji("\ud83d\udcaa"),
                    stringResource(R.string.order_status_production),
                    stringResource(R.string.main_n_working_days, "2-4"),
                    Modifier.padding(vertical = 8.dp)
                )
            }
            // The connector below this step lights as soon as any tracking event exists or the
            // order is delivered. This means tracking events can link up even before the state
            // reaches InDelivery.
            timelineItem(
                previous = TimelineSegment(orderStatus.state >= OrderState.InDelivery),
                current = TimelineSegment(orderStatus.state >= OrderState.InDelivery),
                next = TimelineSegment(
                    orderStatus.shippingStatuses.isNotEmpty() || orderStatus.state == OrderState.Delivered
                )
            ) {
                OrderStatusStepView(
                    Emoji("\ud83d\udced"),
                    stringResource(R.string.order_estimated_delivery),
                    listOfNotNull(
                        orderStatus.deliveryLabelRes?.let { stringResource(it) },
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                            .format(
                                Instant.ofEpochMilli(orderStatus.orderItem.shippingMaxDate)
                                    .atZone(ZoneId.systemDefault()).toLocalDateTime()
                            )
                    ).joinToString("\n"),
                    Modifier.padding(vertical = 8.dp)
                ) {
                    // The delay message with delayInfo is shown only during the grace period. In
                    // any other state this slot stays empty.
                    if (orderStatus.state == OrderState.DeliveryGracePeriod) {
                        StyledText(
                            stringResource(R.string.order_delayed_message, orderStatus.delayInfo),
                            typography.body
                        )
                    }
                }
            }
            // The toggle and the collapsing apply only when there are at least two events. For
            // example, with three events and the list collapsed, the toggle appears followed by
            // only the third event, and expanding shows all three. With zero or one event there is
            // no toggle, and the list is used as is.
            val visibleShipmentEvents = if (orderStatus.shippingStatuses.size > 1) {
                // While collapsed only the latest tracking event is shown
                val events = if (!isStatusExpanded) {
                    listOf(orderStatus.shippingStatuses.last())
                } else {
                    orderStatus.shippingStatuses
                }
                // This item is emitted as a side effect inside the if expression, so the toggle
                // row sits in the timeline just above the events. All of its segments are lit
                // because tracking data exists.
                timelineItem(
                    previous = TimelineSegment(true),
                    current = TimelineSegment(true),
                    next = TimelineSegment(true)
                ) {
                    Box(
                        modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        LinkButton(
                            size = ButtonSize.SMALL,
                            text = stringResource(
                                if (!isStatusExpanded) R.string.order_show_previous_updates else R.string.order_hide_previous_updates
                            ),
                            onClick = { isStatusExpanded = !isStatusExpanded }
                        )
                    }
                }
                // The if branch evaluates to this list, which becomes visibleShipmentEvents.
                events
            } else {
                orderStatus.shippingStatuses
            }
            // Indices come from the visible list, not the full history. When the list is
            // collapsed, the single shown event has index 0, which is also lastIndex.
            timelineItems(
                previous = TimelineSegment(true),
                items = visibleShipmentEvents.withIndex().map { it to true },
                next = TimelineSegment(orderStatus.state >= OrderState.Delivered)
            ) { (index, event) ->
                OrderStatusDeliveryStepView(
                    event.statusEmoji,
                    event.checkpointTime.instant,
                    event.location,
                    event.message,
                    Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                ) {
                    // The waiting caption goes under the last visible event only while the order
                    // is not yet delivered. After delivery no event carries it.
                    if (orderStatus.state < OrderState.Delivered && index == visibleShipmentEvents.lastIndex) {
                        SeparatorLine()
                        StyledText(stringResource(R.string.order_waiting_for_updates), typography.caption)
                    }
                }
            }
            // The final step has no next segment. Both its incoming line and its dot light only at
            // Delivered or a later state.
            timelineItem(
                previous = TimelineSegment(orderStatus.state >= OrderState.Delivered),
                current = TimelineSegment(orderStatus.state >= OrderState.Delivered)
            ) {
                OrderStatusStepView(
                    Emoji("\u2705"),
                    stringResource(R.string.order_status_delivered),
                    if (orderStatus.state < OrderState.Delivered) stringResource(R.string.order_not_delivered) else "",
                    Modifier.padding(vertical = 8.dp)
                )
            }
        }
    }
}
