/*
 * Returns the plain remembered NavHostController, spreading the given navigators into
 * rememberNavController, with nothing animation-specific added.
 */
package app.navigation.animation

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController

@Composable
fun rememberAnimatedNavController(
    vararg navigators: Navigator<out NavDestination>
): NavHostController = rememberNavController(*navigators)
