/*
 * Builds a family of list-row composables, each of which ends up in the last
 * TalretorListActionItem overload. That overload draws a Card holding one Row: an optional leading
 * icon box, a title and subtitle column, and a trailing action slot. Each variant (navigation,
 * selectable, toggle, picker, button, quantity) only decides what fills the trailing slot and how
 * a tap on the row maps to the caller's callback. None of them store checked, count or picker
 * values; these come in as parameters and changes go back out through callbacks.
 * TalretorActionItemsColumn stacks such rows and clips the group's outer corners.
 */
package ui.customviews

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R
import app.theme2.ButtonSize
import app.theme2.CardSize
import app.theme2.CardStyle
import app.theme2.ColorGroup
import app.theme2.talretorColors
import app.theme2.talretorTypography
import customviews.Card
import customviews.roundedCornerShape
import app.theme2.talretorCardStyles
import app.theme2.Radius

/**
 * Row with a drawable-id icon and a chevron button at the end. The chevron gets onClick = null and
 * the same events source as the card, so the row's onClick is the only action wired here and the
 * button shares the card's interaction stream.
 */
@Composable
fun TalretorNavigationActionItem(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconTint: Color = talretorColors.accent.icon,
    title: String,
    titleColor: Color = talretorColors.textColor,
    subtitle: String? = null,
    style: CardStyle = talretorCardStyles.elevated,
    edges: EdgeMode = EdgeMode.NONE,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = ButtonDefaults.buttonColors(
        contentColor = talretorColors.neutral.content,
        backgroundColor = talretorColors.neutral.background,
        disabledContentColor = talretorColors.neutral.content,
        disabledBackgroundColor = talretorColors.neutral.background,
    ),
    actionIcon: Int = R.drawable.icon_chevron_right_16,
    onClick: () -> Unit = {},
) {
    // Goes through the Int-icon overload, so a null icon leaves out the leading box entirely and
    // reserves no space for it.
    TalretorListActionItem(
        modifier = modifier,
        icon = icon,
        iconTint = iconTint,
        title = title,
        titleColor = titleColor,
        subtitle = subtitle,
        edges = edges,
        style = style,
        onClick = onClick,
        events = events,
        actionItem = {
            TalretorButton(
                icon = painterResource(actionIcon),
                colors = colors,
                size = ButtonSize.SMALL,
                interactionSource = events,
                onClick = null,
            )
        }
    )
}

/**
 * Same navigation row, but the caller draws the leading content itself inside the 16sp box that
 * the core overload sizes.
 */
@Composable
fun TalretorNavigationActionItem(
    modifier: Modifier = Modifier,
    icon: @Composable BoxScope.() -> Unit,
    title: String,
    titleColor: Color = talretorColors.textColor,
    subtitle: String? = null,
    style: CardStyle = talretorCardStyles.elevated,
    edges: EdgeMode = EdgeMode.NONE,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = ButtonDefaults.buttonColors(
        contentColor = talretorColors.neutral.content,
        backgroundColor = talretorColors.neutral.background,
        disabledContentColor = talretorColors.neutral.content,
        disabledBackgroundColor = talretorColors.neutral.background,
    ),
    actionIcon: Int = R.drawable.icon_chevron_right_16,
    onClick: () -> Unit = {},
) {
    // Passes the lambda straight through as leadingContent, skipping the drawable-to-Icon wrapping
    // done by the Int overload.
    TalretorListActionItem(
        modifier = modifier,
        leadingContent = icon,
        title = title,
        titleColor = titleColor,
        style = style,
        subtitle = subtitle,
        edges = edges,
        onClick = onClick,
        events = events,
        actionItem = {
            TalretorButton(
                icon = painterResource(actionIcon),
                colors = colors,
                size = ButtonSize.SMALL,
                interactionSource = events,
                onClick = null,
            )
        }
    )
}

/**
 * Nothing here remembers selection. A tap reports the opposite of the checked value passed in, and
 * the checkmark changes only when the caller recomposes with the new value. For example, checked =
 * false and a tap gives onSelectionChanged(true).
 */
