/*
 * Runs checkout in one navigation graph: the bag, the address form, its country picker, the
 * shipping options and the order review, with the photo upload sheet able to open over all of
 * them. The bag's continue button goes through the login gate to the cart view model, which
 * answers through two flows. A loading flag sends the user to shipping, and an incomplete address
 * opens the form. The address to edit lives in host state, so no route passes it as an argument,
 * and the country picker writes into the address route's own view model through that route's back
 * stack entry.
 */
package shop

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.shipping.AddressScreen
import app.shipping.CountryPickerScreen
import app.shipping.ShippingAddressViewModel
import app.shipping.ui.ShippingOptionsScreen
import com.evrolor.print.beans.address.Address
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import analytics.EventTracker
import app.bottomsheet.BottomSheetHost
import app.bottomsheet.LocalBottomSheetState
import app.bottomsheet.Marker
import app.order.list.OrderArticleListItem
import app.resources6.StringIds
import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.review.ReviewOrderScreen
import app.review.ReviewOrderViewModel
import dagger.hilt.android.EntryPointAccessors
import print.di.PrintDependencies
import app.shopping.cart.ShoppingBagUiState
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.ui.shopping.cart.ShoppingBagViewModel
import kotlinx.coroutines.launch
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorTextButton
import ui.shopping.PhotoUploadBottomSheet
import ui.shopping.ShopViewModel

private const val ROUTE_SHOPPING_BAG = "shopping_bag"
private const val ROUTE_ADDRESS = "address"
private const val ROUTE_COUNTRY = "address/country"
private const val ROUTE_SHIPPING = "shipping"
private const val ROUTE_REVIEW = "review"

/** The one sheet of the shop: the upload progress shown while the order waits for its photos. */
private object PhotoUploadSheet : Marker

/**
 * The shop's navigation host: the shopping bag, the order's address (with its country picker)
 * when it is not complete, the shipping options, then the review and payment of the order. The
 * upload progress sheet opens over them.
 */
@Composable
fun ShoppingHost(
    modifier: Modifier = Modifier,
    shopViewModel: ShopViewModel,
    cartViewModel: ShoppingBagViewModel,
    onBack: () -> Unit,
    onStartNew: () -> Unit,
    onPhotosSelected: (List<String>) -> Unit,
    onCheckout: () -> Unit,
    onPaymentMethods: (PaymentMethodsApiResponse) -> Unit,
    onOpenIntent: (Bundle) -> Unit,
    onShowSheet: (DialogFragment) -> Unit,
    onEditArticle: (ShoppingBagViewModel.EditableArticle) -> Unit,
    onQuantityPicker: (OrderArticle) -> Unit,
    onShowDigital: (OrderArticle) -> Unit,
    onFinish: () -> Unit,
    anonymousLoginGate: AnonymousLoginGate,
    trackingHelper: EventTracker,
) {
    // The effects below and every destination's callbacks navigate through this one controller,
    // which keeps its back stack while the host stays composed.
    val navController = rememberNavController()

    // goToShippingOptions raises the loading state once the order address is valid: the shipping
    // options come next, and the flag goes down again so a return to the bag can ask once more.
    // An address that is not complete is handed on instead, and the address screen opens on it.
    val addressConfirmed by cartViewModel.getLoadingStateFlow().collectAsStateWithLifecycle()
    // The effect restarts on each change of the flag, and the false that resetLoading sets also
    // restarts it but does nothing; without the reset a second true would not be a change and
    // would not navigate.
    LaunchedEffect(addressConfirmed) {
        if (addressConfirmed) {
            cartViewModel.resetLoading()
            navController.navigate(ROUTE_SHIPPING)
        }
    }
    // Held by the host, so one value passes between destinations. It is set from an incomplete
    // address and from the shipping screen's address tap, and read by the address route when it
    // composes; null leaves the form nothing to restore.
    var addressToEdit by remember { mutableStateOf<Address?>(null) }
    val incompleteAddress by cartViewModel.getAddressFlow().collectAsStateWithLifecycle()
    // The address is copied into addressToEdit before clearAddress is called, so the address route
    // can still restore it afterwards; a null value does nothing.
    LaunchedEffect(incompleteAddress) {
        incompleteAddress?.let {
            addressToEdit = it
            cartViewModel.clearAddress()
            navController.navigate(ROUTE_ADDRESS)
        }
    }

    // Wrapping the whole NavHost lets the upload sheet open over any destination; the sheet is
    // bound to the same shopViewModel that the review screen gets.
    BottomSheetHost(
        modifier = modifier,
        bottomSheetLayout = { PhotoUploadBottomSheet(viewModel = shopViewModel) },
    ) {
        // The value is nullable, and when it is null the review screen's upload tap does nothing.
        val sheetController = LocalBottomSheetState.current
        NavHost(navController = navController, startDestination = ROUTE_SHOPPING_BAG) {
            // Continue only asks the cart view model for the next step; where the user goes is
            // decided by the two effects above.
            composable(ROUTE_SHOPPING_BAG) {
                ShoppingBagContent(
                    cartViewModel = cartViewModel,
                    onBack = onBack,
                    onStartNew = onStartNew,
                    onEditArticle = onEditArticle,
                    onQuantityPicker = onQuantityPicker,
                    onShowDigital = onShowDigital,
                    onContinue = { order ->
                        trackingHelper.trackButton("checkout")
                        // An anonymous user signs in first; the address check runs after that.
                        anonymousLoginGate.runIfLoggedIn { cartViewModel.goToShippingOptions(order) }
                    },
                )
            }
            // With no argument, hiltViewModel() scopes the view model to this route's back stack
            // entry, which lets the country route reach the same instance.
            composable(ROUTE_ADDRESS) {
                val addressViewModel: ShippingAddressViewModel = hiltViewModel()
                // Keyed on Unit, so the restore runs when this destination enters composition,
                // handing over whatever addressToEdit holds at that moment, null included.
                LaunchedEffect(Unit) { addressViewModel.restoreAddress(addressToEdit) }
                // Finishing pops the address entry before shipping is pushed, so bag → address
                // becomes bag → shipping, and back from shipping skips the filled-in form.
                AddressScreen(
                    onBackPressed = { navController.popBackStack() },
                    onCountryClick = { navController.navigate(ROUTE_COUNTRY) },
                    viewModel = addressViewModel,
                    onFinish = {
                        navController.navigate(ROUTE_SHIPPING) { popUpTo(ROUTE_ADDRESS) { inclusive = true } }
                    },
                )
            }
            // remember(it) does the lookup once per entry; getBackStackEntry throws
            // IllegalArgumentException when no address entry is on the back stack.
            composable(ROUTE_COUNTRY) {
                // The country is chosen for the address screen below it, on its view model.
                val addressEntry = remember(it) { navController.getBackStackEntry(ROUTE_ADDRESS) }
                // Passing the address entry returns the address screen's instance, so
                // onCountrySelected changes the form that shows when the picker pops back.
                val addressViewModel: ShippingAddressViewModel = hiltViewModel(addressEntry)
                CountryPickerScreen(
                    onBackPressed = { navController.popBackStack() },
                    onCountryClick = { country ->
                        addressViewModel.onCountrySelected(country)
                        navController.popBackStack()
                    },
                    shippingAddressViewModel = addressViewModel,
                )
            }
            // A tap on the address stores it before navigating, so the address route restores that
            // address rather than an older one.
            composable(ROUTE_SHIPPING) {
                ShippingOptionsScreen(
                    onBackPressed = { navController.popBackStack() },
                    onAddressClick = { address ->
                        addressToEdit = address
                        navController.navigate(ROUTE_ADDRESS)
                    },
                    onGoToReviewOrder = { navController.navigate(ROUTE_REVIEW) },
                )
            }
            composable(ROUTE_REVIEW) {
                // The review of the open order: the view model without a past order's image limit.
                val activity = LocalContext.current as Activity
                // The print entry point on the activity's component supplies what provideFactory
                // needs, and viewModel(factory) keeps the built view model for this route's entry
                // across recompositions.
                val reviewFactory = EntryPointAccessors.fromActivity(activity, PrintDependencies::class.java).getPrintNavigation()
                ReviewOrderScreen(
                    shopViewModel = shopViewModel,
                    viewModel = viewModel(factory = ReviewOrderViewModel.provideFactory(reviewFactory)),
                    onBack = { navController.popBackStack() },
                    onOpenPhotoUploadBottomSheet = { sheetController?.showSheet(PhotoUploadSheet) },
                    onFreeOrderPlaced = onCheckout,
                    onPaymentStarted = onPaymentMethods,
                )
            }
        }
    }
}

