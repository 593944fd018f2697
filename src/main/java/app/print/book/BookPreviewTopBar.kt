/*
 * Draws a top bar row for the book preview: a back icon button on the left, a centered one-line
 * title with an optional small spinner, and undo and redo buttons on the right. The caller owns
 * all state: it passes the title and the undo and redo flags, and it gets the three callbacks. The
 * undo and redo taps are wrapped by Throttled and give a haptic tap before the callback runs.
 */
package app.print.book

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources3.DrawableIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorSmallIconButton
import ui.customviews.TalretorText
import ui.customviews.Throttled

@Composable
fun BookPreviewTopBar(
    title: String,
    canUndo: Boolean,
    canRedo: Boolean,
    showDivider: Boolean = false,
    icon: Int = DrawableIds.icon_close_v2,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onBack: () -> Unit,
){
    // The host view is read once here and used for the haptic feedback in both the undo and the
    // redo click handlers.
    val view = LocalView.current

    val density = LocalDensity.current
    // The height cap is given in sp, so the maximum row height grows with the user's font scale
    // instead of staying a fixed dp value.
    val height = with(density) { 100.sp.toDp() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .heightIn(max = height),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button calls onBack directly, with no throttling and no haptic feedback, unlike
        // undo and redo.
        TalretorSmallIconButton(
            painter = painterResource(icon),
            onClick = onBack,
        )

        // Two equal-weight spacers split the free width evenly, so the title and spinner sit
        // centered between the back icon and the undo button, not centered on the screen.
        Spacer(modifier = Modifier.weight(1f))

        TalretorText(
            text = title,
            style = talretorTypography.title.copy(textAlign = TextAlign.Center),
            maxLines = 1,
        )

        // When showDivider is true, a 24dp accent spinner appears right after the title, inside
        // the centered group.
        if (showDivider) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(24.dp)
                    .padding(4.dp),
                color = talretorColors.accent.main,
                strokeWidth = 2.dp,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // The haptic tap fires on each press before the wrapped onUndo callback runs, with 500L
        // passed to Throttled.
        Throttled(onUndo, 500L) { onClick ->
            TalretorSecondaryButton(
                icon = painterResource(DrawableIds.ic_undo),
                size = ButtonSize.SMALL,
                enabled = canUndo,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    onClick()
                },
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Redo mirrors undo: the same 500L passed to Throttled and the same haptic tap, enabled
        // only while canRedo is true.
        Throttled(onRedo, 500L) { onClick ->
            TalretorSecondaryButton(
                icon = painterResource(DrawableIds.ic_redo),
                size = ButtonSize.SMALL,
                enabled = canRedo,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    onClick()
                },
            )
        }
    }
}
