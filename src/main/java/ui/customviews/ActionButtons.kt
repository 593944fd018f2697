/*
 * Builds every button of the design system from one composable, TalretorButton, which lays out a
 * start icon, a text and a trailing icon in a rounded row. The other functions only choose its
 * colours, its size and which slots are filled. Primary and secondary differ in fill, the text
 * button is transparent with accent text, and the small icon button fills only the trailing slot.
 * ActionButtons serves the view bridges: its CtaButton also goes through TalretorButton, while its
 * IconButton is material3's own icon button.
 */
package ui.customviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography

/**
 * The design system's buttons. Every button is a rounded row of an optional leading icon, an
 * optional text and an optional trailing icon, sized by ButtonSize and coloured by ButtonColors.
 * A null onClick draws the button without handling taps (the row around it takes them), while the
 * shared interaction source still shows the pressed state.
 */
@Composable
fun TalretorButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: Painter? = null,
    startIcon: Painter? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = talretorColors.accent.main,
        contentColor = talretorColors.accent.onMain,
        disabledBackgroundColor = talretorColors.neutral.soft,
        disabledContentColor = talretorColors.neutral.muted,
    ),
    size: ButtonSize = ButtonSize.MEDIUM,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)?,
) {
    // One shape serves both clip and background, so the fill and the ripple share the same rounded
    // corners. The radius comes from ButtonSize.
    val shape = RoundedCornerShape(size.radius.dp)
    // Resolved once from enabled and reused for the text and both icons, so a disabled button dims
    // all its content together.
    val contentColor = colors.contentColor(enabled).value
    // Without onClick no clickable is added, so the button takes no taps and they fall to any
    // clickable around it. With onClick, enabled false turns the clickable off, while the colours
    // above show the disabled state.
    val clickModifier = if (onClick != null) {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        )
    } else Modifier
    // Order matters here. Clip comes before background and clickable so the ripple stays inside
    // the shape. Clickable comes before padding so the whole button, padding included, responds to
    // taps. Icon-only buttons drop the horizontal padding, so their width comes from the icon
    // padding alone.
    Row(
        modifier = modifier
            .heightIn(min = size.height)
            .clip(shape)
            .background(colors.backgroundColor(enabled).value, shape)
            .then(clickModifier)
            .padding(horizontal = if (text == null) 0.dp else size.horizontalPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The zero-width spacer gives the row content the full button height when there is no text
        // line.
        if (text == null) {
            // An icon-only button is square.
            Spacer(Modifier.height(size.height))
        }
        startIcon?.let {
            // Without text, the icon gets half the difference between button height and icon size
            // on each side. A 48 dp height with a 24 dp icon gives 12 dp per side, so the button
            // is 48 dp wide. With both icons and no text, the row holds two such squares.
            Icon(painter = it, contentDescription = null, tint = contentColor, modifier = Modifier.padding(horizontal = if (text == null) (size.height - size.iconSize) / 2 else 0.dp).size(size.iconSize))
            // The 8 dp gap only separates an icon from text.
            if (text != null) Spacer(Modifier.width(8.dp))
        }
        text?.let {
            // Kept to one line and ellipsised so that long labels cannot grow the button's height.
            // The body style is merged with the resolved content colour and semibold weight.
            TalretorText(
                text = it,
                style = talretorTypography.body.toTextStyle().merge(TextStyle(color = contentColor, fontWeight = FontWeight.SemiBold)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        icon?.let {
            // This mirrors the start icon, with the gap placed before the trailing icon.
            if (text != null) Spacer(Modifier.width(8.dp))
            Icon(painter = it, contentDescription = null, tint = contentColor, modifier = Modifier.padding(horizontal = if (text == null) (size.height - size.iconSize) / 2 else 0.dp).size(size.iconSize))
        }
    }
}

/**
 * A button whose text comes first and whose icon trails it.
 */
@Composable
fun TalretorTrailingIconButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    colors: ButtonColors,
    size: ButtonSize = ButtonSize.MEDIUM,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)?,
) = TalretorButton(
    modifier = modifier,
    text = text,
    icon = icon,
    colors = colors,
    size = size,
    enabled = enabled,
    interactionSource = interactionSource,
    onClick = onClick,
)

/**
 * The main call to action of a screen: accent fill.
 */
@Composable
fun TalretorPrimaryButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: Painter? = null,
    startIcon: Painter? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = talretorColors.accent.main,
        contentColor = talretorColors.accent.onMain,
        disabledBackgroundColor = talretorColors.neutral.soft,
        disabledContentColor = talretorColors.neutral.muted,
    ),
    size: ButtonSize = ButtonSize.LARGE,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = TalretorButton(modifier, text, icon, startIcon, colors, size, enabled, onClick = onClick)

/**
 * The second action beside a primary one: quiet neutral fill.
 */
@Composable
fun TalretorSecondaryButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: Painter? = null,
    startIcon: Painter? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = talretorColors.neutral.background,
        contentColor = talretorColors.neutral.content,
        disabledBackgroundColor = talretorColors.neutral.background,
        disabledContentColor = talretorColors.neutral.muted,
    ),
    size: ButtonSize = ButtonSize.LARGE,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = TalretorButton(modifier, text, icon, startIcon, colors, size, enabled, onClick = onClick)

/**
 * A text-only button without a fill, as in dialogs.
 */
@Composable
fun TalretorTextButton(
    modifier: Modifier = Modifier,
    text: String,
    size: ButtonSize = ButtonSize.MEDIUM,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = TalretorButton(
    modifier = modifier,
    text = text,
    colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = talretorColors.accent.main,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = talretorColors.neutral.muted,
    ),
    size = size,
    enabled = enabled,
    onClick = onClick,
)

/**
 * A small round icon button, as the back button of a toolbar.
 */
@Composable
fun TalretorSmallIconButton(
    painter: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = TalretorButton(
    modifier = modifier,
    icon = painter,
    colors = ButtonDefaults.buttonColors(
        backgroundColor = talretorColors.iconButton.background,
        contentColor = talretorColors.iconButton.content,
    ),
    size = ButtonSize.SMALL,
    onClick = onClick,
)

/**
 * The buttons that the View-system bridges (com.evrolor.uikit.bridges) show.
 */
object ActionButtons {

    /**
     * A full-width call to action with the given text and colours.
     */
    @Composable
    fun CtaButton(
        text: String,
        modifier: Modifier = Modifier,
        textColor: Color = talretorColors.button.content,
        backgroundColor: Color = talretorColors.button.background,
        enabled: Boolean = true,
        onClick: () -> Unit,
    ) = TalretorButton(
        modifier = modifier,
        text = text,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor,
            disabledBackgroundColor = talretorColors.neutral.soft,
            disabledContentColor = talretorColors.neutral.muted,
        ),
        size = ButtonSize.LARGE,
        enabled = enabled,
        onClick = onClick,
    )

    /**
     * A round icon button; testTag, when given, tags it for UI tests.
     */
    @Composable
    fun IconButton(
        painter: Painter,
        modifier: Modifier = Modifier,
        contentDescription: String? = null,
        testTag: String? = null,
        colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
        onClick: () -> Unit,
    ) = androidx.compose.material3.IconButton(
        onClick = onClick,
        modifier = if (testTag == null) modifier else modifier.testTag(testTag),
        colors = colors,
    ) {
        // Tinted by the content colour that material3's IconButton provides from colors.
        // Accessibility services read contentDescription, and null leaves the icon unlabelled.
        androidx.compose.material3.Icon(painter = painter, contentDescription = contentDescription)
    }
}
