/*
 * Shows the shop screen with Compose and sends each product choice on to the next screen. onCreate
 * builds ShopContent with a ShopScreenViewModel whose factory gets the show-shop extra, the
 * sub-shop feature flag and the sub-shop id extra. A product-group click goes to onStartNewClick,
 * which tracks the click, puts the trip id, action key and sub-shop id into a bundle, passes it to
 * intentHelper.dispatchAction and then finishes. The companion defines the nullable intent extras
 * and builds the two launch intents.
 */
package com.evrolor.print.ui.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.picker.inject.ProductPickerBaseActivity
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import com.evrolor.print.ui.order.OrderListActivity
import com.evrolor.print.ui.shop.campaigns.WelcomeDiscountActivity
import extras.NullableBooleanIntentExtra
import extras.NullableIntIntentExtra
import extras.NullableStringIntentExtra
import javax.inject.Inject
import app.resources6.StringIds
import app.shop.ShopContent
import app.shop.ShopScreenViewModel
import app.theme2.AppTheme
import app.theme2.talretorColors

class ProductPickerActivity : ProductPickerBaseActivity() {

    @Inject
    internal lateinit var shopScreenViewModelFactory: ShopScreenViewModel.Factory

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    /**
     * Opens the info screen for the group's key without finishing, unlike onStartNewClick, so back
     * returns to the shop.
     */
    fun onLearnMoreClick(productGroup: ProductGroup) {
        startActivity(ArticleInfoActivity.createIntent(this, productGroup.key))
    }

    fun onStartNewClick(productGroup: ProductGroup) {
        // Tracking runs only for groups with a key, but the dispatch below always runs.
        // action_type is "open_sub_shop" when subShopId has text and "open_info_page" when it is
        // null or empty; for example, a group with subShopId null is tracked as open_info_page.
        if (productGroup.key.isNotEmpty()) {
            trackingHelper.trackNonInteractionEventWithProperties(
                CommonConst.ANALYTICS_ACTION_BUTTON,
                "start_product",
                mapOf(
                    "print_product_type" to productGroup.key,
                    "action_type" to if (productGroup.subShopId.isNullOrEmpty()) "open_info_page" else "open_sub_shop",
                    "action_target" to productGroup.shopProductId
                )
            )
        }

        // Open the trip details
        val bundle = Bundle()
        // The trip id is copied only when the launching intent carries one; otherwise the bundle
        // has no trip id entry.
        intent.tripId?.let { bundle.putInt(CommonConst.EXTRA_TRIP_ID, it) }
        bundle.putString(CommonConst.EXTRA_ACTION_KEY, productGroup.actionKey)
        bundle.putString("extra_sub_shop_id", productGroup.subShopId)
        // The action key and sub-shop id are put even when null; a null sub-shop id here matches
        // the "open_info_page" tracking branch above. The product's key (its info page or its
        // order) goes through the action dispatch, which handles the product keys.
        intentHelper.dispatchAction(this, bundle)

        // Finishing after the dispatch removes the picker from the back stack, so back from the
        // next screen does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the Compose content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val composeView = ComposeView(this)
        composeView.setContent {
            AppTheme {
                val shopHeaderColor = talretorColors.background

                /** Keeps the content inside the system bar insets. */
                val windowInsetsColor =
                    Modifier.background(shopHeaderColor).systemBarsPadding()

                // A missing show-shop extra counts as false; the sub-shop flag and sub-shop id
                // are read from this activity when the content is composed.
                val viewModel =
                    ShopScreenViewModel.provideFactory(
                        shopScreenViewModelFactory, intent.showShop ?: false, featureFlagsProvider.isEnableSubShop, intent.subShopId
                    )

                // Back finishes the picker. Past orders, drafts, shopping bag and welcome discount
                // open other screens and keep this one. The promotional email callback does
                // nothing.
                ShopContent(
                    windowInsetsColor,
                    viewModel = viewModel<ShopScreenViewModel>(factory = viewModel),
                    title = stringResource(StringIds.print_products),
                    onBackClick = { finish() },
                    onPastOrderClick = { OrderListActivity.start(this) },
                    onDraftsClick = { intentHelper.openDrafts(this) },
                    onShoppingBagClick = { intentHelper.openShoppingCart(this) },
                    onProductGroupClick = ::onStartNewClick,
                    onLearnMoreClick = ::onLearnMoreClick,
                    onWelcomeDiscountPressed = { startActivity(WelcomeDiscountActivity.createIntent(this)) },
                    onPromotionalEmailPressed = { })
            }
        }

        // The ComposeView is the whole content view of the activity.
        setContentView(composeView)
    }

    companion object {
        /**
         * Each extension property is nullable, so callers use ?.let or ?: to handle an extra that
         * is not set.
         */
        var Intent.tripId by NullableIntIntentExtra("EXTRA_TRIP_ID")

        var Intent.showShop by NullableBooleanIntentExtra("EXTRA_SHOW_SHOP")

        var Intent.subShopId by NullableStringIntentExtra("EXTRA_SUB_SHOP_ID")

        /**
         * A null argument leaves its extra unset. The default showShop false is written as an
         * explicit false, which onCreate treats the same as a missing extra.
         */
        fun createIntent(context: Context, tripId: Int?, showShop: Boolean? = false) =
            Intent(context, ProductPickerActivity::class.java).also {
                tripId?.let { tripId -> it.tripId = tripId }
                showShop?.let { showShop -> it.showShop = showShop }
            }

        /**
         * Only the sub-shop id is set, so showShop reads as false in onCreate and no trip id is
         * forwarded on dispatch.
         */
        fun createSubShopIntent(context: Context, subShopId: String) =
            Intent(context, ProductPickerActivity::class.java).also {
                it.subShopId = subShopId
            }
    }
}