@Composable
fun TalretorSelectableActionItem(
    modifier: Modifier = Modifier,
    icon: Int,
    iconTint: Color = talretorColors.accent.icon,
    title: String,
    titleColor: Color = talretorColors.textColor,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    checked: Boolean = false,
    onSelectionChanged: (Boolean) -> Unit,
) {
    TalretorListActionItem(
        modifier = modifier,
        icon = icon,
        iconTint = iconTint,
        title = title,
        titleColor = titleColor,
        subtitle = subtitle,
        edges = edges,
        onClick = { onSelectionChanged(!checked) },
        events = events,
        actionItem = {
            if (checked) {
                // Drawn only while checked. When unchecked, the trailing slot is empty and the
                // title column takes the freed width. The 2sp padding around the 24sp icon makes
                // it 28sp square.
                Icon(
                    painter = painterResource(R.drawable.icon_check_v2),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(with(LocalDensity.current) { 2.sp.toDp() })
                        .size(with(LocalDensity.current) { 24.sp.toDp() }),
                    tint = iconTint,
                )
            }
        }
    )
}

/**
 * A row tap and a Switch toggle both call onSelectionChanged, and both send the negation of the
 * current checked value. The caller therefore gets the same result whichever part is touched.
 * enabled is passed only to the Switch, not to the row's onClick.
 */
@Composable
fun TalretorToggleActionItem(
    modifier: Modifier = Modifier,
    icon: Int,
    iconTint: Color = talretorColors.accent.icon,
    title: String,
    titleColor: Color = talretorColors.textColor,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    checked: Boolean = false,
    enabled: Boolean = true,
    onSelectionChanged: (Boolean) -> Unit,
) {
    // As with the selectable item, checked is only read here, so the caller must feed the reported
    // value back for the Switch to move.
    TalretorListActionItem(
        modifier = modifier,
        icon = icon,
        iconTint = iconTint,
        title = title,
        titleColor = titleColor,
        subtitle = subtitle,
        edges = edges,
        onClick = { onSelectionChanged(!checked) },
        events = events,
        actionItem = {
            Switch(
                checked = checked,
                onCheckedChange = onSelectionChanged,
                modifier = Modifier
                    .padding(top = with(LocalDensity.current) { 2.sp.toDp() })
                    .requiredHeight(with(LocalDensity.current) { 24.sp.toDp() }),
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = talretorColors.accent.icon,
                    checkedTrackColor = talretorColors.accent.muted,
                ),
            )
        }
    )
}

/**
 * Trailing button shows pickerText followed by a chevron. It has no click handler of its own, and
 * the nullable onClick goes to the Card unchanged.
 */
@Composable
fun TalretorPickerActionItem(
    modifier: Modifier = Modifier,
    icon: Int,
    iconTint: Color = talretorColors.accent.icon,
    title: String,
    titleColor: Color = talretorColors.textColor,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    pickerText: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        contentColor = talretorColors.accent.content,
        backgroundColor = talretorColors.accent.background,
        disabledContentColor = talretorColors.accent.content,
        disabledBackgroundColor = talretorColors.accent.background,
    ),
    onClick: (() -> Unit)? = null,
) {
    // The weight and alignment modifiers below rely on the RowScope receiver of actionItem.
    TalretorListActionItem(
        modifier = modifier,
        icon = icon,
        iconTint = iconTint,
        title = title,
        titleColor = titleColor,
        subtitle = subtitle,
        edges = edges,
        onClick = onClick,
        events = events,
        actionItem = {
            TalretorTrailingIconButton(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth(Alignment.End)
                    .height(with(LocalDensity.current) { 30.sp.toDp() }),
                text = pickerText,
                icon = painterResource(R.drawable.icon_chevron_right_16),
                colors = colors,
                size = ButtonSize.SMALL,
                interactionSource = events,
                onClick = null,
            )
        }
    )
}

/**
 * Plain tappable row with no trailing content. The title defaults to the accent content color,
 * which sets it apart from other rows.
 */
@Composable
fun TalretorButtonActionItem(
    modifier: Modifier = Modifier,
    icon: Int,
    iconTint: Color = talretorColors.accent.icon,
    title: String,
    titleColor: Color = talretorColors.accent.content,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    onClick: () -> Unit,
) {
    // The empty actionItem leaves the weighted title column to take all remaining width up to the
    // row padding.
    TalretorListActionItem(
        modifier = modifier,
        icon = icon,
        iconTint = iconTint,
        title = title,
        titleColor = titleColor,
        subtitle = subtitle,
        edges = edges,
        onClick = onClick,
        actionItem = {}
    )
}

