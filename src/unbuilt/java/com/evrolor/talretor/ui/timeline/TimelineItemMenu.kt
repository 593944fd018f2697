/*
 * Renders an entry's header with a dropdown menu and routes each chosen menu item type to its
 * callback. renderMenu builds a single selection lambda, remembered across recompositions, and
 * hands it to timelineHeader together with the header click. When an item is picked, the lambda
 * forwards its type to dispatchMenuItem, which chooses the callback to run.
 */
package com.evrolor.talretor.ui.timeline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class TimelineItemMenu(
    private val entry: TimelineViewModel.EntryUiModel,
    private val onOrderNewest: () -> Unit,
    private val onOrderOldest: () -> Unit,
    private val onPrint: () -> Unit,
    private val onShare: () -> Unit,
    private val onSettings: () -> Unit,
    private val onManageAccess: () -> Unit,
    private val onReport: () -> Unit,
    private val onUnfollow: () -> Unit,
    private val onFollow: () -> Unit,
    private val onHeaderClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.renderMenu() {
        // remember is keyed on the nine menu callbacks, so the lambda is rebuilt only when one of
        // them changes. onHeaderClick is not a key because it goes straight to timelineHeader.
        val onSelected =
            remember(
                onOrderNewest,
                onOrderOldest,
                onPrint,
                onShare,
                onSettings,
                onManageAccess,
                onReport,
                onUnfollow,
                onFollow,
            ) {
                {
                    type: TimelineHeaderDropdownItemType,
                    ->
                    dispatchMenuItem(
                        onOrderNewest,
                        onOrderOldest,
                        onPrint,
                        onShare,
                        onSettings,
                        onManageAccess,
                        onReport,
                        onUnfollow,
                        onFollow,
                        type,
                    )
                }
            }
        timelineHeader(
            entry = entry,
            onMenuItemSelected = onSelected,
            onClick = onHeaderClick,
        )
    }

    /**
     * The callbacks arrive as arguments captured by the remembered lambda, together with the
     * selected item type.
     */
    private fun dispatchMenuItem(
        onOrderNewest: () -> Unit,
        onOrderOldest: () -> Unit,
        onPrint: () -> Unit,
        onShare: () -> Unit,
        onSettings: () -> Unit,
        onManageAccess: () -> Unit,
        onReport: () -> Unit,
        onUnfollow: () -> Unit,
        onFollow: () -> Unit,
        type: TimelineHeaderDropdownItemType,
    ) {
        // The plain and _CHECK variants of an ordering entry run the same callback, so
        // ORDER_OLDEST_CHECK calls onOrderOldest just as ORDER_OLDEST does. DIVIDER does nothing.
        when (type) {
            TimelineHeaderDropdownItemType.ORDER_NEWEST, TimelineHeaderDropdownItemType.ORDER_NEWEST_CHECK -> onOrderNewest.invoke()
            TimelineHeaderDropdownItemType.ORDER_OLDEST, TimelineHeaderDropdownItemType.ORDER_OLDEST_CHECK -> onOrderOldest.invoke()
            TimelineHeaderDropdownItemType.DIVIDER -> Unit
            TimelineHeaderDropdownItemType.PRINT -> onPrint.invoke()
            TimelineHeaderDropdownItemType.SHARE -> onShare.invoke()
            TimelineHeaderDropdownItemType.SETTINGS -> onSettings.invoke()
            TimelineHeaderDropdownItemType.MANAGE_ACCESS -> onManageAccess.invoke()
            TimelineHeaderDropdownItemType.REPORT -> onReport.invoke()
            TimelineHeaderDropdownItemType.UNFOLLOW -> onUnfollow.invoke()
            TimelineHeaderDropdownItemType.FOLLOW -> onFollow.invoke()
        }
    }
}
