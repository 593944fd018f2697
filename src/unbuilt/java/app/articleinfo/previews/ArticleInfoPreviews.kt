/*
 * Holds composable lambdas that each call one content-block renderer with fixed sample data, so
 * each renderer can be shown on its own. Seven of the lambdas take no parameters and build their
 * block inline. The picture and multimedia lambdas instead take their input from the caller. The
 * lambdas share no state and can be invoked in any order.
 */
package app.articleinfo.previews

import android.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import carousel.ImageCarouselItem
import com.evrolor.common.network.AndroidColor
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.print.network.responses.ContentBlock

internal object ArticleInfoPreviews {
    /**
     * Only the picture's guid reaches the carousel item; the rest of the picture is not used.
     */
    val picturePreview =
        @Composable { picture: IdentifiedPicture ->
            ImageCarouselItem(picture.guid)
        }

    /**
     * Image items are drawn the same way as in picturePreview, by guid alone, while video items
     * hand the whole item to the video renderer.
     */
    val statePreview =
        @Composable { item: ContentBlock.MultimediaItem ->
            when (item) {
                is ContentBlock.MultimediaItem.ImageItem -> {
                    ImageCarouselItem(item.guid)
                }
                is ContentBlock.MultimediaItem.VideoItem -> {
                    videoCarouselItemDirect(
                        videoItem = item,
                    )
                }
            }
        }

    val headlinePreview =
        @Composable {
            headline(Modifier.padding(16.dp), ContentBlock.HeadlineBlock("Headline"))
        }

    val bodyPreview =
        @Composable {
            body(Modifier.padding(16.dp), ContentBlock.BodyBlock("Body"))
        }

    val imageCardPreview =
        @Composable {
            // The same fixed 200 by 278 dp size is used for the three card previews in this
            // object.
            featureCardDirect(Modifier.size(200.dp, 278.dp), ContentBlock.FeatureCard("guid", "Headline", "Caption"))
        }

    val captionCardPreview =
        @Composable {
            ratingCardDirect(Modifier.size(200.dp, 278.dp), ContentBlock.RatingCard("Headline", "Caption"))
        }

    val fullArticlePreview =
        @Composable {
            // With price and selectedOptions left null, this preview shows the card without those
            // values.
            productCardDirect(
                Modifier.size(200.dp, 278.dp),
                ContentBlock.ProductCard(
                    guid = "guid",
                    headline = "Headline",
                    body = "Body",
                    caption = "Caption",
                    originalCaption = "Original Caption",
                    price = null,
                    selectedOptions = null,
                ),
                // Clicks are ignored in the preview
                onRefineClick = {},
            )
        }

    val htmlPreview =
        @Composable {
            // The markup, the number and the black color are passed positionally as sample values.
            htmlBody(
                Modifier.padding(16.dp),
                ContentBlock.HtmlBlock("<html><body><h1>HTML</h1></body></html>", 100, AndroidColor(Color.BLACK)),
            )
        }

    val emojiPreview =
        @Composable {
            infoCard(Modifier.padding(16.dp), ContentBlock.InfoCard("👋", "Info", AndroidColor(Color.BLACK)))
        }

    val itemCardPreview =
        @Composable {
            // Naming modifier in its first position still allows the block after it to be passed
            // positionally.
            infoItem(
                modifier = Modifier.padding(16.dp),
                ContentBlock.InfoItem(
                    guid = "guid",
                    headline = "Headline",
                    caption = "Caption",
                ),
            )
        }
}
