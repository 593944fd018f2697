/*
 * Invoking it first clears the view model's defaults, then reloads the cart, always in that order.
 */
package app.shopping.cart

import kotlinx.coroutines.CoroutineScope

@Suppress("unused", "UNUSED_PARAMETER")
class ShoppingBagLoadLambda(
    private val viewModel: ShoppingCartViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.clearDefaults()
        viewModel.reloadCart()
    }
}
