/*
 * Renders a card showing a leading icon, a title and an optional subtitle, followed by an
 * end-aligned row holding an optional info button and value chip. The card sits in an
 * ActionItemsColumn, which can add a navigation row directly beneath it. Whether
 * navigationItemAction is present decides both whether that row appears and whether the card's
 * bottom corners are rounded, so the card and row join without a gap in the curve. onClick,
 * valueItem and navigationItemAction each turn on their own element only when they are non-null.
 */
package ui.customviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.ButtonSize
import theme.Elevation
import theme.copyStyle
import theme.surfaceColors
import uikit.R
import app.theme2.talretorColors
import app.theme2.talretorTypography

@Composable
fun ItemCardView(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable () -> Unit,
    title: String,
    subTitle: String,
    onClick: (() -> Unit)? = null,
    navigationItemAction: NavigationItemAction? = null,
    valueItem: ValueItem? = null,
) {
    val hasNavigationItem = navigationItemAction != null
    // Top corners are always rounded; the bottom ones only when no navigation row follows the card.
    val roundedCorners = listOf(true, true, !hasNavigationItem, !hasNavigationItem)
    ActionItemsColumn(
        modifier.fillMaxWidth(),
    ) {
        BaseCard(
            modifier = Modifier.fillMaxWidth(),
            color = surfaceColors().card,
            elevation = Elevation.MEDIUM,
            roundedCorners = roundedCorners,
        ) {
            Column(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
            ) {
                Row {
                    // An empty subtitle drops both its text and its 4dp spacer, leaving the title
                    // alone and centred against the icon.
                    val hasSubTitle = subTitle.isNotEmpty()
                    leadingIcon()
                    Spacer(modifier = Modifier.width(16.dp))
                    // Centring this column vertically in the Row keeps one or two text lines level
                    // with the icon, whatever the icon's height.
                    Column(
                        modifier = Modifier.align(Alignment.CenterVertically),
                    ) {
                        TalretorText(
                            text = title,
                            style = talretorTypography.caption1,
                        )
                        if (hasSubTitle) {
                            Spacer(modifier = Modifier.height(4.dp))
                            TalretorText(
                                text = subTitle,
                                style = talretorTypography.headline.copyStyle(
                                    color = talretorColors.secondaryText,
                                ),
                            )
                        }
                    }
                }
                // This 8dp gap is added even when onClick and valueItem are both null and the row
                // below has no content.
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.align(Alignment.End),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // onClick is used only by this info button; the card itself has no click
                    // handler.
                    if (onClick != null) {
                        ActionIconButton(
                            painter = painterResource(R.drawable.icon_info_v2),
                            size = ButtonSize.SMALL,
                            onClick = onClick,
                        )
                    }
                    if (valueItem != null) {
                        InfoChip(
                            value = valueItem.value,
                            textColor = talretorColors.valueChip.content,
                            leadingIcon = valueItem.leadingIcon,
                            iconColor = talretorColors.valueChip.content,
                            style = infoChipStyles().outlined.copy(
                                borderColor = talretorColors.valueChip.border,
                            ),
                        )
                    }
                }
            }
        }
        // The check is made on the parameter rather than on hasNavigationItem, so Kotlin
        // smart-casts it to non-null for the member reads below.
        if (navigationItemAction != null) {
            NavigationItemRow(
                modifier = Modifier.testTag(navigationItemAction.testTag),
                icon = navigationItemAction.icon,
                title = navigationItemAction.title,
                subtitle = navigationItemAction.subtitle,
                onClick = { navigationItemAction.onClick() },
            )
        }
    }
}
