/*
 * Composable building blocks for an order-review screen. Each one draws a single section from a
 * ValidatedOrder, an Address or a pair of upload counters. They hold no state of their own: each
 * takes its data and a Modifier and reads theme values through talretorTypography, talretorColors
 * and talretorCardStyles while composing. Some sections nest others: ShippingDetails wraps
 * ShippingOptionItem, and Benefits wraps PlantTreeCard, which hands off to BenefitCard. The caller
 * decides which sections appear and in what order, so none of them depends on being called before
 * or after another.
 */
package app.review

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.order.list.OrderArticleListItem
import app.theme2.CardSize
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.DateFormatter
import app.utils.formatDiscountPrice
import app.utils.formatPrice
import app.utils.isFree
import com.evrolor.image.stickers.Emoji
import com.evrolor.print.beans.address.Address
import app.resources3.DrawableIds
import app.resources3.StringIds
import emoji.EmojiCompose
import orderres.OrderDrawableIds
import orderres.OrderStringIds
import print.model.ValidatedOrder
import ui.customviews.TalretorCard
import ui.customviews.TalretorText
import ui.customviews.SmallProgressBar

/**
 * Shows the intro text, with the email passed as the format argument of the string resource.
 */
@Composable
fun ReviewOrderIntro(email: String, modifier: Modifier = Modifier) {
    TalretorText(
        text = stringResource(StringIds.book_summary_description, email),
        style = talretorTypography().body,
        modifier = modifier
    )
}

/**
 * Wrapper around BenefitCard that fixes the plant icon and both strings, so the caller only
 * controls the modifier, which is applied to the outer card.
 */
@Composable
fun PlantTreeCard(modifier: Modifier = Modifier) {
    BenefitCard(
        iconId = DrawableIds.ic_plant,
        title = stringResource(StringIds.shopping_bag_tree_discount_title),
        subtitle = stringResource(StringIds.shopping_bag_tree_discount_subtitle),
        modifier = modifier
    )
}

/**
 * One color drives both the text and the card border. The border uses the same color at 16% alpha,
 * so an opaque color yields a faint outline and the text keeps full strength.
 */
@Composable
fun InfoMessageCard(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    TalretorCard(
        modifier = modifier,
        style = talretorCardStyles().plain.copy(borderColor = color.copy(alpha = 0.16f)),
        size = CardSize.SMALL
    ) {
        TalretorText(
            text = text,
            style = talretorTypography().bodyStrong.copy(color = color),
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Heading and a spacer above a card with the address lines. The card fills the width of whatever
 * modifier the caller gives the column.
 */
@Composable
fun DeliveryAddress(address: Address, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        TalretorText(
            text = stringResource(StringIds.book_summary_shipping_address),
            style = talretorTypography().sectionTitle
        )

        Spacer(Modifier.height(16.dp))

        TalretorCard(
            modifier = Modifier.fillMaxWidth(),
            style = talretorCardStyles().plain,
            size = CardSize.MEDIUM
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Index 0 of formattedAddress becomes the bold first line, so the list must hold
                // at least one entry, or indexing fails while composing.
                TalretorText(text = address.formattedAddress[0], style = talretorTypography().sectionTitle)
                Spacer(Modifier.height(8.dp))
                // The whole list is joined with newlines, including the first entry. For ["A",
                // "B"], the title reads "A" and the body reads "A\nB".
                TalretorText(
                    text = address.formattedAddress.joinToString("\n"),
                    style = talretorTypography().body.copy(color = talretorColors().textSecondary)
                )
            }
        }
    }
}

/**
 * Section header followed by one full-width ShippingOptionItem for the order's shipping type.
 */
@Composable
fun ShippingDetails(
    order: ValidatedOrder,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        TalretorText(
            text = stringResource(StringIds.book_shipping_delivery_details),
            style = talretorTypography().sectionTitle
        )
        Spacer(Modifier.height(16.dp))
        ShippingOptionItem(order, Modifier.fillMaxWidth())
    }
}

/**
 * Card describing the chosen shipping type, the estimated delivery range and, when it applies, a
 * tracking note. All of it is read from the order.
 */
