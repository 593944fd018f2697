/*
 * Draws an order's status as a chip whose emoji icon, label and colors come from the order list
 * item.
 */
package app.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evrolor.print.beans.OrderListItem
import emoji.EmojiCompose
import ui.customviews.TalretorChip

@Composable
fun OrderStatusChip(
    modifier: Modifier = Modifier,
    orderListItem: OrderListItem,
) {
    // The item's color is used at full opacity for the text and at 20% alpha for the chip
    // background.
    val backgroundColor = Color(orderListItem.color)
    TalretorChip(
        modifier = modifier,
        leadingIcon = {
            EmojiCompose(orderListItem.statusEmoji, size = 16.dp)
        },
        text = orderListItem.status,
        backgroundColor = backgroundColor.copy(alpha = 0.2f),
        textColor = backgroundColor,
    )
}
