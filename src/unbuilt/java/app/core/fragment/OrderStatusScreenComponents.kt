/*
 * Two card composables for order status screens, each placing an emoji beside a column of text
 * with an optional slot for extra content underneath. OrderStatusDeliveryStepView builds its title
 * from a formatted timestamp, optionally followed by a detail line, and shows the step text as a
 * caption in the secondary text colour. OrderStatusStepView takes a plain title and subtitle and
 * draws its emoji at 36 dp. Both fill the width they are given and use the same card style, size,
 * padding and spacing.
 */
package app.core.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.CardSize
import app.theme2.TalretorColors2
import app.theme2.TalretorTypography2
import app.theme2.getTalretorColors
import com.evrolor.image.stickers.Emoji
import emoji.EmojiCompose
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import ui.customviews.TalretorCard
import ui.customviews.TalretorTitleCaptionV2

@Composable
fun OrderStatusDeliveryStepView(
    emoji: Emoji,
    date: Instant,
    detail: String?,
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // The caller's modifier is extended with fillMaxWidth, so a width set by the caller is
    // combined with it rather than replaced.
    TalretorCard(
        modifier = modifier.fillMaxWidth(),
        style = TalretorColors2.cardColors().standard,
        size = CardSize.MEDIUM
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No size is passed here, so the emoji uses EmojiCompose's default size, unlike the 36
            // dp in OrderStatusStepView.
            EmojiCompose(
                emoji = emoji
            )
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The date is shown in the device's time zone with a full date and short time; a
                // null detail is dropped by listOfNotNull, so the title is then one line without a
                // trailing newline.
                TalretorTitleCaptionV2(
                    title = listOfNotNull(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)
                        .format(date.atZone(ZoneId.systemDefault()).toLocalDateTime()), detail)
                        .joinToString("\n"),
                    subtitle = text,
                    titleStyle = TalretorTypography2.typography().title,
                    subtitleStyle = TalretorTypography2.typography().caption.copy(color = getTalretorColors().secondaryText),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                )
                // Extra content goes below the text in the same centred column, spaced 8 dp from
                // it; by default nothing is added.
                content()
            }
        }
    }
}

@Composable
fun OrderStatusStepView(
    emoji: Emoji,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    TalretorCard(
        modifier = modifier.fillMaxWidth(),
        style = TalretorColors2.cardColors().standard,
        size = CardSize.MEDIUM
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same layout as the delivery card, but the title and subtitle use
            // TalretorTitleCaptionV2's own default styles.
            EmojiCompose(emoji = emoji, size = 36.dp)
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                TalretorTitleCaptionV2(
                    title = title,
                    subtitle = subtitle
                )
                // Slot for caller content under the title and subtitle, empty by default.
                content()
            }
        }
    }
}
