/*
 * Defines the shopping flow's navigation targets as a sealed set, each supplying its route for
 * NavDestination. Most return a fixed route. OptionsDestination fills an article id and product
 * group into a query template. AddressDestination also puts its address into the current
 * back-stack entry's arguments before the shared navigation step runs.
 */
package ui.shopping

import com.evrolor.print.beans.address.Address
import navigation.NavDestination
import navhost.NavController

sealed class ShoppingDestination : NavDestination {

    object CartDestination : ShoppingDestination() {
        const val ROUTE = "shopping/cart"

        override fun getRoute(): String {
            return ROUTE
        }
    }

    class OptionsDestination(
        private val articleId: Int,
        private val productGroup: String
    ) : ShoppingDestination() {

        companion object {
            private const val ROUTE =
                "shopping/options?articleId={articleId}&productGroup={productGroup}"

            fun getOptionsDestinationRoute(
                articleId: Int,
                productGroup: String
            ): String {
                // Plain text substitution: id 42 and group "mugs" give
                // shopping/options?articleId=42&productGroup=mugs.
                return ROUTE
                    .replace("{articleId}", articleId.toString())
                    .replace("{productGroup}", productGroup)
            }
        }

        override fun getRoute(): String {
            return getOptionsDestinationRoute(articleId, productGroup)
        }
    }

    object ShippingDestination : ShoppingDestination() {
        const val ROUTE = "shopping/shipping"

        override fun getRoute(): String {
            return ROUTE
        }
    }

    class AddressDestination(
        val address: Address?
    ) : ShoppingDestination() {

        companion object {
            const val ROUTE = "shopping/address"
        }

        override fun getRoute(): String {
            return ROUTE
        }

        override fun onNavigate(navController: NavController, isSubNavGraph: Boolean) {
            // This writes to the entry that is current before super navigates. If there is no
            // entry or no arguments bundle, nothing is stored. A null address is still put under
            // the "address" key.
            navController.currentBackStackEntry?.apply {
                arguments?.putParcelable("address", address)
            }
            super.onNavigate(navController, isSubNavGraph)
        }
    }

    object CountryDestination : ShoppingDestination() {
        const val ROUTE = "shopping/address/country"

        override fun getRoute(): String {
            return ROUTE
        }
    }

    object ReviewOrderDestination : ShoppingDestination() {
        const val ROUTE = "shopping/review_order"

        override fun getRoute(): String {
            return ROUTE
        }
    }
}
