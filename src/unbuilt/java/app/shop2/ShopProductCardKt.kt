/*
 * Draws a product tile as a card whose height follows its width. A zoomable image fills the card,
 * a title row with a chevron sits at the top, and a bottom row shows an optional label chip and a
 * clickable price line. The whole card calls onClick, while only the price line calls onLearnMore,
 * and either may be null. The title colour also tints both price texts.
 */
package app.shop2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import ui.customviews.TalretorCard
import ui.customviews.TalretorChip
import ui.customviews.TalretorIcon
import ui.customviews.TalretorText
import ui.customviews.PinchZoomableContent
import ui.customviews.talretorChipStyles
import app.theme2.CardSize
import app.theme2.IconSize
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.resources3.R

@Composable
fun ShopProductCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    imageGuid: String,
    title: String,
    titleColor: Color = talretorColors.textPrimary,
    description: String?,
    from: String,
    price: String?,
    onClick: (() -> Unit)? = null,
    onLearnMore: (() -> Unit)? = null
) {
    // Height is derived from the full width through the ratio: at 360dp wide the card is about
    // 378dp tall.
    TalretorCard(
        modifier = modifier.fillMaxWidth().aspectRatio(0.95212764f),
        style = talretorCardStyles.default.copy(backgroundColor = backgroundColor),
        size = CardSize.LARGE,
        onClick = onClick,
    ) {
        // Изображение
        PinchZoomableContent {
            // ContentScale.Fit keeps the whole image visible inside its bounds, leaving empty
            // space rather than cropping when proportions differ.
            TransparentTalretorImageDisplayable(imageGuid).display(
                modifier = null,
                contentScale = ContentScale.Fit,
            )
        }

        // Заголовок и стрелка
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
        ) {
            TalretorText(title, talretorTypography.titleMedium.copy(textColor = titleColor))
            // The weighted spacer takes the free width and pushes the chevron to the row's right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            TalretorIcon(
                painter = painterResource(R.drawable.icon_chevron_right_v2),
                size = IconSize.SMALL,
            )
        }

        // Метка и кликабельная строка с ценой
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both null and empty descriptions yield no chip, so an empty label is never drawn.
            val tag = description.takeUnless { it.isNullOrEmpty() }
            if (tag != null) {
                TalretorChip(
                    text = tag,
                    textColor = talretorColors.highlight.content,
                    colors = talretorChipStyles.filled.withColors(talretorColors.background, talretorColors.highlight.container),
                )
            }

            // Takes all free width, keeping the chip at the start and the price line at the end;
            // without a chip the price line still sits at the end.
            Spacer(modifier = Modifier.weight(1f))

            // The test tag lets UI tests find the price line; with a null onLearnMore it stays
            // clickable but the click does nothing.
            Row(
                modifier = Modifier
                    .testTag("ShopLearnMoreButton")
                    .clickable { onLearnMore?.invoke() }
            ) {
                // The from text is always shown; price is appended after it only when non-null.
                TalretorText(from, talretorTypography.labelMedium.copy(textColor = titleColor))

                // Перечёркнутая цена
                if (price != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    // Struck through, with alpha set to 0.5 whatever the title colour's own alpha
                    // is.
                    TalretorText(
                        price,
                        talretorTypography.labelMedium.copy(
                            textColor = titleColor.copy(alpha = 0.5f),
                            textDecoration = TextDecoration.LineThrough,
                        )
                    )
                }
            }
        }
    }
}
