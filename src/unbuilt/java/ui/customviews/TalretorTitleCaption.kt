package ui.customviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.TalretorTextStyle
import app.theme2.TalretorTypography2

/**
 * Stacks a title over an optional subtitle, centred by default. A null subtitle adds no second
 * text, so spacedBy leaves no trailing gap; an empty string still draws a line and its spacing.
 */
@Composable
fun TalretorTitleCaption(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = TalretorTypography2.current.titleMedium,
    subtitleStyle: TextStyle = TalretorTypography2.current.bodySmall,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(2.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        talretorText(title, titleStyle)
        // Only null skips the subtitle; blank text is still drawn.
        if (subtitle != null) {
            talretorText(subtitle, subtitleStyle)
        }
    }
}

/**
 * Same layout as the first, but the styles are TalretorTextStyle rather than TextStyle, so they go
 * through talretorTextWithStyle. Defaults are larger, with 4dp spacing instead of 2dp.
 */
@Composable
fun TalretorTitleCaptionV2(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    titleStyle: TalretorTextStyle = TalretorTypography2.current.titleLarge,
    subtitleStyle: TalretorTextStyle = TalretorTypography2.current.bodyMedium,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(4.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        talretorTextWithStyle(title, titleStyle)
        if (subtitle != null) {
            talretorTextWithStyle(subtitle, subtitleStyle)
        }
    }
}
