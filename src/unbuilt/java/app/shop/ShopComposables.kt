/*
 * Supplies composable lambdas for a shop list. One adds a 32 dp spacer inside a lazy item. The
 * other renders the shop screen content from FakingUtil sample data and a welcome campaign, with
 * every callback wired to an empty handler.
 */
package app.shop

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.inbox.WelcomeCampaign
import app.print.utils.FakingUtil
import com.evrolor.common.bean.InboxCampaign
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.beans.ProductGroup

object ShopComposables {

    /**
     * with(ShopSpacerLambda) brings the member extension into scope, so drawSpacer runs on the
     * lambda's LazyItemScope receiver.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = { with(ShopSpacerLambda) { drawSpacer() } }
    private object ShopSpacerLambda {
        @Composable
        fun LazyItemScope.drawSpacer() {
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    val shopActionsLambda = @Composable { ShopActionsLambda.drawShopActions() }
    private object ShopActionsLambda {
        @Composable
        fun drawShopActions() {
            // The ui model gets these along with one welcome campaign built from the current
            // composition context and one sample product group.
            val order = FakingUtil.fakePreviewOrder()
            val pastOrderListItem = FakingUtil.fakeOrderListItem()
            // The three parameters after the ui model keep their defaults
            shopScreenContentInternal(
                ShopScreenUiModel(
                    pastOrderListItem,
                    order,
                    listOf(WelcomeCampaign(LocalContext.current)),
                    listOf(FakingUtil.fakeProductGroup()),
                    true
                ),
                onOrderItemClick = ::ignoreOrderItem,
                onFirstClick = ::ignoreFirstClick,
                onSecondClick = ::ignoreSecondClick,
                onCampaignClick = ::ignoreCampaign,
                onProductGroupSelect = ::ignoreProductGroupSelect,
                onProductGroupOpen = ::ignoreProductGroupOpen
          )
        }

        /**
         * These handlers do nothing, so clicks on orders, campaigns or product groups in this
         * content have no effect.
         */
        fun ignoreProductGroupOpen(it: ProductGroup) {
        }

        private fun ignoreFirstClick() {
        }

        private fun ignoreSecondClick() {
        }

        fun ignoreProductGroupSelect(it: ProductGroup) {
        }

        fun ignoreCampaign(it: InboxCampaign) {
        }

        fun ignoreOrderItem(it: OrderListItem) {
        }

    }
}