@Composable
fun ShippingOptionItem(
    order: ValidatedOrder,
    modifier: Modifier = Modifier
) {
    // Read once at composition, because DateFormatter.formatDateRange takes a Context rather than
    // reading composition locals itself.
    val context = LocalContext.current
    TalretorCard(
        modifier = modifier,
        style = talretorCardStyles().plain,
        size = CardSize.MEDIUM,
    ) {
        Column(modifier = Modifier.padding(17.5.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Emoji and name are each optional, and a null one simply draws nothing. The 12dp
                // spacer between them is always emitted, so a missing emoji still leaves a 12dp
                // indent before the name.
                order.shippingType.emoji?.let {
                    // EmojiCompose takes its size in pixels, so 24sp is converted with the current
                    // density. At density 2 and font scale 1, that gives 48px.
                    EmojiCompose(Emoji(it), size = with(LocalDensity.current) { 24.sp.toPx() })
                }
                Spacer(Modifier.width(12.dp))
                order.shippingType.shippingName?.let {
                    // shippingName holds a string resource id, which is resolved here rather than
                    // shown as text.
                    TalretorText(text = stringResource(it), style = talretorTypography().sectionTitle)
                }
            }

            Spacer(Modifier.height(16.dp))
            TalretorText(
                text = stringResource(OrderStringIds.order_estimated_delivery),
                style = talretorTypography().body.copy(color = talretorColors().textSecondary)
            )
            Spacer(Modifier.height(4.dp))
            // Min and max shipping dates are formatted together as one range string under the
            // estimated-delivery label.
            TalretorText(
                text = DateFormatter.formatDateRange(context, order.shippingMinDate, order.shippingMaxDate),
                style = talretorTypography().bodyStrong
            )

            // The tracking row and the 16dp gap above it only appear when the shipping type is
            // flagged as tracked. Otherwise the card ends at the date line.
            if (order.shippingType.tracked) {
                Spacer(Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(OrderDrawableIds.icon_tracked_v2),
                        contentDescription = null,
                        tint = talretorColors().accent.main
                    )
                    Spacer(Modifier.width(8.dp))
                    TalretorText(
                        text = stringResource(OrderStringIds.book_shipping_tracking_description),
                        style = talretorTypography().bodySmall.copy(color = talretorColors().accent.main)
                    )
                }
            }
        }
    }
}

/**
 * Generic card with a 32dp image beside a text column, 16dp apart. Title and subtitle are
 * nullable, and each one is left out when null, so both null gives an icon-only card.
 */
@Composable
fun BenefitCard(
    iconId: Int,
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    TalretorCard(
        modifier = modifier,
        style = talretorCardStyles().plain,
        size = CardSize.MEDIUM
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Column {
                title?.let { TalretorText(text = it, style = talretorTypography().bodyStrong) }
                subtitle?.let {
                    TalretorText(
                        text = it,
                        style = talretorTypography().body.copy(color = talretorColors().textSecondary)
                    )
                }
            }
        }
    }
}

/**
 * Lists the order's articles under a header. Each item gets 8dp of vertical padding, so with the
 * 8dp spacer the first item sits 16dp below the header.
 */
@Composable
fun Products(
    order: ValidatedOrder,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        TalretorText(
            text = stringResource(StringIds.main_your_products),
            style = talretorTypography().sectionTitle
        )
        Spacer(Modifier.height(8.dp))
        // Draft articles are filtered out, and quantities are hidden for all items. If every
        // article is a draft, only the header is drawn.
        order.articles.filter { !it.isDraft }.forEach { article ->
            OrderArticleListItem(
                modifier = Modifier.padding(vertical = 8.dp),
                article = article,
                style = talretorCardStyles().plain,
                showQuantity = false
            )
        }
    }
}

/**
 * Price breakdown. Subtotal and shipping rows are always shown, the tax, minimum-value and savings
 * rows are conditional, and a divider comes before the total and price info.
 */
