/*
 * Shows the user's print orders under a back-button toolbar, driven by the view model's uiState
 * flow, which StateLayout turns into retry, confirm or content views. Loaded content is a lazy
 * list where each order shows a status chip, an order-number row with a delivery subtitle, and one
 * card per article with a reorder button. Reorder taps go to viewModel.reorderArticle; the view
 * model's selectedArticle flow then reports the article back through onReorderSuccess and is
 * cleared. Tracking of the view model runs once when the screen enters composition.
 */
package app.prisano

import app.theme2.talretorCardStyles
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.customviews.TalretorActionItemsColumn
import ui.customviews.TalretorButtonActionItem
import ui.customviews.EdgeMode
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorNavigationActionItem
import analytics.Trackable
import app.article.response.OrderList
import app.order.OrderStatusChip
import app.order.list.OrderArticleListItem
import app.resources.DividerComposable
import app.resources3.DrawableIds
import app.resources6.StringIds
import app.ui.DateFormatter
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.beans.OrderListItem.OrderStatus
import java.util.Calendar

@Composable
fun OrderListScreen(
    modifier: Modifier = Modifier,
    viewModel: OrderListViewModel = hiltViewModel(),
    onClick: (item: OrderListItem) -> Unit,
    onArticleClick: (article: OrderArticle) -> Unit,
    onReorderSuccess: (article: OrderArticle) -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppToolbarWithBackButton(
            title = stringResource(StringIds.print_orders),
            modifier = Modifier.padding(horizontal = 16.dp),
            onBackButtonClick = onBack
        )

        val orders by viewModel.uiState.collectAsStateWithLifecycle()

        // Retry reloads the orders, confirm resets the UI state, and the empty loading view draws
        // nothing while loading; the content lambda casts the loaded value to OrderList.
        StateLayout(
            state = orders,
            onRetry = { viewModel.loadOrders() },
            onConfirm = viewModel::resetUiState,
            loadingView = {},
        ) { format ->
            OrderListScreenContent(
                format = format as OrderList,
                onClick = onClick,
                onArticleClick = onArticleClick,
                onReorderClick = viewModel::reorderArticle
            )
            // Placed inside the content lambda, so selectedArticle is only observed while the
            // loaded content is shown.
            ReorderSuccessEffect(viewModel, onReorderSuccess)
        }
    }

    // A constant key makes tracking run once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(key1 = true) {
        Trackable.TrackableHelper.track(viewModel)
    }
}

// Reports each reordered article to the caller and then clears it in the view model.
@Composable
private fun ReorderSuccessEffect(
    viewModel: OrderListViewModel,
    onReorderSuccess: (article: OrderArticle) -> Unit
) {
    val article by viewModel.selectedArticle.collectAsStateWithLifecycle()

    // Keyed on the article, so the effect reruns on each new value; on null the callback is
    // skipped but clearSelectedArticle still runs.
    LaunchedEffect(key1 = article) {
        article?.let { onReorderSuccess.invoke(it) }
        viewModel.clearSelectedArticle()
    }
}

@Composable
private fun OrderListScreenContent(
    modifier: Modifier = Modifier,
    format: OrderList,
    onClick: (item: OrderListItem) -> Unit,
    onArticleClick: (article: OrderArticle) -> Unit,
    onReorderClick: (article: OrderArticle) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // showDivider separates orders: with 3 orders lastIndex is 2, so indexes 0 and 1 get a
        // divider and the last does not; an empty list renders nothing.
        itemsIndexed(format.orders) { index, item ->
            OrderListItemComponent(
                modifier = modifier,
                item = item,
                showDivider = index < format.orders.lastIndex,
                onClick = onClick,
                onArticleClick = onArticleClick,
                onReorderClick = onReorderClick
            )
        }
    }
}

@Composable
private fun OrderListItemComponent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    item: OrderListItem,
    showDivider: Boolean = true,
    onClick: (item: OrderListItem) -> Unit,
    onArticleClick: (article: OrderArticle) -> Unit,
    onReorderClick: (article: OrderArticle) -> Unit
) {
    Column(
        modifier = modifier.padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OrderStatusChip(orderListItem = item)

        // The status is derived from the raw statusId and only used to choose the subtitle below.
        val status = OrderStatus.from(item.statusId)
        TalretorNavigationActionItem(
            title = stringResource(StringIds.main_order_no, item.orderId),
            subtitle = when {
                // shipped orders past the maximum shipping date count as delivered
                Calendar.getInstance().timeInMillis > item.shippingMaxDate && status == OrderStatus.SHIPPED ->
                    stringResource(StringIds.order_status_delivered)
                // Branches are checked in order: a shipped order whose shippingMaxDate is before
                // the current epoch millis (now 1000, max 900) reads as delivered; a canceled
                // order gets no subtitle; any other case, including shipped before the date, shows
                // the delivery-until text with the formatted date.
                status == OrderStatus.CANCELED -> null
                else -> stringResource(
                    StringIds.order_delivery_delivery_until,
                    DateFormatter.formatDate(item.shippingMaxDate)
                )
            },
            edges = EdgeMode.ALL,
            onClick = { onClick.invoke(item) }
        )

        // Each article gets its own card and reorder button; an order with no articles shows only
        // the chip and the order row.
        for (article in item.articles) {
            TalretorActionItemsColumn {
                // The elevated card style has its border removed and all four corners left
                // unrounded.
                OrderArticleListItem(
                    modifier = Modifier.fillMaxWidth(),
                    article = article,
                    cardStyle = talretorCardStyles.elevated.copy(borderStrokeColor = null),
                    roundedCorners = listOf(false, false, false, false),
                    onClick = onArticleClick
                )
                // The tapped article goes to onReorderClick, which the screen wires to
                // viewModel.reorderArticle.
                TalretorButtonActionItem(
                    icon = DrawableIds.icon_duplicate_v2,
                    title = stringResource(StringIds.button_reorder),
                    onClick = { onReorderClick.invoke(article) }
                )
            }
        }

        // The divider reuses the item's horizontal contentPadding and adds its own 16.dp padding.
        if (showDivider) DividerComposable(modifier = Modifier.padding(contentPadding), padding = 16.dp)
    }
}
