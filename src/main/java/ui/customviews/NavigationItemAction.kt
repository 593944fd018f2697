/*
 * Holds the data for one navigation action: tag, title, drawable icon, click callback and optional
 * description.
 */
package ui.customviews

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class NavigationItemAction(
    val testTag: String,
    val title: String,
    @DrawableRes val iconAction: Int,
    val onNavigationClick: () -> Unit,
    val description: String?
)
