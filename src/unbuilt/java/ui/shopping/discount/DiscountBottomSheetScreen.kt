/*
 * Shows the discount-code bottom sheet, with a code entry field above a list of available and
 * applied discounts. The top-level screen collects the view model's UI state and lets StateLayout
 * choose between content, error and retry. Tapping a list row applies or removes that code through
 * the view model. Separate effects watch the view model's apply and remove events, call the
 * caller's callbacks, and then reset each event. Sheet visibility drives field focus and the
 * refreshTracking call.
 */
package ui.shopping.discount

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bottomsheet.LocalBottomSheetController
import app.resources3.StringIds
import com.evrolor.common.ui.state.StateLayout
import toolbar.ToolbarWithBackButton

@Composable
fun DiscountBottomSheetScreen(
    modifier: Modifier = Modifier,
    viewModel: DiscountCodeViewModel = hiltViewModel(),
    onDiscountApplied: () -> Unit,
    onDiscountRemoved: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Lifecycle-aware collection stops reading state while the host is below STARTED, so updates
    // that arrive in the background are not drawn.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The sheet fills 93% of the available height, and padding for the system bars and keyboard
    // keeps the field visible while typing.
    Column(
        modifier = modifier.fillMaxHeight(0.93f).navigationBarsPadding().statusBarsPadding().imePadding()
    ) {
        ToolbarWithBackButton(
            title = stringResource(StringIds.shopping_bag_discounts_benefits_manage_codes),
            modifier = Modifier.padding(horizontal = 16.dp),
            onNavigateBack = onBackPressed
        )

        // Retry reloads the discounts and clearError dismisses the error; with showProgress false
        // no loading indicator is drawn.
        StateLayout(
            uiState = uiState,
            showProgress = false,
            onRetryLoading = viewModel::loadDiscounts,
            onClearError = viewModel::clearError
        ) { uiModel ->
            DiscountBottomSheetScreenContent(
                uiModel = uiModel,
                viewModel = viewModel,
            )

            // Both event effects sit inside the content lambda, so they run only while StateLayout
            // is showing content.
            DiscountAppliedEffect(
                viewModel = viewModel,
                onDiscountApplied = onDiscountApplied
            )

            DiscountRemovedEffect(
                viewModel = viewModel,
                onDiscountRemoved = onDiscountRemoved
            )
        }
    }
}

@Composable
private fun DiscountBottomSheetScreenContent(
    modifier: Modifier = Modifier,
    uiModel: DiscountScreenUiModel,
    viewModel: DiscountCodeViewModel = hiltViewModel(),
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier.pointerInput(Unit) {
            // A tap anywhere in the column that no child consumes clears focus, which also hides
            // the keyboard.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
    ) {
        EnterDiscountColumn(
            viewModel = viewModel,
            focusRequester = focusRequester
        )
        Spacer(modifier = Modifier.height(16.dp))

        DiscountsList(
            availableDiscounts = uiModel.availableDiscounts,
            appliedDiscounts = uiModel.appliedDiscounts,
            onCodeSelected = { selectedDiscount ->
                if (selectedDiscount.applied) {
                    viewModel.removeDiscountCode(selectedDiscount.discount.code)
                } else {
                    viewModel.applyDiscountCode(selectedDiscount.discount.code)
                }
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

    ScreenShownEffect(focusRequester = focusRequester, viewModel = viewModel)
}

@Composable
fun ScreenShownEffect(focusRequester: FocusRequester, viewModel: DiscountCodeViewModel) {
    val focusManager = LocalFocusManager.current
    val bottomSheetController = LocalBottomSheetController.current
    val sheetState = bottomSheetController?.bottomSheetState

    // With no sheet controller or no sheet state this is false, so focus is never requested
    // outside a sheet.
    val isSheetVisible = sheetState?.isVisible == true

    // The effect restarts on each visibility change: showing refreshes tracking and focuses the
    // field, and hiding clears focus.
    LaunchedEffect(isSheetVisible) {
        if (isSheetVisible) {
            viewModel.refreshTracking()
            focusRequester.requestFocus()
        } else {
            focusManager.clearFocus()
        }
    }
}

@Composable
private fun DiscountAppliedEffect(
    viewModel: DiscountCodeViewModel,
    onDiscountApplied: () -> Unit,
) {
    // Starts as false until applyEvents emits.
    val isDiscountApplied by viewModel.applyEvents.collectAsStateWithLifecycle(false)

    // The effect relaunches only when the key changes, so after the callback the event is reset;
    // this lets the value go back to false so a later true can fire again.
    LaunchedEffect(isDiscountApplied) {
        if (isDiscountApplied) {
            onDiscountApplied()
            viewModel.resetApplyEvent()
        }
    }
}

@Composable
private fun DiscountRemovedEffect(
    viewModel: DiscountCodeViewModel,
    onDiscountRemoved: () -> Unit,
) {
    val isDiscountRemoved by viewModel.removeEvents.collectAsStateWithLifecycle(false)

    // Follows the same reset pattern as the apply effect, using the remove events.
    LaunchedEffect(isDiscountRemoved) {
        if (isDiscountRemoved) {
            onDiscountRemoved()
            viewModel.resetRemoveEvent()
        }
    }
}