/**
 * Button row whose leading content is a caller-supplied composable instead of a drawable id.
 */
@Composable
fun TalretorButtonActionItem(
    modifier: Modifier = Modifier,
    icon: @Composable BoxScope.() -> Unit,
    title: String,
    titleColor: Color = talretorColors.accent.content,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    onClick: () -> Unit,
) {
    // Uses the lambda overload directly; the Int-icon path is skipped.
    TalretorListActionItem(
        modifier = modifier,
        leadingContent = icon,
        title = title,
        titleColor = titleColor,
        subtitle = subtitle,
        edges = edges,
        onClick = onClick,
        actionItem = {}
    )
}

/**
 * Shows count on a neutral button, followed by a plus button. Only the plus button is wired, to
 * onIncrease, and only it honours enabled and the colors parameter. A tap elsewhere on the row
 * goes to onClick. count is only displayed; the caller must increase it in response to onIncrease.
 */
@Composable
fun TalretorQuantityActionItem(
    count: Int,
    modifier: Modifier = Modifier,
    icon: Int,
    iconTint: Color = talretorColors.accent.icon,
    title: String,
    titleColor: Color = talretorColors.textColor,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        contentColor = talretorColors.accent.contrast,
        backgroundColor = talretorColors.accent.strong,
        disabledContentColor = talretorColors.neutral.muted,
        disabledBackgroundColor = talretorColors.neutral.contrast,
    ),
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit = {},
    onIncrease: () -> Unit = {},
) {
    // events goes to the card only. Neither quantity button receives it.
    TalretorListActionItem(
        modifier = modifier,
        icon = icon,
        iconTint = iconTint,
        title = title,
        titleColor = titleColor,
        subtitle = subtitle,
        edges = edges,
        onClick = onClick,
        events = events,
        actionItem = {
            Row {
                // Shows the count, converted with toString so 0 shows as "0". It has fixed neutral
                // colors and no click handler, so enabled and colors do not change it.
                TalretorButton(
                    text = count.toString(),
                    icon = painterResource(R.drawable.icon_collapse_arrow_v2),
                    colors = ButtonDefaults.buttonColors(
                        contentColor = talretorColors.neutral.content,
                        backgroundColor = talretorColors.neutral.background,
                        disabledContentColor = talretorColors.neutral.content,
                        disabledBackgroundColor = talretorColors.neutral.background,
                    ),
                    size = ButtonSize.SMALL,
                    onClick = null,
                )
                // Fixed 12dp gap between the count and the plus button. Unlike the sp sizes
                // elsewhere, it does not scale with font size.
                Spacer(modifier = Modifier.width(12.dp))
                // The test tag lets UI tests find the increase button, since it has no text.
                TalretorButton(
                    modifier = Modifier.testTag("ActionItemQuantityIncreaseButton"),
                    icon = painterResource(R.drawable.icon_plus_v2),
                    colors = colors,
                    size = ButtonSize.SMALL,
                    enabled = enabled,
                    onClick = onIncrease,
                )
            }
        }
    )
}

/**
 * Variant that takes one ColorGroup and derives both the icon tint and the plus button's enabled
 * colors from it. The disabled colors stay neutral, matching the other overload's defaults.
 */
@Composable
fun TalretorQuantityActionItem(
    count: Int,
    modifier: Modifier = Modifier,
    icon: Int,
    iconPalette: ColorGroup,
    title: String,
    titleColor: Color = talretorColors.textColor,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    enabled: Boolean = true,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit = {},
    onIncrease: () -> Unit = {},
) {
    // Arguments are positional, so they depend on the parameter order of the overload above.
    // onClick and onIncrease have the same type, so swapping them there would still compile.
    TalretorQuantityActionItem(
        count,
        modifier,
        icon,
        iconPalette.icon,
        title,
        titleColor,
        subtitle,
        edges,
        enabled,
        ButtonDefaults.buttonColors(
            contentColor = iconPalette.contrast,
            backgroundColor = iconPalette.strong,
            disabledContentColor = talretorColors.neutral.muted,
            disabledBackgroundColor = talretorColors.neutral.contrast,
        ),
        events,
        onClick,
        onIncrease,
    )
}

