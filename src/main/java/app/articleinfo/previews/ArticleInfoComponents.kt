/*
 * Renders each kind of content block as Compose UI: styled text, inline HTML in a WebView, image
 * and mixed image/video carousels, horizontally scrolling rows of feature, rating and product
 * cards, info cards, info items, and a rating banner. Each public function takes its block plus a
 * caller modifier and draws only from that block's fields. The three card rows share one layout: a
 * scroll state remembered per row, a leading spacer, then each card followed by a spacer, with row
 * height set to the tallest card. Product-card taps are routed up through a callback that receives
 * the tapped block.
 */
package app.articleinfo.previews

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.image.interfaces.TalretorImageDisplayable
import com.evrolor.image.interfaces.PrismicImageDisplayable
import com.evrolor.print.network.responses.ContentBlock
import customviews.Card
import ui.customviews.Carousel
import ui.customviews.TalretorButton
import ui.customviews.ratingBar
import ui.customviews.TalretorText
import ui.customviews.VideoPlayer
import app.resources3.DrawableIds
import app.theme2.ButtonSize
import app.theme2.CardSize
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography

/**
 * Shows the block's text in the extra-large emphasis style; Body and Caption below have the same
 * shape and differ only in their typography.
 */
@Composable
fun Headline(modifier: Modifier = Modifier, headline: ContentBlock.Headline) {
    TalretorText(headline.headline, talretorTypography.emphasisXL, modifier)
}

@Composable
fun Body(modifier: Modifier = Modifier, body: ContentBlock.Body) {
    TalretorText(body.body, talretorTypography.body, modifier)
}

@Composable
fun Caption(modifier: Modifier = Modifier, caption: ContentBlock.Caption) {
    TalretorText(caption.caption, talretorTypography.caption, modifier)
}

/**
 * Embeds the block's HTML in a WebView inside a rounded box whose height and background colour
 * both come from the block.
 */
@Composable
fun Html(modifier: Modifier = Modifier, html: ContentBlock.HTML) {
    // The box is fixed to the block's height, so the WebView gets that height whatever its content
    // measures.
    val height = html.height.dp
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(CardSize.MEDIUM.borderRadius.dp))
            .background(Color(html.color.value)),
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Transparent so the box's block colour and rounded clip show through behind
                    // the page.
                    setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    settings.javaScriptEnabled = true
                    // Loaded as markup rather than as a data URL, so characters such as '#' or
                    // '%' in html.html stay part of the markup.
                    loadDataWithBaseURL(null, html.html, "text/html", "UTF-8", null)
                }
            },
            // The WebView is torn down once it leaves the composition
            onRelease = { webView ->
                webView.removeAllViews()
                webView.clearCache(true)
                webView.clearHistory()
                webView.destroy()
            }
        )
    }
}

/**
 * Padding arrives as plain floats in dp units and is turned back into Dp here; the default
 * 16.dp.value is 16f, which becomes 16.dp of horizontal content padding.
 */
@Composable
fun ImageCarousel(
    modifier: Modifier = Modifier,
    carouselModifier: Modifier = Modifier,
    media: ContentBlock.ImageCarousel,
    horizontalPadding: Float = 16.dp.value,
    verticalPadding: Float = 0.dp.value
) {
    // Each image item is cast to IdentifiedPicture for its guid, so an item of any other type
    // throws ClassCastException when its slot is drawn.
    Carousel(
        modifier = modifier,
        itemModifier = carouselModifier,
        items = media.images,
        contentPadding = PaddingValues(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)
    ) { image ->
        TalretorImageDisplayable((image as IdentifiedPicture).guid, false).Display(null, Modifier.fillMaxSize(), extra = null)
    }
}

@Composable
fun MultiMediaCarousel(
    modifier: Modifier = Modifier,
    carouselModifier: Modifier = Modifier,
    media: ContentBlock.MultimediaCarousel,
    horizontalPadding: Float = 16.dp.value,
    verticalPadding: Float = 0.dp.value
) {
    // Image items are drawn the same way as in ImageCarousel, while video items go to the player;
    // the when covers the two item kinds.
    Carousel(
        modifier = modifier,
        itemModifier = carouselModifier,
        items = media.items,
        contentPadding = PaddingValues(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)
    ) { item ->
        when (item) {
            is ContentBlock.MultimediaItem.Image ->
                TalretorImageDisplayable(item.guid, false).Display(null, Modifier.fillMaxSize(), extra = null)
            is ContentBlock.MultimediaItem.Video -> VideoCarouselItem(item)
        }
    }
}

