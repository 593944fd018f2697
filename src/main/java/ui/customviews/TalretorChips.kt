/*
 * Draws pill-shaped chips on BaseSurface: a row of optional leading icon, bold footnote text and
 * optional trailing icon, padded by fixed spacers. TalretorInfoChip builds on TalretorChip,
 * turning a drawable id into a 16sp icon and taking its background and border from an
 * InfoChipStyle. Its default style comes from a static composition local, which falls back to
 * createTalretorInfoChipStyles when nothing is provided.
 */
package ui.customviews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.theme2.Radius
import customviews.BaseSurface
import app.theme2.talretorColors
import app.theme2.talretorTypography

/**
 * Because the local is static, providing a new value recomposes the whole subtree below the
 * provider instead of only the readers.
 */
val TalretorInfoChipStylesLocal = staticCompositionLocalOf<InfoChipStyles> {
    createTalretorInfoChipStyles()
}

@Composable
fun TalretorChip(
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
    text: String,
    backgroundColor: Color = talretorColors.foreground.primary,
    borderStroke: BorderStroke? = null,
    shape: Radius = Radius.FULL,
    textColor: Color = talretorColors.surfaceTertiary,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    BaseSurface(
        modifier = modifier ,
        onClick = onClick,
        radius = shape,
        border = borderStroke,
        color = backgroundColor,
        content = {

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The let block ends with a Spacer call, which returns Unit and is never null,
                    // so the elvis branch runs only when there is no leading icon. With an icon
                    // and enabled = false, the icon sits at the start edge with no gap.
                    leadingIcon?.let {
                        // Only adds the gap in front of the leading icon
                        if (enabled) Spacer(Modifier.width(12.dp))
                        leadingIcon()
                        Spacer(Modifier.width(4.dp))
                    } ?: Spacer(Modifier.width(12.dp))
                    // The 6.5dp vertical padding around the text sets the chip's height.
                    TalretorText(
                        modifier = Modifier.padding(vertical = 6.5.dp),
                        text = text,
                        style = talretorTypography.footnote.copy(fontWeight = FontWeight.Bold, color = textColor)
                    )
                    trailingIcon?.let {
                        Spacer(Modifier.width(4.dp))
                        trailingIcon()
                    }
                    // The 12dp end gap is added whether or not a trailing icon is present.
                    Spacer(Modifier.width(12.dp))
                }

        }
    )
}

/**
 * Only modifier, text, icon, colors and style reach TalretorChip; enabled and onClick keep their
 * defaults, so the chip is not clickable.
 */
@Composable
fun TalretorInfoChip(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    iconTint: Color = talretorColors.surfaceTertiary,
    text: String,
    textColor: Color = talretorColors.surfaceTertiary,
    infoChipStyle: InfoChipStyle = talretorInfoChipStyles.filled
) = TalretorChip(
    modifier = modifier,
    text = text,
    leadingIcon = if (iconRes == null) null else {
        {
            // The size is 16.sp converted through LocalDensity, so the icon follows font scale: at
            // fontScale 1.5 it is 24dp.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }),
                tint = iconTint
            )
        }
    },
    backgroundColor = infoChipStyle.backgroundColor,
    borderStroke = infoChipStyle.borderColor?.let { BorderStroke(3.dp, it) },
    textColor = textColor
)

/**
 * Both styles get a transparent background. These are the values used when no InfoChipStyles is
 * provided.
 */
fun createTalretorInfoChipStyles() = InfoChipStyles(
    filled = InfoChipStyle(backgroundColor = Color.Transparent),
    outlined = InfoChipStyle(backgroundColor = Color.Transparent)
)

val talretorInfoChipStyles: InfoChipStyles
    @Composable
    get() = TalretorInfoChipStylesLocal.current
