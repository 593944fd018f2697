/*
 * Draws a single-row header with a one-line title centered across the full width and optional
 * leading and trailing slots layered over it in one Box. AppToolbarWithBackButton reuses
 * AppToolbar and fills the leading slot with a small chevron button that calls the given click
 * handler.
 */
package ui.customviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.theme2.talretorTypography

@Composable
fun AppToolbar(
    title: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Box stacks its children rather than placing them in a row, so anything without its own
    // align, such as the leading slot, sits at CenterStart.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp)
            .fillMaxWidth()
    ) {
        leadingIcon?.invoke()

        TalretorText(
            text = title,
            style = talretorTypography.title.copy(textAlign = TextAlign.Center),
            modifier = Modifier.align(Alignment.Center),
            maxLines = 1,
        )

        // Wrapping the trailing slot in its own aligned Box pins it to the right edge, while its
        // content keeps TopStart alignment inside.
        Box(modifier = Modifier.align(Alignment.CenterEnd), contentAlignment = Alignment.TopStart) {
            trailingIcon?.invoke()
        }
    }
}

@Composable
fun AppToolbarWithBackButton(
    title: String,
    modifier: Modifier = Modifier,
    trailingIcon: @Composable (() -> Unit)? = null,
    onBackButtonClick: () -> Unit,
) {
    AppToolbar(
        title = title,
        modifier = modifier,
        leadingIcon = {
            TalretorSmallIconButton(
                painter = painterResource(DrawableIds.icon_chevron_left_v2),
                onClick = onBackButtonClick
            )
        },
        trailingIcon = trailingIcon
    )
}