/**
 * Parses the item's H.265 URL into a Uri and lets the player fill the whole carousel slot.
 */
@Composable
private fun VideoCarouselItem(item: ContentBlock.MultimediaItem.Video) {
    // Videos are not zoomable.
    VideoPlayer(
        modifier = Modifier.fillMaxSize(),
        videoUri = Uri.parse(item.h265_video_url)
    )
}

/**
 * Lays out one 200 dp card per entry, with a spacer before every card and after each one; with
 * spacing 8 and three cards the content is 8+200+8+200+8+200+8 = 632 dp wide and scrolls
 * horizontally.
 */
@Composable
fun FeatureCardCarousel(
    modifier: Modifier = Modifier,
    spacing: Float,
    carousel: ContentBlock.FeatureCardCarousel
) {
    // IntrinsicSize.Max makes the row as tall as its tallest card, and each card's fillMaxHeight
    // then stretches it to that height so all cards line up.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(Modifier.width(spacing.dp))
        // With no cards only the leading spacer is laid out.
        carousel.featureCards.forEach { card ->
            FeatureCard(modifier = Modifier.width(200.dp).fillMaxHeight(), card = card)
            Spacer(Modifier.width(spacing.dp))
        }
    }
}

/**
 * Stacks a 48 dp icon, the bold headline and a secondary-coloured caption, separated by 12 dp gaps
 * inside 16 dp padding.
 */
@Composable
private fun FeatureCard(modifier: Modifier, card: ContentBlock.FeatureCard) {
    Card(
        modifier = modifier,
        style = talretorCardStyles.elevated,
        size = CardSize.MEDIUM
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            TalretorImageDisplayable(card.guid, false).Display(null, Modifier.size(48.dp), extra = null)
            Spacer(Modifier.height(12.dp))
            TalretorText(card.headline, talretorTypography.bodyBold)
            Spacer(Modifier.height(12.dp))
            TalretorText(card.caption, talretorTypography.body.copy(color = talretorColors.textSecondary))
        }
    }
}

/**
 * Puts the emoji, set in a 32 dp box with the extra-large style, beside the info text and centres
 * both vertically.
 */
@Composable
fun InfoCard(modifier: Modifier = Modifier, infoCard: ContentBlock.InfoCard) {
    Card(
        modifier = modifier,
        style = talretorCardStyles.elevated,
        size = CardSize.MEDIUM
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TalretorText(infoCard.emoji, talretorTypography.emphasisXL, Modifier.size(32.dp))
            Spacer(Modifier.width(16.dp))
            TalretorText(infoCard.info, talretorTypography.body)
        }
    }
}

/**
 * Shows a 24 dp icon loaded from the item's URL, stretched with FillBounds, next to a column
 * holding the headline and an optional caption.
 */
@Composable
fun InfoItem(modifier: Modifier = Modifier, item: ContentBlock.InfoItem) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        PrismicImageDisplayable(item.iconUrl).Display(
            null,
            Modifier.size(24.dp),
            contentScale = ContentScale.FillBounds,
            extra = null
        )
        Spacer(Modifier.width(12.dp))
        Column {
            TalretorText(item.headline, talretorTypography.body)
            // A null caption drops both the 8 dp gap and the secondary text, so the headline
            // stands alone.
            item.caption?.let {
                Spacer(Modifier.height(8.dp))
                TalretorText(it, talretorTypography.body.copy(color = talretorColors.textSecondary))
            }
        }
    }
}

/**
 * Uses the same spacer-and-200 dp-card layout and tallest-card height rule as FeatureCardCarousel.
 */
