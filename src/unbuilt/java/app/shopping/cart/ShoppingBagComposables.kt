/*
 * Exposes composable lambdas built from fake data and no-op handlers, for use outside the live
 * cart screen.
 */
package app.shopping.cart

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.print.utils.FakingUtil
import app.resources.DividerComposable

object ShoppingBagComposables {

    /**
     * animateItemPlacement is an experimental API, which is why the opt-in is needed. It animates
     * the divider when its position in a lazy list changes, and it can only be called with a
     * LazyItemScope receiver.
     */
    @OptIn(ExperimentalFoundationApi::class)
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        DividerComposable(
            modifier = Modifier.animateItemPlacement(),
        )
    }

    // Preview content with no-op callbacks
    val cartLambda: @Composable () -> Unit = {
        val previewOrderState = FakingUtil.fakePreviewOrder()
        ShoppingBagContent(
            order = previewOrderState,
            onArticleAdded = {},
            onArticleEdited = {},
            onArticleDeleted = {},
            onActionClicked = {},
            onErrorDismiss = {},
            onButtonClick = {},
            onDismissDialog = {},
            onConfirmDialog = {},
            onOrderUpdate = {},
        )
    }
}
