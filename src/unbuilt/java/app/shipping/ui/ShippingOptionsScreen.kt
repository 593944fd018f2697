package app.shipping.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.print.utils.shippingOptionsSemantics
import app.res.StringResources
import app.theme2.ButtonSize
import app.theme2.TalretorTypography2
import app.theme2.copyStyle
import app.theme2.getTalretorColors
import com.evrolor.common.ui.state.StateLayoutWithProgress
import com.evrolor.print.beans.address.Address
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorTextWithStyle
import ui.customviews.TalretorToolbar
import print.model.ShippingOption

@Composable
private fun ShippingOptionsContent(
    uiState: ShippingUiState,
    modifier: Modifier = Modifier,
    onAddressClick: (Address) -> Unit,
    onAddressChanged: (Address) -> Unit,
    onOptionSelected: (ShippingOption) -> Unit,
    onContinue: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TalretorTextWithStyle(
                text = stringResource(id = StringResources.book_shipping_options_address_description),
                style = TalretorTypography2.typography().body.copyStyle(color = getTalretorColors().secondaryText),
            )

            Spacer(modifier = Modifier.height(16.dp))

            ShippingAddress(
                selectedAddress = uiState.shippingInfo.address!!,
                onAddressClicked = onAddressClick,
                onAddressChanged = onAddressChanged,
            )

            Spacer(modifier = Modifier.height(24.dp))

            Divider(color = getTalretorColors().border.divider, thickness = 2.dp)
            Spacer(modifier = Modifier.height(24.dp))
            TalretorTextWithStyle(
                text = stringResource(StringResources.book_shipping_options_shipping_description),
                style = TalretorTypography2.typography().body.copyStyle(color = getTalretorColors().secondaryText),
            )
            Spacer(modifier = Modifier.height(16.dp))

            uiState.options.forEachIndexed { index, option ->
                ShippingOptionItem(
                    option = option,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        shippingOptionsSemantics(index)
                    },
                    isSelected = option == uiState.selectedOption,
                    onSelect = onOptionSelected,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            TalretorTextWithStyle(
                text = stringResource(StringResources.shop_delivery_estimates_warning),
                style = TalretorTypography2.typography().caption,
            )
            // The 70dp bottom gap keeps the last text scrollable clear of the continue button,
            // which is drawn over the column at the bottom of the Box.
            Spacer(modifier = Modifier.height(70.dp))
        }
        // Declared after the Column, so it is drawn on top. The background fill hides content
        // scrolling beneath it.
        TalretorPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .background(getTalretorColors().background)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .padding(bottom = 24.dp)
                .align(Alignment.BottomCenter)
                .testTag("ShippingOptionsScreenContinueButton"),
            text = stringResource(id = StringResources.main_continue),
            size = ButtonSize.LARGE,
            onClick = onContinue,
        )
    }
}

@Composable
fun ShippingOptionsScreen(
    viewModel: ShippingViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    onAddressClick: (Address?) -> Unit,
    onGoToReviewOrder: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(getTalretorColors().background)
            .testTag("ShippingOptionsScreen")
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        TalretorToolbar(
            title = stringResource(id = StringResources.book_navigation_shipping),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            onBackClicked = onBackPressed,
        )
        StateLayoutWithProgress(
            uiState = uiState,
            showProgress = false,
            onRetry = viewModel::reload,
            onDismissError = viewModel::cleanErrors,
        ) { state ->
            ShippingOptionsContent(
                uiState = state,
                onAddressClick = {
                    onAddressClick(null)
                },
                onAddressChanged = {
                    onAddressClick(state.shippingInfo.emptyAddress)
                },
                onOptionSelected = { option ->
                    viewModel.selectShippingType(option.shippingType)
                },
                onContinue = viewModel::continueToReview,
            )
            // Keyed on isUpdated so the effect reruns each time the flag flips. Navigation fires
            // only when it is true, and clearing the selection afterwards keeps a later
            // recomposition from sending the user to review a second time.
            LaunchedEffect(state.isUpdated) {
                if (state.isUpdated) {
                    onGoToReviewOrder()
                    viewModel.clearSelectedOption()
                }
            }
            // Keyed on a constant, so this runs once while the content is in composition. It is
            // placed inside the state layout, so the step counts as shown only once content has
            // loaded, not while loading or on error.
            LaunchedEffect(true) {
                viewModel.onStepShown()
            }
        }
        // Keyed on a constant, so the load starts once when the screen enters composition. Retry
        // after an error goes through onRetry instead.
        LaunchedEffect(true) {
            viewModel.reload()
        }
    }
}
