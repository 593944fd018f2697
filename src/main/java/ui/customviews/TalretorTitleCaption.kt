/*
 * Lays out caption text with three composables: two stack a title over an optional subtitle in a
 * Column, and one draws a single line with an optional accessibility label. The two title
 * composables differ only in the style type they take and in their default styles and spacing.
 * Each passes its text and style on to TalretorText. No state is kept between calls; spacing and
 * alignment come from the caller's parameters.
 */
package ui.customviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.talretorTypography
import app.theme2.AppTextStyle

/**
 * With a null subtitle the Column holds only the title, so spacedBy adds no gap below it.
 */
@Composable
fun TalretorTitleCaption(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = talretorTypography.titleMedium,
    subtitleStyle: TextStyle = talretorTypography.bodySmall,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(2.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        TalretorText(title, titleStyle)
        // Only null skips the second call; an empty subtitle string is still passed to
        // TalretorText and still gets the spacing above it.
        if (subtitle != null) {
            TalretorText(subtitle, subtitleStyle)
        }
    }
}

/**
 * Same layout as the first, but the styles are AppTextStyle rather than TextStyle, so they go
 * through talretorTextWithStyle. Defaults are larger, with 4dp spacing instead of 2dp.
 */
@Composable
fun TalretorTitleCaptionV2(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    titleStyle: AppTextStyle = talretorTypography.title,
    subtitleStyle: AppTextStyle = talretorTypography.body,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(4.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        TalretorText(title, titleStyle)
        if (subtitle != null) {
            TalretorText(subtitle, subtitleStyle)
        }
    }
}

/**
 * One line of caption text; contentDescription, when given, is what accessibility services read
 * instead of the text.
 */
@Composable
fun TitleCaption(
    text: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    style: AppTextStyle = talretorTypography.body,
) {
    // The semantics block is added only for a non-null description, so a null one leaves the
    // caller's modifier exactly as given.
    TalretorText(
        text = text,
        style = style,
        modifier = if (contentDescription == null) modifier else modifier.semantics { this.contentDescription = contentDescription },
    )
}
