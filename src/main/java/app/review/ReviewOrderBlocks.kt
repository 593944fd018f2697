/*
 * Composable pieces of the review order screen. Each takes already loaded order data (an
 * OrderSummary, an Address, upload counts or plain strings) and lays out titles and lines in the
 * shared typography, with label and amount rows going through PriceLine. None holds state, and
 * sections with nothing to show, such as no pending uploads or no discounts, emit nothing.
 */
package app.review

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.theme2.talretorTypography
import app.utils.formatNegativePrice
import app.utils.formatPrice
import com.evrolor.print.beans.address.Address
import com.evrolor.talretor.R
import print.model.OrderSummary
import ui.customviews.TalretorText

// The content blocks of the review order screen, each a plain column of texts.

/**
 * Upload progress of the order's photos; a tap opens the photo upload sheet. A pair is shown only
 * while it has pictures left to upload.
 */
@Composable
fun ReviewOrderInfoBlock(
    mobileUploadState: Pair<*, *>?,
    highQualityUploadState: Pair<*, *>?,
    modifier: Modifier = Modifier,
    onOpenPhotoUploadBottomSheet: () -> Unit,
) {
    // The whole column is one tap target, even when neither upload line is shown.
    Column(modifier = modifier.clickable(onClick = onOpenPhotoUploadBottomSheet)) {
        UploadLine(mobileUploadState, R.string.review_order_uploading_photos)
        UploadLine(highQualityUploadState, R.string.review_order_uploading_highres_photos)
    }
}

/**
 * Shows one progress line, passing uploaded then total as the string's format arguments. For
 * example, (3, 10) shows a line and (10, 10) shows none.
 */
@Composable
private fun UploadLine(state: Pair<*, *>?, textId: Int) {
    // A null pair, or a part that is not an Int, leaves the line out instead of failing.
    val uploaded = state?.first as? Int ?: return
    val total = state.second as? Int ?: return
    if (uploaded < total) {
        TalretorText(stringResource(textId, uploaded, total), talretorTypography.body)
    }
}

@Composable
fun InfoTextBlock(text: String, color: Color, modifier: Modifier = Modifier) {
    TalretorText(text, talretorTypography.body.copy(color = color), modifier)
}

@Composable
fun EmailBlock(email: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        TalretorText(stringResource(R.string.review_order_email), talretorTypography.title)
        TalretorText(email, talretorTypography.body)
    }
}

/**
 * Number of items and the amount billed.
 */
@Composable
fun ReviewOrderSummaryBlock(orderSummary: OrderSummary, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The count is the sum of quantities, not of articles: two articles with quantities 2 and 3
    // give 5.
    PriceLine(
        stringResource(R.string.review_order_summary, orderSummary.articles.sumOf { it.quantity }),
        orderSummary.billedLocalPrice.formatPrice(context),
        modifier
    )
}

/**
 * Subtotal, discount (when there is one), shipping and total of the order.
 */
@Composable
fun ReviewOrderPriceBlock(orderSummary: OrderSummary, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        PriceLine(stringResource(R.string.review_order_subtotal), orderSummary.totalPriceWithoutShipping.formatPrice(context))
        // The discount line is left out when its value is zero; otherwise it is formatted as a
        // negative price.
        if (orderSummary.discountLocalPrice.value != 0) {
            PriceLine(stringResource(R.string.review_order_discount), orderSummary.discountLocalPrice.formatNegativePrice(context))
        }
        // Shipping is the only line formatted with showFree = true.
        PriceLine(stringResource(R.string.review_order_shipping), orderSummary.shippingLocalPrice.formatPrice(context, showFree = true))
        PriceLine(stringResource(R.string.review_order_total), orderSummary.billedLocalPrice.formatPrice(context))
    }
}

@Composable
fun deliveryAddress(address: Address, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        TalretorText(stringResource(R.string.review_order_delivery_address), talretorTypography.title)
        // One text per formatted address line, in order.
        address.formattedAddress.forEach { line ->
            TalretorText(line, talretorTypography.body)
        }
    }
}

/**
 * One line per article: quantity, title and price.
 */
@Composable
fun products(orderSummary: OrderSummary, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        TalretorText(stringResource(R.string.review_order_products), talretorTypography.title)
        // Each article becomes a label such as "2 x Photo book", with its price on the right.
        orderSummary.articles.forEach { article ->
            PriceLine("${article.quantity} x ${article.title}", article.price.formatPrice(context))
        }
    }
}

/**
 * The discounts applied to the order; nothing when there are none.
 */
@Composable
fun benefits(orderSummary: OrderSummary, modifier: Modifier = Modifier) {
    // Returning before the Column drops the section title as well when no discount applies.
    if (orderSummary.appliedDiscounts.isEmpty()) return
    Column(modifier = modifier) {
        TalretorText(stringResource(R.string.review_order_benefits), talretorTypography.title)
        // discount.value is already a display string and is shown as it is, unlike the formatted
        // prices above.
        orderSummary.appliedDiscounts.forEach { discount ->
            PriceLine(discount.title, discount.value)
        }
    }
}

/**
 * A label and value row. The weighted label takes whatever width the value does not need, so
 * values line up at the end of the row.
 */
@Composable
internal fun PriceLine(label: String, value: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        TalretorText(label, talretorTypography.body, Modifier.weight(1f))
        TalretorText(value, talretorTypography.body)
    }
}
