/*
 * Builds the order-cancellation screen: a top bar with a close button around a state-driven body
 * that, once loaded, lists cancellation reasons and methods as radio rows, with an optional submit
 * button. OrderCancellationScreen collects the view model's uiState and hands the loaded model to
 * OrderCancellationView. Reason taps go to setReasonId, method taps to setSubReasonId, and the
 * button to submitCancel. The view keeps no selection of its own: it reads the selected ids from
 * the model and reports the requested id, or null to clear it. A row therefore shows as checked
 * only after the view model publishes a new state.
 */
package com.evrolor.print.ui.shop.ordercancel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resources3.DrawableIds
import app.theme2.talretorTypography
import com.evrolor.common.ui.state.StateLayout
import ordercancel.OrderCancelComposables
import ordercancel.OrderCancelUiModel
import ordercancel.OrderCancelViewModel
import ui.customviews.ActionButtons
import ui.customviews.TalretorTitleCaption
import ui.customviews.RadioButtonRow
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderCancellationScreen(
    viewModel: OrderCancelViewModel = viewModel(),
    onClose: () -> Unit
) {
    // Reading uiState as Compose state makes the screen recompose whenever a new value is emitted.
    val uiStateThing = viewModel.uiState.collectAsState()
    // Created here and passed down, so the derived padding below and the list share one scroll
    // position; the view's default would otherwise make its own.
    val scrollState = rememberLazyListState()
    // Derived from the list scroll position; not read further in this screen.
    val topPadding by remember {
        derivedStateOf {
            // Any scroll away from the very top, even a few pixels into the first item, gives
            // 4.dp; only index 0 with offset 0 gives 0.dp.
            if (scrollState.firstVisibleItemIndex > 0 || scrollState.firstVisibleItemScrollOffset > 0) {
                4.dp
            } else {
                0.dp
            }
        }
    }

    // The Scaffold's contentPadding is applied to the StateLayout so the body starts below the top
    // bar. The loaded value is cast to OrderCancelUiModel before being rendered.
    Scaffold(
        topBar = {
            TopAppBar(
                title = OrderCancelComposables.titleLambda,
                navigationIcon = {
                    ActionButtons.IconButton(
                        painter = painterResource(id = DrawableIds.icon_navigation_close),
                        onClick = onClose
                    )
                },
                actions = OrderCancelComposables.topBarLambda
            )
        }
    ) { contentPadding ->
        StateLayout(
            state = uiStateThing.value,
            modifier = Modifier
                .padding(contentPadding)
        ) { orderCancelUiModel ->
            OrderCancellationView(
                orderCancelUiModel as OrderCancelUiModel,
                viewModel::setReasonId,
                viewModel::setSubReasonId,
                viewModel::submitCancel,
                scrollState
            )
        }
    }
}

/**
 * Lays out items in a fixed order: heading, reason rows, optional methods heading, method rows,
 * optional button.
 */
@Composable
fun OrderCancellationView(
    orderCancelUiModel: OrderCancelUiModel,
    onSelectedReason: (newReason: Int?) -> Unit,
    onSelectedMethod: (newMethod: Int?) -> Unit,
    onButtonClick: () -> Unit,
    scrollState: LazyListState = rememberLazyListState()
) {
    LazyColumn(
        state = scrollState,
        contentPadding = PaddingValues(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // A description that is empty or only whitespace is passed as a null subtitle rather
            // than a blank string.
            TalretorTitleCaption(
                title = orderCancelUiModel.response.title,
                subtitle = orderCancelUiModel.response.description.takeIf { description -> !description.isBlank() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }
        // A null reasons list adds no rows and the column goes straight on to the methods section.
        orderCancelUiModel.response.reasons?.let { reasons ->
            items(reasons) { reason ->
                val isChecked = orderCancelUiModel.selectedReasonId == reason.id
                RadioButtonRow(
                    text = reason.name,
                    contentDescription = reason.caption,
                    selected = isChecked
                ) {
                    // Clicking the selected reason clears the selection
                    onSelectedReason(
                        if (isChecked) {
                            null
                        } else {
                            reason.id
                        }
                    )
                }
            }
        }

        // The heading and its spacer depend only on methodsTitle, so method rows can appear
        // without a heading, or a heading without rows.
        orderCancelUiModel.response.methodsTitle?.let { methodsTitle ->
            item {
                Spacer(Modifier.height(16.dp))
                TalretorText(
                    text = methodsTitle,
                    style = talretorTypography.titleMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        }
        orderCancelUiModel.response.methods?.let { methods ->
            items(methods) { method ->
                val isChecked = orderCancelUiModel.selectedMethodId == method.id
                RadioButtonRow(
                    text = method.name,
                    contentDescription = method.caption,
                    selected = isChecked
                ) {
                    // Same toggle as reasons. With selectedMethodId 3, tapping method 3 sends null
                    // and tapping method 5 sends 5.
                    onSelectedMethod(if (isChecked) null else method.id)
                }
            }
        }

        // The button appears only when buttonText is non-null. This view does not check that a
        // reason is chosen before calling onButtonClick.
        orderCancelUiModel.response.buttonText?.let { buttonText ->
            item {
                Spacer(Modifier.height(16.dp))
                TalretorPrimaryButton(
                    text = buttonText,
                    onClick = onButtonClick
                )
            }
        }
    }
}
