/*
 * Shows a shipping step where the user sees the order's address, picks one shipping option and
 * continues. ShippingOptionsScreen collects the view model's state and hands it to StateLayout
 * with retry and confirm handlers. StateLayout's content data is cast to ShippingUiState and drawn
 * by ShippingOptionsContent, whose callbacks become view model calls or navigation. Options are
 * loaded by a one-time effect. When the state reports the option was updated, the screen moves on
 * to order review.
 */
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
import analytics.Trackable
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.address.Address
import ui.customviews.TalretorPrimaryButton
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorText
import print.model.ShippingOption

/**
 * Stateless body: every user action is forwarded through a callback. The scrollable column and the
 * continue button are siblings in a full-size Box, so the button stays fixed while the column
 * scrolls.
 */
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
            TalretorText(
                stringResource(id = StringIds.book_shipping_options_address_description),
                talretorTypography.body.copy(color = talretorColors.secondaryText),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The address block appears only when both the order and its address are non-null;
            // otherwise the two spacers sit back to back.
            uiState.order?.address?.let {
                ShippingAddress(
                    address = it,
                    onEditClick = onAddressClick,
                    onAddClick = onAddressChanged,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Divider(color = talretorColors.borderColor, thickness = 2.dp)
            Spacer(modifier = Modifier.height(24.dp))
            TalretorText(
                stringResource(StringIds.book_shipping_options_shipping_description),
                talretorTypography.body.copy(color = talretorColors.secondaryText),
            )
            Spacer(modifier = Modifier.height(16.dp))

            // An option is marked selected only when it equals uiState.selectedShippingOption.
            // Options keep the order of uiState.options, with a 16dp gap after each.
            uiState.options.forEachIndexed { index, option ->
                ShippingOptionItem(
                    option = option,
                    selected = option == uiState.selectedShippingOption,
                    onOptionClick = onOptionSelected,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            TalretorText(
                stringResource(StringIds.shop_delivery_estimates_warning),
                talretorTypography.caption,
            )
            // This 70dp tail lets the last text scroll clear of the pinned button instead of
            // ending underneath it.
            Spacer(modifier = Modifier.height(70.dp))
        }
        // Background comes before padding so the padded area is painted as well, hiding scrolled
        // content behind the button. BottomCenter alignment in the Box pins it to the bottom edge.
        TalretorPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .background(talretorColors.background)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .padding(bottom = 24.dp)
                .align(Alignment.BottomCenter)
                .testTag("ShippingOptionsScreenContinueButton"),
            text = stringResource(id = StringIds.main_continue),
            size = ButtonSize.LARGE,
            onClick = onContinue,
        )
    }
}

/**
 * Navigation stays with the caller through the three callbacks; the view model is supplied by Hilt
 * unless one is passed in.
 */
@Composable
fun ShippingOptionsScreen(
    viewModel: ShippingViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    onAddressClick: (Address?) -> Unit,
    onGoToReviewOrder: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(talretorColors.background)
            .testTag("ShippingOptionsScreen")
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        AppToolbarWithBackButton(
            title = stringResource(id = StringIds.book_navigation_shipping),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            onBackButtonClick = onBackPressed,
        )
        StateLayout(
            state = uiState,
            onRetry = { viewModel.loadShippingOptions() },
            onConfirm = viewModel::clearError,
        ) { data ->
            val state = data as ShippingUiState
            // Editing passes null to onAddressClick. Adding passes a copy of the current address
            // with the personal, street and formatted fields blanked, so untouched fields carry
            // over.
            ShippingOptionsContent(
                uiState = state,
                onAddressClick = {
                    onAddressClick(null)
                },
                onAddressChanged = {
                    // A new address starts empty in the order's country.
                    onAddressClick(it.copy(firstName = "", lastName = "", company = "", phone = "", address1 = "",
                        address2 = "", city = "", region = "", postalCode = "", formattedAddress = emptyList()))
                },
                onOptionSelected = { option ->
                    viewModel.selectShippingType(option.shippingType)
                },
                onContinue = { viewModel.updateShipping() },
            )
            // Keyed on the flag, so the effect restarts whenever it changes. It navigates only
            // when the flag is true, then calls clearSelectedOption on the view model.
            LaunchedEffect(state.isUpdatedShippingOption) {
                if (state.isUpdatedShippingOption) {
                    onGoToReviewOrder()
                    viewModel.clearSelectedOption()
                }
            }
            // The constant key makes this run once each time this content enters composition, not
            // on every recomposition.
            LaunchedEffect(true) {
                Trackable.TrackableHelper.track(viewModel)
            }
        }
        // This sits outside StateLayout, so loading starts on first composition of the screen
        // whatever state is shown. Later reloads come only from onRetry.
        LaunchedEffect(true) {
            viewModel.loadShippingOptions()
        }
    }
}
