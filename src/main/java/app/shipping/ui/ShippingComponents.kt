/*
 * Draws Compose UI for choosing shipping: a selectable card for each shipping option, and an
 * address block with change and add actions. ShippingOptionItem formats the option's delivery date
 * range, cross-fades between its selected and unselected looks, and reports taps through a
 * callback. It holds no selection state of its own; the caller keeps that state and passes it back
 * in through `selected`. ShippingAddress shows the address lines and passes the same address to
 * whichever of its two callbacks is tapped.
 */
package app.shipping.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.DateFormatter
import app.utils.formatPrice
import com.evrolor.image.stickers.Emoji
import com.evrolor.print.beans.address.Address
import emoji.EmojiCompose
import print.model.ShippingOption
import ui.customviews.TalretorInfoChip
import ui.customviews.TalretorText

/**
 * The card only changes its border, chip icon and crossfade when the parent updates `selected`
 * after onOptionClick. Passing `events` to clickable with a null indication means taps draw no
 * ripple, and a caller can supply its own source to observe presses.
 */
@Composable
fun ShippingOptionItem(
    option: ShippingOption,
    modifier: Modifier = Modifier,
    events: MutableInteractionSource = remember { MutableInteractionSource() },
    selected: Boolean = false,
    onOptionClick: (ShippingOption) -> Unit,
) {
    val context = LocalContext.current
    // remember is keyed on the context and the option's dates, so the range is recomputed whenever
    // a different option is passed here.
    val deliveryDateString by remember(context, option.minDate, option.maxDate) {
        // Nothing read inside is Compose state, so formatDateRange runs once per key combination
        // and not on every recomposition.
        derivedStateOf { DateFormatter.formatDateRange(context, option.minDate, option.maxDate) }
    }

    // The lambda's `selected` shadows the parameter, so each of the two fading copies draws with
    // its own value. For example, the outgoing copy keeps the grey border while the incoming one
    // shows the accent border.
    Crossfade(targetState = selected, label = "crossfadeShippingOption") { selected ->
        Card(
            modifier = modifier.fillMaxWidth().clickable(events, null) { if (!selected) onOptionClick(option) },
            backgroundColor = talretorColors.surface,
            border = BorderStroke(2.dp, if (selected) talretorColors.accent.main else talretorColors.borderColor),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // emoji, shipping name and price
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The emoji and the name are both optional and are skipped when null. The 12dp
                    // spacer between them is still laid out either way.
                    option.shippingType.emoji?.let {
                        // The emoji size is converted from 24sp through the current density, so it
                        // follows the user's font scale like the text does.
                        EmojiCompose(emoji = Emoji(it), size = with(LocalDensity.current) { 24.sp.toDp() })
                    }

                    Spacer(Modifier.width(12.dp))

                    option.shippingType.shippingName?.let {
                        TalretorText(
                            stringResource(it),
                            talretorTypography.title,
                        )
                    }

                    // price (end-aligned)
                    Spacer(Modifier.weight(1f))
                    // The weighted spacer just above this takes all the free width, which pushes
                    // the price to the end of the row.
                    TalretorText(
                        option.localPrice.formatPrice(context, true),
                        talretorTypography.body,
                    )
                }

                Spacer(Modifier.height(16.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // col (stretched): estimated delivery and date
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TalretorText(
                            stringResource(StringIds.order_estimated_delivery),
                            talretorTypography.caption,
                        )

                        Spacer(Modifier.height(4.dp))
                        TalretorText(
                            deliveryDateString,
                            talretorTypography.body,
                        )
                    }

                    // suffix chip for shippingType
                    Box(
                        modifier = Modifier.align(Alignment.Bottom),
                        contentAlignment = Alignment.BottomEnd,
                    ) {
                        // A chip appears only for shipping types that have a suffix. The icon and
                        // the text share one tint: the accent colour for tracked types and the
                        // secondary text colour otherwise.
                        option.shippingType.suffix?.let {
                            val tint = if (option.shippingType.tracked) {
                                talretorColors.accent.main
                            } else {
                                talretorColors.secondaryText
                            }
                            TalretorInfoChip(
                                iconRes = if (selected) {
                                    // While the option is selected, a check icon replaces the
                                    // type's own suffix icon.
                                    DrawableIds.icon_check_v2
                                } else {
                                    option.shippingType.suffixIcon
                                },
                                iconTint = tint,
                                text = stringResource(it),
                                textColor = tint,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Both callbacks receive the shown address, including onAddClick, so the handler can use the
 * current address as a starting point.
 */
@Composable
fun ShippingAddress(
    address: Address,
    modifier: Modifier = Modifier,
    onEditClick: (Address) -> Unit,
    onAddClick: (Address) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The whole heading-and-address area is one tap target for editing.
        Column(modifier = Modifier.fillMaxWidth().clickable { onEditClick(address) }) {
            TalretorText(stringResource(StringIds.shipping_address_change), talretorTypography.title)
            // The lines of formattedAddress are stacked with newlines. An empty list yields empty
            // text under the heading.
            TalretorText(address.formattedAddress.joinToString("\n"), talretorTypography.body.copy(color = talretorColors.secondaryText))
        }
        TalretorText(
            stringResource(StringIds.shipping_address_add),
            talretorTypography.title,
            Modifier.fillMaxWidth().clickable { onAddClick(address) },
        )
    }
}
