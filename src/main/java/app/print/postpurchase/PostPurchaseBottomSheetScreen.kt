/*
 * Lays out the post-purchase sheet content: a two-line success title, a description chosen by
 * payment state, the purchased article as a tappable row, and a row that opens the orders list.
 * The public entry point only adds a test tag and forwards everything to the content function.
 * Both taps are passed straight to callbacks, so the hosting fragment decides what they do.
 */
package app.print.postpurchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.order.list.OrderArticleListItem
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.theme2.talretorTypography
import com.evrolor.print.beans.OrderArticle
import ui.customviews.HandleBottomSheet
import ui.customviews.TalretorActionItemsColumn
import ui.customviews.TalretorText
import ui.customviews.TalretorNavigationActionItem

@Composable
internal fun PostPurchaseBottomSheetScreen(
    modifier: Modifier = Modifier,
    article: OrderArticle,
    isPaymentPending: Boolean,
    onOpenArticle: (OrderArticle) -> Unit,
    onOpenOrders: () -> Unit,
) {
    // The tag is added to the caller's modifier, so UI tests can find the sheet while keeping any
    // background or size the caller set.
    PostPurchaseBottomSheetScreenContent(
        modifier.testTag("PostPurchaseBottomSheetScreen"),
        article,
        isPaymentPending,
        onOpenArticle,
        onOpenOrders
    )
}

@Composable
internal fun PostPurchaseBottomSheetScreenContent(
    modifier: Modifier = Modifier,
    article: OrderArticle,
    isPaymentPending: Boolean,
    onOpenArticle: (OrderArticle) -> Unit,
    onOpenOrders: () -> Unit,
) = HandleBottomSheet {
    // Padding comes after the caller's modifier, so a background set by the caller also covers the
    // 16dp side margins.
    Column(
        modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two string resources are joined with a newline and shown as one title in a single text
        // style.
        TalretorText(
            text = "${stringResource(StringIds.book_success_title)}\n${stringResource(StringIds.book_success_title_digital_article)}",
            style = talretorTypography.title
        )
        Spacer(Modifier.height(8.dp))
        // With a pending payment, three paragraphs separated by blank lines are shown: the pending
        // notice, the don't-replace note, then the digital-article text. Otherwise only the normal
        // description and the digital-article text appear. The digital-article paragraph is always
        // last.
        TalretorText(
            text = "${if (isPaymentPending) {
                buildString {
                    append(stringResource(StringIds.book_success_pending_description))
                    append("\n\n")
                    append(stringResource(StringIds.book_success_pending_dont_replace))
                    append("\n\n")
                    append(stringResource(StringIds.book_success_description_digital_article))
                }
            } else {
                buildString {
                    append(stringResource(StringIds.book_success_description))
                    append("\n\n")
                    append(stringResource(StringIds.book_success_description_digital_article))
                }
            }}",
            style = talretorTypography.body,
        )
        Spacer(Modifier.height(16.dp))
        TalretorActionItemsColumn {
            // The price is hidden here, and a click hands the article back to onOpenArticle.
            OrderArticleListItem(
                Modifier.fillMaxWidth(),
                article = article,
                roundedCorners = listOf(false, false, false, false),
                showPrice = false,
                onClick = onOpenArticle
            )
            // The title comes from a different StringIds class than the imported one, so it is
            // written fully qualified.
            TalretorNavigationActionItem(
                icon = DrawableIds.icon_truck_v2,
                title = stringResource(app.resources6.StringIds.print_orders),
                onClick = onOpenOrders
            )
        }
    }
}