@Composable
fun OrderSummary(order: ValidatedOrder, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        TalretorText(
            text = stringResource(StringIds.book_order_order_details),
            style = talretorTypography().sectionTitle
        )
        Spacer(Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Subtotal uses totalPriceWithoutShipping, so shipping appears only in its own row
            // below.
            TalretorText(text = stringResource(StringIds.main_products_subtotal), style = talretorTypography().bodySmall)
            TalretorText(
                text = order.totalPriceWithoutShipping.formatPrice(LocalContext.current, true),
                style = talretorTypography().bodySmall
            )
        }
        Spacer(Modifier.height(4.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // With SpaceBetween, a lone child would sit at the start. When there is no shipping
            // name, the zero-width spacer takes the first slot so the price still lands at the
            // right edge.
            order.shippingType.shippingName?.let {
                TalretorText(text = stringResource(it), style = talretorTypography().bodySmall)
            } ?: Spacer(Modifier.width(0.dp))
            TalretorText(
                text = order.shippingLocalPrice.formatPrice(LocalContext.current, true),
                style = talretorTypography().bodySmall
            )
        }
        // Tax row, with its 4dp gap, appears only when taxLocalPrice is non-null.
        order.taxLocalPrice?.let {
            Spacer(Modifier.height(4.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TalretorText(text = stringResource(StringIds.taxes), style = talretorTypography().bodySmall)
                TalretorText(text = it.formatPrice(LocalContext.current, true), style = talretorTypography().bodySmall)
            }
        }
        // Minimum-value row in warning colors appears only when isFree() reports false for
        // topUpToMinPrice. Its price is formatted with the one-argument formatPrice call, unlike
        // the other rows.
        if (!order.topUpToMinPrice.isFree()) {
            Spacer(Modifier.height(4.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TalretorText(
                    text = stringResource(StringIds.shopping_cart_minimum_value),
                    style = talretorTypography().bodyStrong.copy(color = talretorColors().warning.dark)
                )
                TalretorText(
                    text = order.topUpToMinPrice.formatPrice(LocalContext.current),
                    style = talretorTypography().bodyStrong.copy(color = talretorColors().warning.dark)
                )
            }
        }

        // Savings row appears only for a strictly positive discount value. Zero or a negative
        // value hides it, and the amount goes through formatDiscountPrice instead of formatPrice.
        if (order.discountLocalPrice.value > 0) {
            Spacer(Modifier.height(4.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TalretorText(
                    text = stringResource(StringIds.shopping_bag_your_savings),
                    style = talretorTypography().bodyStrong.copy(color = talretorColors().accent.main)
                )
                TalretorText(
                    text = order.discountLocalPrice.formatDiscountPrice(LocalContext.current),
                    style = talretorTypography().bodyStrong.copy(color = talretorColors().accent.main)
                )
            }
        }

        Spacer(Modifier.height(16.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = talretorColors().neutral.faint,
            thickness = 2.dp
        )
        Spacer(Modifier.height(16.dp))
        // The total shows billedLocalPrice as given by the order. It is not computed from the rows
        // above, so the displayed rows need not add up to it here.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TalretorText(text = stringResource(StringIds.main_total), style = talretorTypography().sectionTitle)
            TalretorText(
                text = order.billedLocalPrice.formatPrice(LocalContext.current, true),
                style = talretorTypography().sectionTitle
            )
        }
        Spacer(Modifier.height(4.dp))
        // Align.End places the price info at the right edge of the column, under the total amount.
        TalretorText(
            text = order.priceInfo,
            style = talretorTypography().bodySmall,
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/**
 * Header followed by the plant-tree benefit card at full width. The two 16dp spacers stack into a
 * 32dp gap.
 */
@Composable
fun Benefits(order: ValidatedOrder, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        TalretorText(
            text = stringResource(StringIds.shopping_bag_more_benefits),
            style = talretorTypography().sectionTitle
        )
        Spacer(Modifier.height(16.dp))
        Spacer(Modifier.height(16.dp))
        PlantTreeCard(modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Each pair is shown as first/second and passed to SmallProgressBar as progress and totalProgress,
 * one pair for low-res and one for high-res. The card is omitted entirely while neither pair is
 * incomplete.
 */
@Composable
fun UploadingPhotosStatusCard(
    lowRes: Pair<Int, Int>?,
    highRes: Pair<Int, Int>?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // A pair counts as complete when both numbers are equal, so (0, 0) and (10, 10) are both
    // complete.
    fun isComplete(pair: Pair<Int, Int>): Boolean = pair.first == pair.second
    // Only shown while at least one of the uploads is still running
    if ((lowRes != null && !isComplete(lowRes)) || (highRes != null && !isComplete(highRes))) {
        // Examples: lowRes (3, 10) with highRes null shows the card, while (10, 10) with null
        // draws nothing. The bottom padding is added to the caller's modifier, so the 16dp gap
        // below exists only while the card is visible.
        TalretorCard(
            modifier = modifier.padding(bottom = 16.dp),
            style = talretorCardStyles().highlighted.copy(background = talretorColors().accent.light),
            onClick = onClick,
            size = CardSize.LARGE
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                TalretorText(
                    text = stringResource(StringIds.main_uploading_pictures),
                    style = talretorTypography().bodyStrong.copy(color = talretorColors().accent.main)
                )
                Spacer(Modifier.height(8.dp))
                TalretorText(
                    text = stringResource(StringIds.sync_wait_payment_keep_open_and_pay),
                    style = talretorTypography().body
                )
                // Each progress block requires only a non-null pair with a non-zero total. A
                // finished lowRes of (10, 10) still shows "10/10" while highRes is running, and a
                // zero total skips the block so the bar never gets a zero total.
                if (lowRes != null && lowRes.second != 0) {
                    Spacer(Modifier.height(16.dp))
                    TalretorText(
                        text = "${stringResource(StringIds.main_uploading_pictures)} ${lowRes.first}/${lowRes.second}",
                        style = talretorTypography().bodySmall.copy(color = talretorColors().accent.main)
                    )
                    Spacer(Modifier.height(4.dp))
                    SmallProgressBar(
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth(),
                        progress = lowRes.first,
                        totalProgress = lowRes.second
                    )
                }
                // Same rule for the high-res counters, separated from the block above by a larger
                // 24dp gap. This block can show even when the low-res block was skipped.
                if (highRes != null && highRes.second != 0) {
                    Spacer(Modifier.height(24.dp))
                    TalretorText(
                        text = "${stringResource(StringIds.main_uploading_highres_pictures)} ${highRes.first}/${highRes.second}",
                        style = talretorTypography().bodySmall.copy(color = talretorColors().accent.main)
                    )
                    Spacer(Modifier.height(4.dp))
                    SmallProgressBar(
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth(),
                        progress = highRes.first,
                        totalProgress = highRes.second
                    )
                }
            }
        }
    }
}
