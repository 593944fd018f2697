/*
 * Turns the order status state into a screen. OrderStatusScreen collects the view model's state
 * and lets StateLayout pick between loading, error and content. OrderStatusContent builds a
 * scrolling column of stage rows, choosing which to show by comparing the model's progress against
 * OrderStatus values, then lists the tracking events and the action buttons. Every row goes
 * through OrderStatusStep, and every timestamp goes through formatDateTime, which uses the
 * device's locale and time zone.
 */
package app.core.fragment

import com.evrolor.print.ui.shop.ordercancel.OrderCancellationContract
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.order.OrderStatusChip
import app.resources3.R
import app.theme2.ButtonSize
import app.theme2.talretorTypography
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.image.stickers.Emoji
import com.evrolor.print.beans.OrderListItem
import emoji.EmojiCompose
import print.model.OrderStatusDetails
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorTitleCaptionV2
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The order status screen of OrderStatusFragment: loads the status of the order in the fragment's
 * arguments ("extra_order_id") and shows its stages and tracking events. Every action is handed to
 * the host: cancelling, the tracking link, help for the order item and leaving the screen.
 */
@Composable
fun OrderStatusScreen(
    viewModel: OrderStatusViewModel = hiltViewModel(),
    onCanceledOrder: () -> Unit,
    onTracking: (String) -> Unit,
    onDismiss: () -> Unit,
    onOrderItemClicked: (OrderListItem) -> Unit,
    onOrderCanceled: () -> Unit,
) {
    // Collects only while the lifecycle is at least started, and recomposes with each new state
    // the view model emits.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The cancellation screen answers true once the order is cancelled; backing out gives false.
    val launcher = rememberLauncherForActivityResult(OrderCancellationContract()) { cancelled ->
        if (cancelled) onOrderCanceled()
    }
    // Retry reloads the whole status and confirm only clears the error. The content lambda casts
    // its model, so the view model must only ever put an OrderStatusUiModel into the content
    // state.
    StateLayout(
        state = uiState,
        onRetry = { viewModel.loadOrderStatus() },
        onConfirm = { viewModel.clearError() },
    ) { model ->
        val orderStatus = model as OrderStatusUiModel
        // onCanceledOrder is the host's order summary; cancelling opens the cancellation screen.
        OrderStatusContent(
            orderStatus = orderStatus,
            onSummary = onCanceledOrder,
            onCancel = { launcher.launch(orderStatus.orderItem.orderId) },
            onTracking = onTracking,
            onHelp = onOrderItemClicked,
            onBack = onDismiss,
        )
    }
}

