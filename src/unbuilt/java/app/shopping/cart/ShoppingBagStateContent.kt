/*
 * Renders the shopping bag for one UI state by passing its order and a set of callbacks to
 * renderShoppingBagContent, then adding alert dialogs and navigation effects. User actions go
 * either into the view model, some of them launched on the supplied coroutine scope, or out to the
 * host through the constructor callbacks. Before the proceed and address effects call their host
 * callbacks, they record a proceed result with the view model. Which dialogs appear depends only
 * on the state's error message and on whether an article is pending deletion.
 */
package app.shopping.cart

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.gallery.ResultAction
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.ui.AlertUtil
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.ui.DisplayableInformation
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.address.Address
import f0.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import print.model.OrderSummary
import s30.c1_2

class ShoppingBagStateContent(
    private val viewModel: ShoppingCartViewModel,
    private val onAddMore: () -> Unit,
    private val scope: CoroutineScope,
    private val onArticleRefreshed: (ArticleOption, OrderArticle) -> Unit,
    private val onArticleChanged: (ArticleOption) -> Unit,
    private val onSubOptionsRequested: (ArticleOption.Action) -> Unit,
    private val onArticleOptionSelected: (ArticleOption) -> Unit,
    private val onOrderSelected: (OrderSummary) -> Unit,
    private val onActionBundle: (Bundle) -> Unit,
    private val onInfoShown: (String, DisplayableInformation) -> Unit,
    private val loginGate: AnonymousLoginGate,
    private val onProceed: () -> Unit,
    private val onAddressSelected: (Address) -> Unit
) : @Composable h_2.(ShoppingBagUiState) -> Unit {
    @Composable
    override fun invoke(layoutScope: h_2, uiState: ShoppingBagUiState) {
        // Delegates to an extension function so that layoutScope becomes the receiver that
        // renderShoppingBagContent needs.
        layoutScope.renderStateLayout(uiState)
    }

    @Composable
    private fun h_2.renderStateLayout(uiState: ShoppingBagUiState) = renderShoppingBagContent(
        order = uiState.order,
        onAddMore = { viewModel.completeWith(ResultAction.add_more); onAddMore() },
        onArticleClick = { article ->
            scope.launch(c1_2.b()) {
                // The refresh runs in a launched coroutine, not in the composition, and
                // onArticleRefreshed is passed to doRefresh rather than called here.
                viewModel.doRefresh(article, onArticleRefreshed)
            }
        },
        onArticleChanged = onArticleChanged,
        onArticleOptionAction = { action ->
            if (action.hasSubOptions) onSubOptionsRequested(action)
            else scope.launch { viewModel.doOptionAction(action, onArticleOptionSelected) }
        },
        onOrderEdit = { onOrderSelected(uiState.order) },
        onActionBundle = {
            val bundle = Bundle().apply {
                // The bundle always holds the order id and the action key, but extra_url is added
                // only when the action has a non-null url, so receivers must handle a missing url.
                putInt("extra_order_id", uiState.order.orderId)
                putString("extra_action_key", it.actionKey)
                it.url?.let { url -> putString("extra_url", url) }
            }
            onActionBundle(bundle)
        },
        onOrderConfirm = { onOrderSelected(uiState.order) },
        onMinOrderValueInfo = {
            viewModel.logTopUpToMinEvent()
            onInfoShown(
                "minOrderValueInfo",
                DisplayableInformation(
                    DrawableIds.icon_wrapped_package,
                    StringIds.shopping_cart_minimum_value_title,
                    StringIds.shopping_cart_minimum_value_subtitle,
                    DrawableIds.min_order_value_info_asset
                )
            )
        },
        onRefreshAddress = {
            loginGate.runIfLoggedIn { viewModel.refreshAddress(uiState.order) }
        }
    )
        .apply {
            // A non-null error shows an alert with only an OK button, and closing it calls
            // clearSelection.
            uiState.showOrderArticleError?.let { error ->
                AlertUtil.ShowAlert(
                    msg = error,
                    right = AlertUtil.Button2(StringIds.main_ok),
                    close = { viewModel.clearSelection() }
                )
            }
            // When an article is pending deletion, a confirmation alert is shown with the removal
            // title and its explanation as the sub-message.
            uiState.articleToDelete?.let { article ->
                val title = stringResource(StringIds.book_shopping_cart_remove_item)
                val msg = stringResource(StringIds.shopping_cart_article_remove_item)
                AlertUtil.ShowAlert(
                    msg = title,
                    subMsg = msg,
                    right = AlertUtil.Button2(StringIds.button_make_draft) {
                        // Confirming first clears the pending article and then sets the article's
                        // option to 0. Cancel does nothing itself, and dismissing the alert only
                        // clears the pending article.
                        viewModel.clearSelectedArticle()
                        viewModel.updateArticleOption(article, 0)
                    },
                    left = AlertUtil.Button2(StringIds.main_cancel) {},
                    close = { viewModel.clearSelectedArticle() }
                )
            }
            // Both effects record ResultAction.proceed before calling the host, so the result is
            // already set when onProceed or onAddressSelected runs.
            OpenShippingEffect(viewModel) {
                viewModel.completeWith(ResultAction.proceed)
                onProceed()
            }
            // Forwards the address the effect supplies to onAddressSelected.
            OpenAddressEffect(viewModel) {
                viewModel.completeWith(ResultAction.proceed)
                onAddressSelected(it)
            }
        }
}
