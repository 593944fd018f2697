package app.navigation

import androidx.navigation.NavController

/**
 * A screen of a navigation graph, known by its route; [navigate] opens it.
 */
interface NavigableRoute {
    val route: String

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
