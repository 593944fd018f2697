/*
 * Builds a clickable list row on a Card: an optional 64dp image slot, a title with an optional
 * description, and a trailing small icon button. The same interaction source goes to both the Card
 * and the button, so interactions either one records are visible to the other. The button gets a
 * null onClick, which leaves the card's onClick as the only handler this row supplies.
 */
package ui.customviews

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R
import app.theme2.ButtonSize
import app.theme2.CardSize
import app.theme2.CardStyle
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import customviews.Card
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.theme2.talretorCardStyles

/**
 * Callers pass an image through content; when it is null, the row holds just the text column and
 * the trailing button.
 */
@Composable
fun ListImageItem(
    modifier: Modifier = Modifier,
    content: (@Composable BoxScope.() -> Unit)? = null,
    title: String,
    icon: Int = R.drawable.icon_chevron_right_16,
    color: Color = talretorColors.textPrimary,
    description: String? = null,
    style: CardStyle = talretorCardStyles.elevated,
    edgeMode: EdgeMode = EdgeMode.NONE,
    interactionSource: MutableInteractionSource = remember {
        // Remembered so the source survives recomposition; one default instance is shared by the
        // card and the button below.
        MutableInteractionSource()
    },
    colors: ButtonColors = ButtonDefaults.buttonColors(
        talretorColors.iconButton.background,
        talretorColors.iconButton.content,
        talretorColors.iconButton.background,
        talretorColors.iconButton.content,
    ),
    onClick: () -> Unit = {},
) {
    // The size is fixed at MEDIUM, and its border radius is reused for the card and for the inner
    // image clip.
    val size = CardSize.MEDIUM
    val shape = size.borderRadius
    // Inset around the image slot, also subtracted from the clip radius: a border radius of 16
    // would give an inner radius of 12dp.
    val spaceBy = 4.dp

    // The corner flags come from edgeMode through toBooleanList and are passed to Card with the
    // radius.
    Card(
        modifier = modifier,
        style = style,
        size = size,
        radius = shape,
        corners = edgeMode.toBooleanList(),
        onClick = onClick,
        interactionSource = interactionSource,
        content = {
            Row(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .fillMaxWidth()
            ) {
                // The image slot is composed only when content is non-null, so a row without it
                // has no 64dp gap.
                if (content != null) {
                    Box(
                        modifier = Modifier
                            .padding(start = spaceBy, end = 10.dp)
                            .padding(vertical = spaceBy)
                            .size(64.dp)
                            // Inner corners follow the card's radius minus the inset
                            .clip(RoundedCornerShape(size.borderRadius.dp - spaceBy))
                    ) {
                        content(this)
                    }
                }
                // weight(1f) lets the text take the remaining width, which pushes the button to
                // the row's end.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            top = with(LocalDensity.current) { 10.sp.toDp() },
                            end = 8.dp,
                            bottom = with(LocalDensity.current) { 4.sp.toDp() },
                        )
                        .weight(1f)
                ) {
                    TalretorText(
                        text = title,
                        style = talretorTypography.itemTitle.copy(
                            color = color
                        ),
                    )
                    // A non-null description adds the text and both spacers; an empty string still
                    // adds them.
                    description?.let {
                        Spacer(
                            Modifier.height(with(LocalDensity.current) { 4.sp.toDp() })
                        )
                        TalretorText(
                            text = it,
                            style = talretorTypography.itemSubtitle
                        )
                        Spacer(
                            Modifier.height(with(LocalDensity.current) { 4.sp.toDp() })
                        )
                    }
                }
                // Top padding of 10dp matches the text column's top inset.
                TalretorButton(
                    modifier = Modifier.padding(top = 10.dp),
                    icon = painterResource(icon),
                    colors = colors,
                    size = ButtonSize.SMALL,
                    interactionSource = interactionSource,
                    onClick = null
                )
            }
        }
    )
}
