/*
 * Defines the check-address flow's two navigation routes, with the country picker's path nested
 * under the check-address path.
 */
package app.checkaddress

import navigation.NavigationRoute

sealed class CheckAddressRoute: NavigationRoute {

    object CheckAddressStep : CheckAddressRoute() {
        override val route: String = "/support/check-address"
    }

    object PickCountryStep : CheckAddressRoute() {
        override val route: String = "/support/check-address/pick-country"
    }
}