/**
 * Groups action items in a vertical stack. Its default edges is ALL, while items default to NONE,
 * so the column rounds the group's outer corners and the items inside stay square.
 */
@Composable
fun TalretorActionItemsColumn(
    modifier: Modifier = Modifier,
    radius: Radius = Radius.L,
    edges: EdgeMode = EdgeMode.ALL,
    content: @Composable () -> Unit,
) {
    // Clipping the column, and not each item, shapes the whole stack as one block. The 2dp
    // spacedBy gaps between rows show whatever lies behind the column.
    Column(
        modifier = modifier.clip(edges.toBooleanList().roundedCornerShape(radius, Radius.XS)),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Called with no scope receiver, so children cannot use ColumnScope modifiers here.
        content()
    }
}

/**
 * Turns an optional drawable id into leading content, then delegates to the lambda overload. This
 * is where most variants join the common path.
 */
@Composable
fun TalretorListActionItem(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconTint: Color = talretorColors.accent.icon,
    title: String,
    titleColor: Color = talretorColors.textColor,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    style: CardStyle = talretorCardStyles.elevated,
    onClick: (() -> Unit)? = null,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    actionItem: @Composable RowScope.() -> Unit,
) {
    // When icon is null, leadingContent becomes null instead of an empty lambda, so the core
    // overload leaves out the leading box and its padding.
    TalretorListActionItem(
        modifier = modifier,
        leadingContent = if (icon != null) {
            {
                // fillMaxSize makes the icon fill the 16sp box the core overload gives it, so the
                // icon's own size does not matter.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = iconTint,
                )
            }
        } else null,
        title = title,
        titleColor = titleColor,
        style = style,
        subtitle = subtitle,
        edges = edges,
        onClick = onClick,
        events = events,
        actionItem = actionItem,
    )
}

/**
 * Core layout that every item composable here ends up calling. The Card owns the click and uses
 * the events source. CardSize is fixed at MEDIUM.
 */
@Composable
fun TalretorListActionItem(
    modifier: Modifier = Modifier,
    leadingContent: (@Composable BoxScope.() -> Unit)?,
    title: String,
    titleColor: Color = talretorColors.textColor,
    style: CardStyle = talretorCardStyles.elevated,
    subtitle: String? = null,
    edges: EdgeMode = EdgeMode.NONE,
    onClick: (() -> Unit)? = null,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    actionItem: @Composable RowScope.() -> Unit,
) {
    // edges sets which card corners are rounded. NONE, the default, suits an item inside a
    // TalretorActionItemsColumn that clips the outer corners.
    Card(
        modifier,
        style,
        CardSize.MEDIUM,
        corners = edges.toBooleanList(),
        onClick = onClick,
        interactionSource = events,
        content = {
            Row(
                modifier = Modifier.padding(10.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The padded box is 16sp plus 6sp on each side. At font scale 1 that is 28dp wide;
                // at 1.5 it is 24 + 18 = 42dp.
                if (leadingContent != null) {
                    // Sizes given in sp so they follow the font scale
                    Box(
                        modifier = Modifier
                            .padding(with(LocalDensity.current) { 6.sp.toDp() })
                            .size(with(LocalDensity.current) { 16.sp.toDp() })
                    ) {
                        // The lambda runs in BoxScope, so callers can align within the fixed-size
                        // box.
                        leadingContent()
                    }
                }

                // weight(1f) gives the text column whatever width remains after the leading box
                // and actionItem. A trailing item that also uses weight splits that width with it.
                Column(
                    modifier = Modifier.padding(start = 4.dp, end = 8.dp).weight(1f)
                ) {
                    // copy replaces only the color, so the font, size and other settings of
                    // itemTitle stay as they are.
                    TalretorText(title, talretorTypography.itemTitle.copy(color = titleColor))
                    // The check is only for null. An empty subtitle still adds the 4sp spacer and
                    // an empty text line.
                    if (subtitle != null) {
                        Spacer(modifier = Modifier.height(with(LocalDensity.current) { 4.sp.toDp() }))
                        TalretorText(subtitle, talretorTypography.itemSubtitle)
                    }
                }

                // Placed last, so the weighted column pushes it to the right end of the row,
                // vertically centred by the Row's alignment.
                actionItem()
            }
        }
    )
}
