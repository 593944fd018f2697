/*
 * Draws a suggestion card with a leading icon, a title above a description, and an optional
 * trailing close icon. Suggestion turns a drawable id into a tinted icon and passes everything to
 * SuggestionWithIcon, which builds the elevated medium card. A tap on the card runs onClick, while
 * a tap on the close icon runs onLongClick. When the caller leaves onLongClick out, it falls back
 * to onClick.
 */
package ui.customviews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import app.theme2.CardSize
import customviews.Card
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.theme2.talretorCardStyles

@Composable
fun Suggestion(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    enabled: Boolean = true,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit = onClick,
) {
    // The icon's size is given in sp and converted to dp, so it follows the font scale: at scale
    // 1.0 it is 24dp, and at 1.3 it is 31.2dp.
    SuggestionWithIcon(
        modifier = modifier,
        title = title,
        description = description,
        enabled = enabled,
        icon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(with(LocalDensity.current) { 24.sp.toDp() }),
                tint = talretorColors.icon.primary,
            )
        },
        onClick = onClick,
        onLongClick = onLongClick,
    )
}

/**
 * Takes the icon as a composable slot, so callers can pass any content instead of a drawable id;
 * it is placed before the text in the row.
 */
@Composable
fun SuggestionWithIcon(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    enabled: Boolean = true,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit = onClick,
) {
    Card(
        modifier = modifier,
        style = talretorCardStyles.elevated,
        size = CardSize.MEDIUM,
        onClick = onClick,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(13.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                icon()
                // weight(1f) gives the text column all the width left after the icon, the 13dp
                // gaps and the close icon, which keeps the close icon at the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TalretorText(
                        text = title,
                        style = talretorTypography.title,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    TalretorText(
                        text = description,
                        style = talretorTypography.body,
                    )
                }
                // enabled only shows or hides the close icon; the card itself stays clickable
                // either way.
                if (enabled) {
                    // The close icon runs the secondary callback, not the card's click
                    Icon(
                        painter = painterResource(DrawableIds.icon_close_v2),
                        contentDescription = null,
                        modifier = Modifier
                            .size(size = with(LocalDensity.current) { 16.sp.toDp() })
                            .clickable { onLongClick() },
                        tint = talretorColors.icon.secondary,
                    )
                }
            }
        },
    )
}
