/*
 * Builds the order review and pay screen. A toolbar's title depends on whether the order is a past
 * one, and the body is drawn by StateLayout from the review view model's uiState. On first
 * composition the screen asks that view model to load the order and, for a new order only, hands
 * it the shop view model's mobile and high-quality upload flows. The body shows scrollable order
 * blocks above a fixed buy button. Side-effect composables watch the view model's loading and
 * payment-method flows, call the navigation callbacks and then reset the loading state.
 */
package app.review

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.evrolor.common.ui.state.StateLayout
import analytics.Trackable
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText
import ui.customviews.AppToolbarWithBackButton
import app.theme2.ButtonSize
import app.theme2.talretorTypography
import app.ui.AlertUtil
import print.model.OrderSummary
import app.resources6.StringIds
import ui.shopping.ShopViewModel

/**
 * Only the review view model drives what is drawn. The shop view model, obtained through plain
 * viewModel() rather than Hilt, only supplies the upload flows.
 */
@Composable
fun ReviewOrderScreen(
    modifier: Modifier = Modifier,
    shopViewModel: ShopViewModel = viewModel(),
    viewModel: ReviewOrderViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onOpenPhotoUploadBottomSheet: () -> Unit,
    onFreeOrderPlaced: () -> Unit,
    onPaymentStarted: (PaymentMethodsApiResponse) -> Unit,
) {
    Column(
        modifier = modifier.navigationBarsPadding(),
    ) {
        // Past orders get the summary title, and new orders get the review-and-pay title.
        val navigationTitle =
            stringResource(
                when (viewModel.isPastOrder) {
                    true -> StringIds.book_navigation_summary
                    false -> StringIds.shop_navigation_review_pay
                }
            )

        AppToolbarWithBackButton(
            title = navigationTitle,
            modifier = Modifier.padding(horizontal = 16.dp),
            onBackButtonClick = onBack,
        )

        // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so no
        // state updates are read while the screen is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Retry reloads the order and confirm clears the state. The empty loading view means
        // nothing is drawn in the body while loading.
        StateLayout(
            state = uiState,
            onRetry = { viewModel.loadOrder() },
            onConfirm = viewModel::clearState,
            loadingView = {},
        ) { state ->
            val data = state as ReviewOrderUiState
            ReviewOrderContent(
                uiState = data,
                onAdyenRequest = { viewModel.checkImagesSynced() },
                onOpenPhotoUploadBottomSheet = onOpenPhotoUploadBottomSheet,
            )

            FreeOrderPlacedEffect(
                viewModel = viewModel,
                action = onFreeOrderPlaced,
            )

            PaymentStartedEffect(
                viewModel = viewModel,
                action = onPaymentStarted,
            )

            // Keyed on the flag, so the sheet opens each time the flag changes to true. Placing
            // the order is then disabled.
            LaunchedEffect(data.showUploadBottomSheet) {
                if (data.showUploadBottomSheet) {
                    onOpenPhotoUploadBottomSheet()
                    viewModel.disablePlaceOrder()
                }
            }

            // The alert follows the state flag and stays shown while the flag is true. Yes
            // disables placing the order, and cancel does nothing.
            if (data.showHighResWarning) {
                AlertUtil.ShowAlert(
                    message = stringResource(StringIds.summary_high_res_warning_message),
                    title = stringResource(StringIds.summary_high_res_warning_title),
                    positive = AlertUtil.Button(StringIds.main_yes) { viewModel.disablePlaceOrder() },
                    negative = AlertUtil.Button(StringIds.main_cancel) {},
                )
            }

            // Keyed on a constant, so tracking runs once each time this content enters
            // composition.
            LaunchedEffect(true) {
                Trackable.TrackableHelper.track(viewModel)
            }
        }

        // Runs once per entry of the screen into composition. Past orders skip upload tracking,
        // matching the content, which hides the upload block and buy button for them.
        LaunchedEffect(true) {
            viewModel.loadOrder()
            if (!viewModel.isPastOrder) {
                viewModel.collectUploadFlows(
                    shopViewModel.getMobileUploadState(),
                    shopViewModel.getHighQualityUploadState(),
                )
            }
        }
    }
}

