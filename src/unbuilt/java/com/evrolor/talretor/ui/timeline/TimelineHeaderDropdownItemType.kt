/*
 * Defines dropdown items, each giving a Compose icon and title through IconTitleSource. The sort
 * items come in plain and checked pairs that share a title, and the checked ones add a check icon.
 * sameOrderTypeAs matches only the plain pair to a TimelineViewModel.SortOrder. DIVIDER has no
 * icon and an empty title, and the remaining items are actions with their own icon and title.
 */
package com.evrolor.talretor.ui.timeline

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ui.customviews.IconTitleSource
import app.resources6.DrawableIds
import app.resources6.StringIds

enum class TimelineHeaderDropdownItemType : IconTitleSource {
    /**
     * The plain sort items declare icon as Painter? and return null, so the interface's icon type
     * must be nullable.
     */
    ORDER_NEWEST {
        override val icon: Painter?
            @Composable get() = null
        override val title: String
            @Composable get() = stringResource(StringIds.timeline_sorting_newest_first)
    },
    ORDER_OLDEST {
        override val icon: Painter?
            @Composable get() = null
        override val title: String
            @Composable get() = stringResource(StringIds.timeline_sorting_oldest_first)
    },
    /**
     * Same title as ORDER_NEWEST plus a check icon; sameOrderTypeAs returns false for it.
     */
    ORDER_NEWEST_CHECK {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_check_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.timeline_sorting_newest_first)
    },
    ORDER_OLDEST_CHECK {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_check_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.timeline_sorting_oldest_first)
    },
    /**
     * Null icon and empty title; it is the only item without a string resource.
     */
    DIVIDER {
        override val icon: Painter?
            @Composable get() = null
        override val title: String
            @Composable get() = ""
    },
    /**
     * From PRINT on, every item narrows icon to a non-null Painter.
     */
    PRINT {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_shopping_bag_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.button_order_photos)
    },
    SHARE {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_share_general_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.button_share)
    },
    SETTINGS {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_settings_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.main_settings)
    },
    MANAGE_ACCESS {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_collaborate_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.trip_privacy_manage_invite)
    },
    REPORT {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_warning_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.user_report_title_report)
    },
    /**
     * UNFOLLOW and FOLLOW differ only in icon and title; nothing in this enum chooses which one is
     * offered.
     */
    UNFOLLOW {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_close_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.main_unfollow)
    },
    FOLLOW {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_plus_v2)
        override val title: String
            @Composable get() = stringResource(StringIds.main_follow)
    };

    /**
     * && binds tighter than ||, so this is true only for ORDER_NEWEST with NEWEST_FIRST or
     * ORDER_OLDEST with OLDEST_FIRST. For example, ORDER_OLDEST with NEWEST_FIRST gives false, and
     * so does ORDER_NEWEST_CHECK with NEWEST_FIRST.
     */
    fun sameOrderTypeAs(other: TimelineViewModel.SortOrder): Boolean {
        return this == ORDER_NEWEST && other == TimelineViewModel.SortOrder.NEWEST_FIRST ||
                this == ORDER_OLDEST && other == TimelineViewModel.SortOrder.OLDEST_FIRST
    }
}
