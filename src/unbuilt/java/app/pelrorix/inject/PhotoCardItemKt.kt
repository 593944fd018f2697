/*
 * Shows one photo card as a shop product card. It picks the card's own background color or the
 * theme background, formats the price with the current context, and leaves quantity and payment
 * status unset. A click hands the same card back to the caller.
 */
package app.pelrorix.inject

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.shop2.ShopProductCard
import app.theme2.getAppColors
import app.utils.formatPrice
import com.evrolor.common.network.AndroidColor
import com.evrolor.print.beans.PhotoCard

@Composable
public fun PhotoCardItem(
    modifier: Modifier = Modifier,
    photoCard: PhotoCard,
    onPhotoCardClick: (PhotoCard) -> Unit,
) {
    val backgroundColor: AndroidColor? = photoCard.backgroundColor
    // A missing color stays null, so only cards that define one get converted.
    val color: Color? = backgroundColor?.let { color2: AndroidColor ->
        Color(color2.getValue())
    }

    // Cards without their own background color use the theme's background
    val colorBackground1: Color = color ?: getAppColors().background
    val detailGuid: String = photoCard.detailGuid
    val title: String = photoCard.title
    // Reading LocalContext.current needs a composition, so this must stay inside the composable
    // body.
    val formatPrice: String = formatPrice(price = photoCard.price, context = androidx.compose.ui.platform.LocalContext.current)
    // The card is captured here, so the shared card composable only needs a no-argument callback.
    val onClick: () -> Unit = {
        onPhotoCardClick(photoCard)
    }
    ShopProductCard(
        modifier = modifier, colorBackground1 = colorBackground1,
        detailGuid = detailGuid, title = title, quantity = null, paymentStatus = null,
        priceModel = formatPrice,
        onClick = onClick,
    )
}
