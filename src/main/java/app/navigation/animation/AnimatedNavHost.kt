/*
 * Forwards every argument unchanged to the standard NavHost and only supplies fade defaults for
 * the transitions.
 */
package app.navigation.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * By default, screens fade in from alpha 0 and fade out to alpha 0 over 700 ms. Pop transitions
 * default to whatever enter and exit transitions the caller passes, because Kotlin default values
 * may refer to earlier parameters. Overriding only enterTransition therefore changes the pop-enter
 * animation too.
 */
@Composable
fun AnimatedNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    route: String? = null,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) = {
        fadeIn(animationSpec = tween(700), initialAlpha = 0f)
    },
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) = {
        fadeOut(animationSpec = tween(700), targetAlpha = 0f)
    },
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) = enterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) = exitTransition,
    builder: NavGraphBuilder.() -> Unit
) = NavHost(
    navController,
    startDestination,
    modifier,
    contentAlignment,
    route,
    enterTransition,
    exitTransition,
    popEnterTransition,
    popExitTransition,
    builder = builder
)