@Composable
private fun FreeOrderPlacedEffect(
    viewModel: ReviewOrderViewModel,
    action: () -> Unit,
) {
    // Starts as false until the flow emits. After a true value fires the callback, the reset sets
    // the flag back, so the key changes again and a later true can fire once more.
    val loadingOrderState by viewModel.loadingFlow.collectAsStateWithLifecycle(false)
    LaunchedEffect(key1 = loadingOrderState) {
        if (loadingOrderState) {
            action()
            viewModel.resetLoadingState()
        }
    }
}

@Composable
private fun PaymentStartedEffect(viewModel: ReviewOrderViewModel, action: (PaymentMethodsApiResponse) -> Unit) {
    // Null means no payment has started, so the callback gets only non-null responses. The reset
    // still runs on every key change, including the initial null.
    val startPayment by viewModel.paymentMethodsFlow.collectAsStateWithLifecycle(null)
    LaunchedEffect(key1 = startPayment) {
        startPayment?.let(action)
        viewModel.resetLoadingState()
    }
}

@Composable
private fun ReviewOrderContent(
    uiState: ReviewOrderUiState,
    modifier: Modifier = Modifier,
    onAdyenRequest: (OrderSummary) -> Unit,
    onOpenPhotoUploadBottomSheet: () -> Unit,
) {
    val mobileUploadState = uiState.mobileUploadState
    val highQualUploadState = uiState.highQualityUploadState
    val orderSummary = uiState.order
    val email = uiState.email

    // Both values are taken together because the info block below needs both of them.
    val (infoText, infoColor) = orderSummary.infoText to orderSummary.infoColor
    // Shared by each block: full width with 16dp on the sides.
    val mModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    val onPayBtnClicked = {
        onAdyenRequest(orderSummary)
    }

    // Independent layers:
    // 1. Scrollable items column
    // 2. Bottom fixed button
    Column(
        modifier = modifier,
    ) {
        // weight(1f) gives the list all the height left over by the button column. This keeps the
        // button fixed at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            flingBehavior = ScrollableDefaults.flingBehavior(),
        ) {

            if (!uiState.isPastOrder) {
                // Upload info, optional info text and email form one lazy item, so they scroll as
                // a single unit.
                item {
                    ReviewOrderInfoBlock(
                        mobileUploadState,
                        highQualUploadState,
                        mModifier,
                        onOpenPhotoUploadBottomSheet,
                    )
                    // The info text is only shown when it comes with a color
                    if (infoText != null && infoColor != null) {
                        InfoTextBlock(
                            infoText,
                            Color(infoColor),
                            mModifier,
                        )
                        // The 16dp spacer is added only together with the info text, so there is
                        // no empty gap when the text is absent.
                        Spacer(modifier = Modifier.size(16.dp))
                    }
                    EmailBlock(
                        email,
                        mModifier,
                    )
                }
            }

            item {
                ReviewOrderSummaryBlock(
                    orderSummary,
                    mModifier,
                )
            }

            item {
                ReviewOrderPriceBlock(
                    orderSummary,
                    mModifier,
                )
            }

            // The delivery address item is added only when the summary has an address.
            orderSummary.address?.let { address ->
                item {
                    deliveryAddress(
                        address,
                        mModifier,
                    )
                }
            }

            item {
                products(
                    orderSummary,
                    mModifier,
                )
            }

            item {
                benefits(
                    orderSummary,
                    mModifier,
                )
            }

            item {
                // Two strings joined with a blank line between them, shown as one body text.
                TalretorText(
                    stringResource(StringIds.book_summary_info) + "\n\n" +
                        stringResource(StringIds.shop_delivery_estimates_warning),
                    talretorTypography.body,
                    mModifier,
                )
            }
        }

        // The buy button exists only for new orders. It sits between 8dp of space above and 32dp
        // below.
        if (!uiState.isPastOrder) {
            Column {
                Spacer(modifier = Modifier.size(8.dp))
                TalretorPrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("ReviewOrderContinueButton"),
                    text = stringResource(StringIds.shop_review_pay_button_buy_now),
                    size = ButtonSize.LARGE,
                    onClick = onPayBtnClicked,
                )
                Spacer(modifier = Modifier.size(32.dp))
            }
        }
    }
}
