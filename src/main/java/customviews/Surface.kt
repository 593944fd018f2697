/*
 * Builds rounded, optionally clickable surfaces from Compose modifiers and vibrates the device
 * when a click lands on a disabled surface. BaseSurface turns the corner flags into one shape and
 * uses it for the shadow, background, clip and border. It routes clicks through perform, which
 * calls onClick or falls back to Installable for haptics. Card maps a CardStyle onto BaseSurface's
 * parameters.
 */
package customviews

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.foundation.LocalIndication
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.Shadow
import app.ui.compose.shadowBehind
import app.theme2.CardSize
import app.theme2.CardStyle
import app.theme2.talretorColors
import app.theme2.talretorCardStyles
import app.theme2.Radius

@Composable
fun BaseSurface(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    radius: Radius = Radius.XL,
    zeroBorderRadius: Radius = Radius.NONE,
    border: BorderStroke? = null,
    corners: List<Boolean> = listOf(true, true, true, true),
    color: Color = talretorColors.surface,
    elevation: Dp = 0.dp,
    indication: Indication? = LocalIndication.current,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    alignment: Alignment = Alignment.TopStart,
    content: @Composable (BoxScope.() -> Unit)
) {
    // In previews and inspection there is no real device, so no Vibrator is looked up and disabled
    // clicks stay silent.
    val isUiMode = LocalInspectionMode.current
    val vibrator: Vibrator? = if (isUiMode == false) {
        LocalContext
            .current.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    } else {
        null
    }
    // With the default flags all four corners get radius; with listOf(true, true, false, false)
    // the bottom two get zeroBorderRadius instead.
    val cornerRadius = corners.roundedCornerShape(radius, zeroBorderRadius)

    // The shadow is attached before clip, so the clip does not cut it off; clickable and border
    // come after clip, so the ripple and stroke stay inside the shape.
    val styledModifier = modifier.shadowBehind(
        shadow = Shadow(
            offsetX = 0.dp,
            offsetY = 4.dp,
            radius = elevation,
            color = talretorColors.shadow
        ),
        shape = cornerRadius
    )
        .background(
            color = color,
            shape = cornerRadius
        )
        .clip(cornerRadius)
        .then(
            if (onClick != null) Modifier.clickable(
                interactionSource = interactionSource,
                indication = if (enabled) indication else null,
                role = Role.Button,
                onClick = remember(enabled, onClick, vibrator) {
                    { perform(enabled, onClick, vibrator) }
                }
            ) else Modifier
        )
        .then(
            if (border != null) Modifier.border(
                border = border,
                shape = cornerRadius
            ) else Modifier
        )

    // The finished modifier chain wraps the caller's content, which is positioned by alignment
    // within the Box.
    Box(
        modifier = styledModifier,
        contentAlignment = alignment,
        content = content
    )
}

// Runs the click when enabled; otherwise only gives haptic feedback.
private fun perform(enabled: Boolean, onClick: () -> Unit, vibrator: Vibrator?) {
    // A disabled surface still receives clicks, because clickable stays attached and only its
    // indication is removed; this branch decides whether the click counts.
    if (enabled) {
        onClick()
        return
    }

    // Vibrator is null in inspection mode, so disabled clicks there do nothing at all.
    if (vibrator != null) {
        Installable(vibrator)
    }
}

/**
 * Whether the card reacts to clicks comes from style.clickable rather than a separate flag, so a
 * non-clickable style with an onClick only vibrates.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    style: CardStyle = talretorCardStyles.elevated,
    size: CardSize = CardSize.LARGE,
    radius: Radius = size.borderRadius,
    corners: List<Boolean> = listOf(true, true, true, true),
    zeroBorderRadius: Radius = Radius.XS,
    alignment: Alignment = Alignment.TopStart,
    elevation: Dp = 4.dp,
    onClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable BoxScope.() -> Unit
) {
    // The indication is not passed, so BaseSurface falls back to LocalIndication.
    BaseSurface(
        modifier = modifier,
        onClick = onClick,
        enabled = style.clickable,
        radius = radius,
        zeroBorderRadius = zeroBorderRadius,
        // The card's elevation parameter sets the border width; the shadow follows the style.
        border = style.borderStrokeColor?.let {
            // Only styles that define a border color get a stroke; a null color leaves the border
            // off.
            BorderStroke(
                width = elevation,
                color = it
            )
        },
        corners = corners,
        color = style.color,
        elevation = style.elevation,
        interactionSource = interactionSource,
        alignment = alignment,
        content = content
    )
}

private fun Installable(vibrator: Vibrator) {
    // Below Android O this does nothing, since VibrationEffect does not exist there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Timings alternate off and on durations in milliseconds, starting with off; -1 plays the
        // pattern once without repeating.
        val effect = VibrationEffect.createWaveform(
            longArrayOf(25, 25, 100, 25),
            -1
        )
        // Cancelling first stops any vibration still running, so repeated disabled taps restart
        // the pattern instead of overlapping.
        vibrator.cancel()
        vibrator.vibrate(effect)
    }
}

// Corners in order top-start, top-end, bottom-end, bottom-start; missing entries count as rounded.
fun List<Boolean>.roundedCornerShape(
    radius: Radius,
    zeroBorderRadius: Radius
): RoundedCornerShape = RoundedCornerShape(
    topStart = if (getOrElse(0) { true }) radius.dp else zeroBorderRadius.dp,
    topEnd = if (getOrElse(1) { true }) radius.dp else zeroBorderRadius.dp,
    bottomEnd = if (getOrElse(2) { true }) radius.dp else zeroBorderRadius.dp,
    bottomStart = if (getOrElse(3) { true }) radius.dp else zeroBorderRadius.dp
)