@Composable
fun RatingsCarousel(
    modifier: Modifier = Modifier,
    spacing: Float,
    appRatings: ContentBlock.RatingCardCarousel
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(Modifier.width(spacing.dp))
        appRatings.ratingCards.forEach { card ->
            RatingCard(modifier = Modifier.width(200.dp).fillMaxHeight(), card = card)
            Spacer(Modifier.width(spacing.dp))
        }
    }
}

/**
 * The rating bar is given a fixed 5f, so the card's data supplies only the name and caption.
 */
@Composable
private fun RatingCard(modifier: Modifier, card: ContentBlock.RatingCard) {
    Card(
        modifier = modifier,
        style = talretorCardStyles.elevated,
        size = CardSize.MEDIUM
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            TalretorText(card.name, talretorTypography.bodyBold)
            Spacer(Modifier.height(12.dp))
            ratingBar(rating = 5f)
            Spacer(Modifier.height(12.dp))
            TalretorText(card.caption, talretorTypography.body.copy(color = talretorColors.textSecondary))
        }
    }
}

/**
 * Full-width accent-coloured banner showing the block's rating value beside its message, with the
 * text in the accent's on-main colour.
 */
@Composable
fun AppRatings(modifier: Modifier = Modifier, appRatings: ContentBlock.Rating) {
    Card(
        modifier = modifier.fillMaxWidth(),
        style = talretorCardStyles.surface.copy(color = talretorColors.accent.main),
        size = CardSize.EXTRA_SMALL
    ) {
        // The row is centred in the card with 11 dp of vertical padding.
        Row(
            modifier = Modifier
                .padding(vertical = 11.dp)
                .align(Alignment.Center)
        ) {
            ratingBar(rating = appRatings.rating)
            Spacer(Modifier.width(16.dp))
            TalretorText(
                appRatings.message,
                talretorTypography.caption.copy(color = talretorColors.accent.onMain)
            )
        }
    }
}

/**
 * Same scrolling layout as the other card rows; each card passes its own block to
 * onProductCardClick when tapped.
 */
@Composable
fun ProductCardCarousel(
    modifier: Modifier = Modifier,
    spacing: Float,
    carousel: ContentBlock.ProductCardCarousel,
    onProductCardClick: (ContentBlock.ProductCard) -> Unit
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(Modifier.width(spacing.dp))
        carousel.productCards.forEach { card ->
            ProductCard(
                modifier = Modifier.width(200.dp).fillMaxHeight(),
                product = card,
                onClick = onProductCardClick
            )
            Spacer(Modifier.width(spacing.dp))
        }
    }
}

/**
 * A tappable card with texts and a chevron in a top row and a 200 dp product image below; the
 * whole card's onClick hands this product to the callback.
 */
@Composable
private fun ProductCard(
    modifier: Modifier,
    product: ContentBlock.ProductCard,
    onClick: (ContentBlock.ProductCard) -> Unit
) {
    Card(
        modifier = modifier,
        style = talretorCardStyles.surface,
        size = CardSize.MEDIUM,
        onClick = { onClick(product) }
    ) {
        Column {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // weight(1f) gives the text column all the width the chevron button does not take.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Empty texts are not shown
                    product.headline.ifEmpty { null }?.let {
                        TalretorText(it, talretorTypography.bodyBold)
                    }
                    product.body.ifEmpty { null }?.let {
                        TalretorText(it, talretorTypography.bodyBold)
                    }
                    product.caption.ifEmpty { null }?.let {
                        TalretorText(it, talretorTypography.body)
                    }
                    // originalCaption is nullable and drawn struck through; null hides it, but
                    // unlike the texts above an empty string is still rendered.
                    product.originalCaption?.let {
                        TalretorText(
                            it,
                            talretorTypography.body.copy(textDecoration = TextDecoration.LineThrough)
                        )
                    }
                }
                // The chevron has no click handler of its own; taps on the card are handled by the
                // card's onClick.
                TalretorButton(
                    icon = painterResource(DrawableIds.icon_chevron_right_v2),
                    size = ButtonSize.SMALL,
                    onClick = null
                )
            }
            Box {
                // FillBounds stretches the image to the full card width by 200 dp without keeping
                // its aspect ratio.
                TalretorImageDisplayable(product.guid, false).Display(
                    null,
                    Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.FillBounds,
                    extra = null
                )
            }
        }
    }
}
