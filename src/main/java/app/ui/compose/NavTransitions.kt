/*
 * Registers navigation destinations with one shared horizontal slide. Forward navigation moves the
 * new screen in from the right and the old one out to the left, and back navigation does the
 * reverse. Every animation lasts 250 ms, and each offset is a fixed pixel distance that ignores
 * the measured width.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Wraps composable so each destination added here gets all four slide transitions. The route,
 * arguments and content are passed through unchanged.
 */
fun NavGraphBuilder.addAnimatedComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
        popEnterTransition = { popEnterTransition() },
        popExitTransition = { popExitTransition() },
        content = content
    )
}

/**
 * A new screen starts 1200 px to the right and slides to 0 over 250 ms.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition =
    slideInHorizontally(animationSpec = tween(250), initialOffsetX = { enterOffset(it) })


// The offset is fixed and does not depend on the measured size
internal fun enterOffset(size: Int): Int {
    return 1200
}

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(250), targetOffsetX = { exitOffset(it) })


/**
 * A negative value moves the outgoing screen to the left, the opposite side from where the new one
 * enters.
 */
internal fun exitOffset(size: Int): Int {
    return -1200
}

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition =
    slideInHorizontally(animationSpec = tween(250), initialOffsetX = { popEnterOffset(it) })


/**
 * On back navigation, the revealed screen starts 1200 px to the left and slides back to 0.
 */
internal fun popEnterOffset(size: Int): Int {
    return -1200
}

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(250), targetOffsetX = { popExitOffset(it) })


/**
 * A positive value moves the popped screen off to the right, mirroring how it entered.
 */
internal fun popExitOffset(size: Int): Int {
    return 1200
}
