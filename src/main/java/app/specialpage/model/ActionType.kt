/*
 * Models the action a special page offers, either a link or a text label, each carrying its own
 * drawable icon.
 */
package app.specialpage.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class ActionType(@DrawableRes private val iconRes: Int) {
    @get:DrawableRes
    abstract val icon: Int

    data class Link(@DrawableRes override val icon: Int) : ActionType(icon)
    data class Text(@StringRes val text: Int, @DrawableRes override val icon: Int) : ActionType(icon)
}
