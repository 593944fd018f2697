package app.ui

import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AnimResources

// Helpers for performing fragment transactions with support for back stack
// and consistent slide animations.

/**
 * Adds a fragment to the container view of an activity.
 *
 * @receiver The hosting [AppCompatActivity].
 * @param fragment The fragment to be added.
 * @param containerViewId The ID of the container view where the fragment will appear.
 * @param backStackConfig Controls back stack addition (default: no back stack).
 * @param animate Whether to animate the transaction (default: true if adding to back stack).
 */
fun AppCompatActivity.addFragmentToActivity(
    fragment: Fragment,
    containerViewId: Int,
    backStackConfig: BackStackConfig = BackStackConfig.NoBackStack(),
    animate: Boolean = backStackConfig is BackStackConfig.Add,
) {
    // Delegates to the FragmentManager variant so both entry points share the same back stack and
    // animation rules.
    val fragmentManager: FragmentManager = supportFragmentManager
    fragmentManager.addFragment(
        fragment = fragment,
        containerViewId = containerViewId,
        backStackConfig = backStackConfig,
        animate = animate,
    )
}

/**
 * Defaults to no back stack and no animation; animation follows the back stack choice unless it is
 * overridden.
 */
fun FragmentManager.addFragment(
    fragment: Fragment,
    containerViewId: Int,
    backStackConfig: BackStackConfig = BackStackConfig.NoBackStack(),
    animate: Boolean = backStackConfig is BackStackConfig.Add,
) {
    val transaction: FragmentTransaction = beginTransaction()

    // Must be set before commit; with Add(null) the entry is unnamed but back still pops it.
    when (backStackConfig) {
        is BackStackConfig.Add -> transaction.addToBackStack(backStackConfig.name)
        is BackStackConfig.NoBackStack -> { /* Not added to the back stack. */ }
    }

    // The pop pair (slide_in_left, slide_out_right) plays on back navigation, reversing the enter
    // direction.
    if (animate) {
        transaction.setCustomAnimations(
            AnimResources.slide_in_right,
            AnimResources.slide_out_left,
            AnimResources.slide_in_left,
            AnimResources.slide_out_right,
        )
    }

    // add stacks the fragment over any existing ones in the container; commit is asynchronous and
    // throws if state has already been saved.
    transaction
        .add(containerViewId, fragment)
        .commit()
}

fun AppCompatActivity.getActionBarHeight(): Int =
    TypedValue()
        .let {
            // Falls back to 0 when the theme does not define actionBarSize.
            if (theme.resolveAttribute(android.R.attr.actionBarSize, it, true)) {
                // Converts the complex dimension value, such as 56dp, into pixels for this
                // display's density.
                TypedValue.complexToDimensionPixelSize(
                    it.data,
                    resources.displayMetrics,
                )
            } else {
                0
            }
        }

/**
 * If the identifier is not found, getIdentifier returns 0 and getDimensionPixelSize throws
 * Resources.NotFoundException.
 */
fun AppCompatActivity.getStatusBarHeight(): Int =
    resources.getDimensionPixelSize(
        resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android",
        ),
    )

/**
 * Replaces a fragment in a container with a new fragment.
 *
 * @receiver The hosting [AppCompatActivity].
 * @param fragment The fragment to be added.
 * @param containerViewId The ID of the container view where the fragment will appear.
 * @param backStackConfig Controls back stack addition (default: add to back stack).
 * @param animate Whether to animate the transaction (default: true if adding to back stack).
 */
fun AppCompatActivity.replaceFragmentInActivity(
    fragment: Fragment,
    containerViewId: Int,
    backStackConfig: BackStackConfig = BackStackConfig.Add(null),
    animate: Boolean = backStackConfig is BackStackConfig.Add,
) = supportFragmentManager.replaceFragment(
    fragment = fragment,
    containerViewId = containerViewId,
    backStackConfig = backStackConfig,
    animate = animate,
)

/**
 * Has no defaults, unlike addFragment; callers must choose the back stack and animation behaviour
 * explicitly.
 */
fun FragmentManager.replaceFragment(
    fragment: Fragment,
    containerViewId: Int,
    backStackConfig: BackStackConfig,
    animate: Boolean,
) {
    val transaction: FragmentTransaction = beginTransaction()

    when (backStackConfig) {
        is BackStackConfig.Add -> transaction.addToBackStack(backStackConfig.name)
        is BackStackConfig.NoBackStack -> { /* Not added to the back stack. */ }
    }

    if (animate) {
        transaction.setCustomAnimations(
            AnimResources.slide_in_right,
            AnimResources.slide_out_left,
            AnimResources.slide_in_left,
            AnimResources.slide_out_right,
        )
    }

    // replace removes all fragments currently in the container before adding the new one.
    transaction
        .replace(containerViewId, fragment)
        .commit()
}