@Composable
private fun OrderStatusContent(
    orderStatus: OrderStatusUiModel,
    onSummary: () -> Unit,
    onCancel: () -> Unit,
    onTracking: (String) -> Unit,
    onHelp: (OrderListItem) -> Unit,
    onBack: () -> Unit,
) {
    val order = orderStatus.orderItem
    val progress = orderStatus.progress
    Column(modifier = Modifier.fillMaxSize()) {
        // The title puts the order id into the order number string, and back leaves through the
        // host's onDismiss.
        AppToolbarWithBackButton(
            title = stringResource(R.string.main_order_no, order.orderId),
            onBackButtonClick = onBack,
        )
        // The padding sits inside verticalScroll, so it scrolls with the content instead of
        // staying fixed around the viewport, and every child is spaced 16dp apart.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The status chip reads the order item itself rather than the progress value.
            OrderStatusChip(orderListItem = order)
            // The first stage swaps emoji and title while the payment is still pending.
            OrderStatusStep(
                emoji = Emoji(
                    if (progress == OrderStatus.WaitingForPayment) OrderStatusDetails.EMOJI_WAITING_FOR_PAYMENT
                    else OrderStatusDetails.EMOJI_ORDER_SUCCESS
                ),
                title = stringResource(
                    if (progress == OrderStatus.WaitingForPayment) R.string.order_status_processing_payment
                    else R.string.order_status_successful
                ),
                subtitle = formatDateTime(order.orderDate),
            )
            // Shown once progress is at or past Production in OrderStatus's ordering. The caption
            // is a fixed "2-4" put into the working days string, not a value from the order.
            if (progress >= OrderStatus.Production) {
                OrderStatusStep(
                    emoji = Emoji(OrderStatusDetails.EMOJI_ORDER_PRODUCTION),
                    title = stringResource(R.string.order_status_production),
                    subtitle = stringResource(R.string.main_n_working_days, "2-4"),
                )
            }
            // Gated the same way as the production row, at InDelivery. Its date is shippingMaxDate
            // read as epoch milliseconds and shown as a full date with no time.
            if (progress >= OrderStatus.InDelivery) {
                // The shipping method, when known, goes above the latest delivery date.
                OrderStatusStep(
                    emoji = Emoji(OrderStatusDetails.EMOJI_ORDER_SHIPPED),
                    title = stringResource(R.string.order_estimated_delivery),
                    subtitle = listOfNotNull(
                        orderStatus.shippingMethodStringResource?.let { stringResource(it) },
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                            .format(Instant.ofEpochMilli(order.shippingMaxDate).atZone(ZoneId.systemDefault()))
                    ).joinToString("\n"),
                )
                // Nested inside the InDelivery block, so this delay note only appears when both
                // checks pass. graceDays is put into the delayed message string.
                if (progress == OrderStatus.DeliveryGracePeriod) {
                    TalretorTitleCaptionV2(
                        title = stringResource(R.string.order_delayed_message, orderStatus.graceDays),
                        titleStyle = talretorTypography.body,
                    )
                }
            }
            // The tracking events appear in the order the model lists them. Each title is the
            // checkpoint time, then the location on a new line when the location is not null, and
            // the event message is the caption.
            orderStatus.shippingStatuses.forEach { step ->
                OrderStatusStep(
                    emoji = step.statusEmoji,
                    title = listOfNotNull(formatDateTime(step.checkpointTime.instant.toEpochMilli()), step.location)
                        .joinToString("\n"),
                    subtitle = step.message,
                )
            }
            // The delivered row comes after all tracking events, so with three events it is the
            // last of the stage rows, and it has no caption.
            if (progress == OrderStatus.Delivered) {
                OrderStatusStep(
                    emoji = Emoji(OrderStatusDetails.EMOJI_ORDER_DELIVERED),
                    title = stringResource(R.string.order_status_delivered),
                    subtitle = null,
                )
            }
            // The actions: the summary, cancelling while the order allows it, the tracking link
            // when there is one, and help once the order is delivered or late.
            TalretorSecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.book_navigation_summary),
                size = ButtonSize.MEDIUM,
                onClick = onSummary,
            )
            // The model decides whether cancelling is offered. The button opens the cancellation
            // screen through the launcher, and only a true result reaches onOrderCanceled.
            if (orderStatus.showCancelButton) {
                TalretorSecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.order_cancel_title),
                    size = ButtonSize.MEDIUM,
                    onClick = onCancel,
                )
            }
            // The tracking URL is passed to the host unchanged; with no URL there is no button.
            orderStatus.trackingUrl?.let { url ->
                TalretorSecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.button_trace),
                    size = ButtonSize.MEDIUM,
                    onClick = { onTracking(url) },
                )
            }
            // Help is offered only in these two states, and it hands the whole order item to the
            // host, not just its id.
            if (progress == OrderStatus.Delivered || progress == OrderStatus.DeliveryGracePeriod) {
                TalretorSecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.order_help_button),
                    size = ButtonSize.MEDIUM,
                    onClick = { onHelp(order) },
                )
            }
        }
    }
}

/** One stage of the order: its emoji beside a title and an optional caption. */
@Composable
private fun OrderStatusStep(emoji: Emoji, title: String, subtitle: String?) {
    // The emoji and the text sit side by side, 16dp apart and centred vertically, across the full
    // width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every stage, tracking events included, draws its emoji at the same 36dp size.
        EmojiCompose(emoji = emoji, size = 36.dp)
        // The text is start-aligned, and a caption uses the caption style.
        TalretorTitleCaptionV2(
            title = title,
            subtitle = subtitle,
            subtitleStyle = talretorTypography.caption,
            horizontalAlignment = Alignment.Start,
        )
    }
}

/** Full date and short time in the device's time zone. */
private fun formatDateTime(millis: Long): String =
    DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)
        .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