/**
 * The articles of the order with their quantity and options, then the buttons to add products
 * and to go on to the address and review.
 */
@Composable
private fun ShoppingBagContent(
    cartViewModel: ShoppingBagViewModel,
    onBack: () -> Unit,
    onStartNew: () -> Unit,
    onEditArticle: (ShoppingBagViewModel.EditableArticle) -> Unit,
    onQuantityPicker: (OrderArticle) -> Unit,
    onShowDigital: (OrderArticle) -> Unit,
    onContinue: (print.model.OrderSummary) -> Unit,
) {
    // Used for the suspending setAction; a launch still running is cancelled when the bag leaves
    // composition.
    val scope = rememberCoroutineScope()
    val uiState by cartViewModel.getArticleStateFlow().collectAsStateWithLifecycle()

    Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        AppToolbarWithBackButton(
            title = stringResource(StringIds.shop_navigation_shopping_bag),
            modifier = Modifier.padding(horizontal = 16.dp),
            onBackButtonClick = onBack,
        )
        // Retry reloads the bag and confirm clears the error; the loaded data is cast to
        // ShoppingBagUiState, and any other type throws ClassCastException.
        StateLayout(
            state = uiState,
            onRetry = { cartViewModel.reload() },
            onConfirm = cartViewModel::clearError,
        ) { data ->
            val order = (data as ShoppingBagUiState).order
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the list the height the two buttons leave, so the buttons stay
                // at the bottom while the list scrolls.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Keys keep each item's state with its article when articles are removed or
                    // moved; two articles with the same id make LazyColumn throw.
                    items(order.articles, key = { it.orderArticleId }) { article ->
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            OrderArticleListItem(
                                modifier = Modifier.fillMaxWidth(),
                                article = article,
                                onClick = onShowDigital,
                            )
                            Row {
                                // The text is the quantity label, a colon and the count, so three
                                // copies end in ": 3"; a tap hands this article to the quantity
                                // picker.
                                TalretorTextButton(
                                    text = "${stringResource(StringIds.main_quantity)}: ${article.quantity}",
                                    onClick = { onQuantityPicker(article) },
                                )
                                // An option that opens an editor gives back the article to edit.
                                article.actionItems.orEmpty().forEach { action ->
                                    TalretorTextButton(
                                        text = action.title,
                                        onClick = {
                                            scope.launch { cartViewModel.setAction(action)?.let(onEditArticle) }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
                TalretorSecondaryButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    text = stringResource(StringIds.shop_navigation_add_more_products),
                    onClick = onStartNew,
                )
                // Disabled while the order has no articles, so onContinue, and with it the login
                // gate and the address check, does not run for an empty bag.
                TalretorPrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    text = stringResource(StringIds.main_continue),
                    enabled = order.articles.isNotEmpty(),
                    onClick = { onContinue(order) },
                )
            }
        }
    }
}
