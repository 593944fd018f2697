/*
 * Renders one order article as a card row, with a book preview on the left and the title,
 * subtitle, an optional price and an optional error message on the right. OrderArticleListItem
 * builds the price text and chooses the card style, then passes the article to BookImageComponent.
 * That component draws the banner page when one exists and the cover otherwise. Each page is
 * scaled by OrderBookNavigator.scaleForSize before BookPageComponent draws it.
 */
package app.order.list

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.print.customs.BookPageComponent
import app.print.utils.OrderBookNavigator
import app.resources3.ColorResourceIds
import app.theme2.CardSize
import app.theme2.CardStyle
import app.theme2.talretorCardStyles
import app.theme2.talretorTypography
import app.theme2.talretorColors
import app.ui.compose.shadowBehind
import app.ui.compose.Shadow
import app.utils.formatPrice
import com.evrolor.print.beans.OrderArticle
import customviews.Card
import ui.customviews.TalretorText
import kotlin.collections.listOf

@Composable
public fun OrderArticleListItem(
  modifier: Modifier,
  article: OrderArticle,
  cardStyle: CardStyle = talretorCardStyles.elevated,
  cardSize: CardSize = CardSize.MEDIUM,
  roundedCorners: List<Boolean> = listOf(true, true, true, true),
  showPrice: Boolean = true,
  eventSink: MutableInteractionSource = remember {
    MutableInteractionSource()
  },
  onClick: ((OrderArticle) -> Unit)? = null,
) {
  // The price is an empty string for drafts or when showPrice is false, and that empty string also
  // hides the price block further down. For example, quantity 3 gives "3x " followed by the
  // formatted price, while quantity 1 or 0 gives the formatted price alone.
  val price = if (!article.isDraft && showPrice) {
    val formatted = article.price.formatPrice(LocalContext.current)
    if (article.quantity > 1) {
      "${article.quantity}x $formatted"
    } else {
      formatted
    }
  } else {
    ""
  }

  // The destructive border appears only when error is non-null and non-empty. The onClick wrapper
  // is remembered with click and article as keys, so a new lambda is created only when either of
  // them changes; a null onClick leaves the card without a click handler.
  Card(
    modifier = modifier.fillMaxWidth(),
    style = if (article.error.isNullOrEmpty()) {
      cardStyle
    } else {
      cardStyle.copy(borderStrokeColor = talretorColors.destructive.main)
    },
    size = cardSize,
    corners = roundedCorners,
    onClick = onClick?.let { click ->
      remember(click, article) {
        { click(article) }
      }
    },
    interactionSource = eventSink,

    ) {
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // The preview is inset 4dp from the card, so its clip radius is the card's border radius
      // minus 4dp to keep the inner corners parallel to the card's edge. For example, a radius of
      // 16 gives a 12dp clip.
      BookImageComponent(
        modifier = Modifier
          .padding(4.dp)
          .width(124.dp)
          .heightIn(min = 124.dp)
          .clip(RoundedCornerShape(cardSize.borderRadius.dp - 4.dp)),
        orderArticle = article
      )

      Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        TalretorText(
          text = article.title,
          style = talretorTypography.title
        )
        Spacer(modifier = Modifier.height(8.dp))
        TalretorText(
          text = article.subTitle,
          style = talretorTypography.body
            .copy(color = talretorColors.secondaryText),
        )

        if (price.isNotEmpty()) {
          // Keeps at least 12dp between the subtitle and the price. Because fill is false, the
          // weight lets the spacer take spare column height without forcing it to fill that
          // height.
          Spacer(
            modifier = Modifier
              .heightIn(min = 12.dp)
              .weight(1f, fill = false)
          )
          TalretorText(
            text = price,
            style = talretorTypography.caption.copy(
              color = if (article.isDraft) colorResource(
                id = ColorResourceIds.clementine
              )
              else talretorColors.textPrimary
            )
          )
        }
        // Unlike the border, the error text is shown for any non-null error, including an empty
        // string, in which case only the 12dp spacer is visible.
        article.error?.also {
          Spacer(modifier = Modifier.height(12.dp))
          TalretorText(
            text = it,
            style = talretorTypography.caption
              .copy(color = talretorColors.destructive.content)
          )
        }
      }
    }
  }

}

@Composable
public fun BookImageComponent(
  modifier: Modifier = Modifier,
  orderArticle: OrderArticle,
) {
  BoxWithConstraints(
    modifier = modifier
  ) {
    // Uses the banner page when it is present and falls back to the cover otherwise.
    val page = if (orderArticle.banner != null)
      orderArticle.banner ?: orderArticle.cover else orderArticle.cover
    // Banners are scaled to the available width, covers to a fixed 80dp
    val size = if (orderArticle.banner != null) maxWidth else 80.dp
    // Converts the target width to pixels with the current density, then passes it to scaleForSize
    // together with the page's own width.
    val scale = OrderBookNavigator.scaleForSize(
      page.width,
      with(LocalDensity.current) {
        size.toPx()
      },
      1.0
    )
    if (orderArticle.banner != null) {
      BookPageComponent(
        modifier = Modifier,
        page = page,
        scale = scale,
      )
    } else {
      // The backdrop uses matchParentSize, so it takes its size from the modifier passed in, for
      // example the list item's 124dp-wide box. The cover sits centered on the backdrop with 16dp
      // padding and a shadow offset 4dp downward with a 12dp radius.
      Box(
        modifier = Modifier
          .matchParentSize()
          .background(
            talretorColors.surfaceTertiary
          ),
        contentAlignment = Alignment.TopStart
      ) {
        BookPageComponent(
          modifier = Modifier
              .padding(16.dp)
              .align(Alignment.Center)
              .shadowBehind(
            shadow = Shadow(
              offsetX = 0.dp,
              offsetY = 4.dp,
              radius = 12.dp,
              color = Color(0xD000000)
            ),
            shape = RectangleShape
          ),
          page = page,
          scale = scale
        )
      }
    }
  }
}
