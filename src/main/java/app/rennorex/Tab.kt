/*
 * Holds a tab's order, title, optional icon and optional content. GroupTabOrder takes its title
 * from a resource array.
 */
package app.rennorex

import android.content.Context
import androidx.annotation.DrawableRes

data class Tab(
    val typeOrder: TabOrder,
    val tabTitle: String,
    @DrawableRes val icon: Int?,
    val content: TabContent?
) {
    sealed class TabOrder {
        abstract val position: Int

        abstract fun getTabTitle(context: Context): String

        class GroupTabOrder(override val position: Int) : TabOrder() {
            override fun getTabTitle(context: Context): String {
                // Index 1 is used whatever the position, so the array needs at least two entries.
                return context.resources.getStringArray(RennoRex.debug_groups)[1]
            }
        }
    }
}
