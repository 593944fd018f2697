/*
 * Holds composable lambdas as properties of one object, so each lambda is created once, when the
 * object is first accessed, and the same instance is reused wherever it is referenced. Two of them
 * put a timeline entry lambda into a LazyColumn as its only item. The others draw a button, a
 * comment row, a text, a dropdown item or a dialog, filled with entries from fakeEntryUiModel or
 * fakeMomentUiModel and with callbacks that do nothing. No state is shared between lambdas; each
 * keeps only what it remembers inside its own composition.
 */
package com.evrolor.talretor.ui.timeline

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.DropdownItem
import components.JourniSmallIconButton
import ui.customviews.TalretorText
import components.JourniTextButton
import app.ui3.TimelineEntryDropdownType
import resources.R
import app.theme2.ButtonSize
import theme.journiColors
import theme.journiTypography

object ComposableSingletons {
    /**
     * Forwards the row item to TimelineItemScope unchanged; the RowScope receiver is not used
     * here.
     */
    val pickerItemLambda: @Composable RowScope.(item: TimelineHeaderDropdownItemType) -> Unit = {
        TimelineItemScope(it)
    }
    /**
     * The remembered state starts as true and survives recomposition of this item. Each empty
     * callback is wrapped in remember, so every recomposition passes the same lambda instances.
     * The entry from fakeMomentUiModel("1") is not remembered, so it is built again on each
     * recomposition.
     */
    val timelineItemLambda1: @Composable (LazyItemScope.() -> Unit) = {
        val isNestedScrolling = remember{mutableStateOf(true)}

        TimelineEntryItem(
            isNestedScrolling = isNestedScrolling,
            dateWidthOverride = true,
            entry = fakeMomentUiModel("1"),
            onClickEntry = remember{{}},
            onClickLike = remember{{}},
            onClickMore = remember{{}},
            onActiveItemChanged = remember { {} },
            onChangeItem = remember{{}},
            onComment = remember{{}},
            onSelectOption = remember{{}},
            onDoubleTap = remember{{}},
            onChangeActive = remember{{}},
            onClickHeader = remember{{}},
            onClickFooter = remember{{}}

        )
    }
    /**
     * The LazyColumn has exactly one item, whose content is timelineItemLambda1. That item gets
     * its own LazyItemScope, and its remembered state lives there.
     */
    val lazyColumnLambda1: @Composable () -> Unit = {
        LazyColumn { item(content = timelineItemLambda1) }
    }
    /**
     * Same as timelineItemLambda1 except that the entry is built from "2".
     */
    val timelineItemLambda2: @Composable (LazyItemScope.() -> Unit) = {
        val isNestedScrolling = remember{mutableStateOf(true)}
        TimelineEntryItem(
            isNestedScrolling = isNestedScrolling,
            dateWidthOverride = true,
            entry = fakeMomentUiModel("2"),
            onClickEntry = remember{{}},
            onClickLike = remember{{}},
            onClickMore = remember{{}},
            onActiveItemChanged = remember { {} },
            onChangeItem = remember{{}},
            onComment = remember{{}},
            onSelectOption = remember{{}},
            onDoubleTap = remember{{}},
            onChangeActive = remember{{}},
            onClickHeader = remember{{}},
            onClickFooter = remember{{}}

        )
    }
    val lazyColumnLambda2: @Composable () -> Unit = {
        LazyColumn { item(content = timelineItemLambda2) }
    }
    /**
     * The caller's showDropdown runs only when the button is clicked, not while this lambda
     * composes.
     */
    val moreIconButtonLambda: @Composable (() -> Unit) -> Unit = { showDropdown ->
        JourniSmallIconButton(
            icon = painterResource(R.drawable.icon_more_v2),
            size = ButtonSize.SMALL,
            onClick = { showDropdown() }
        )
    }

    /**
     * Draws a comment icon and a label in one row, padded 12.dp left and right and 8.dp top and
     * bottom.
     */
    val talretorCardCommentLambda: @Composable (ColumnScope.() -> Unit) = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            // The icon is sized to match the 12sp text next to it
            val iconSize = with(LocalDensity.current) { 12.sp.toDp() }
            // The null content description means accessibility services do not announce this icon.
            Icon(
                painterResource(R.drawable.icon_comment_outline_v2),
                null,
                modifier = Modifier.size(iconSize),
                tint = journiColors().content.text
            )
            // Leaves a fixed 4.dp gap between the icon and the text.
            Spacer(modifier = Modifier.width(4.dp))

            // Only the text is centred vertically; the icon keeps the Row's default vertical
            // alignment.
            TalretorText(
                stringResource(R.string.button_to_comment),
                journiTypography().body.copy(
                    color = journiColors().content.text
                ),
                Modifier.align(Alignment.CenterVertically)
            )
        }
    }
    /**
     * The same getColor() value is used for both the label and the color of the dropdown item.
     */
    val pickerColorLambda: @Composable (RowScope.(item: TimelineEntryDropdownType) -> Unit) = {
        DropdownItem(
            item = it,
            label = it.getColor(),
            color = it.getColor(),
        )
    }
    /**
     * Behaves like moreIconButtonLambda but draws a JourniTextButton instead of an icon button.
     */
    val moreIconButtonSmallLambda: @Composable (() -> Unit) -> Unit = { showDropdown ->
        JourniTextButton(
            icon = painterResource(R.drawable.icon_more_v2),
            size = ButtonSize.SMALL,
            onClick = { showDropdown() }
        )
    }
    /**
     * LocalInspectionMode is true only under tooling such as previews. There the static replace
     * icon is drawn; at runtime TimelineEntryPlaceholder is composed instead.
     */
    val replaceIconLambda: @Composable () -> Unit = {
        if (LocalInspectionMode.current) Icon(
            painterResource(R.drawable.icon_replace_v2),
            null,
            tint = journiColors().content.icon
        ) else TimelineEntryPlaceholder()
    }
    /**
     * Shows the confirmation string in the bodyBold style with the text's default color.
     */
    val areYouSureTextLambda: @Composable () -> Unit = {
        TalretorText(
            stringResource(R.string.main_are_you_sure),
            journiTypography().bodyBold
        )
    }
    /**
     * A new entry and new no-op lambdas are created on each composition, because none of them is
     * remembered.
     */
    val pickerDialogLambda: @Composable () -> Unit = {
        TimelineHeaderDropdown(
            entry = fakeEntryUiModel(),
            onItemSelected = {},
            onDismiss = {}
        )
    }
    /**
     * Every action of the dialog (dismiss, share, delete) is an empty lambda, so tapping any of
     * them changes nothing.
     */
    val dialogContentLambda: @Composable () -> Unit = {
        DeleteEntryConfirmationDialog(
            entry = fakeEntryUiModel(),
            onDismiss = {},
            onShare = {},
            onDelete = {}
        )
    }
    /**
     * Each of the eight actions is an empty lambda, and the entry is built again on each
     * composition.
     */
    val sectionDialogLambda: @Composable () -> Unit = {
        TimelineButtons(
            entry = fakeEntryUiModel(),
            onRename = {},
            onDelete = {},
            onPick = {},
            onChangeAt = {},
            onFetch = {},
            onEdit = {},
            onMove = {}
        )
    }
}
