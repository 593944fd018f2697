/*
 * Hosts the shop screen as a Compose view and turns its user actions into navigation. onCreateView
 * builds a ShopScreenViewModel through the injected assisted factory as the main shop, with
 * allKeysEnabled taken from the sub-shop feature flag. That view model is scoped to the
 * composition's ViewModelStoreOwner and handed to ShopContent, which gets one callback per action.
 * Separately, onViewCreated watches the activity-scoped ShopViewModel and opens the cart or a
 * digital preview when it emits.
 */
package app.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseActivity
import shopfront.HiltShopFragmentBase
import app.theme2.AppTheme
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import com.evrolor.print.ui.order.OrderListActivity
import com.evrolor.print.ui.shop.campaigns.WelcomeDiscountActivity
import javax.inject.Inject
import ui.extensions.observe

class ShopFragment : HiltShopFragmentBase() {

    /**
     * Scoped to the host activity rather than this fragment, so it outlives each fragment view and
     * is observed again whenever a new view is created.
     */
    private val viewModel: ShopViewModel by activityViewModels()

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    internal lateinit var shopScreenViewModelFactory: ShopScreenViewModel.Factory

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    override val screenName: String? = null

    private fun onLearnMoreClick(productGroup: ProductGroup) {
        // The info page is chosen only by the group's key.
        startActivity(ArticleInfoActivity.createIntent(requireContext(), productGroup.key))
    }

    private fun onStartNewClick(productGroup: ProductGroup) {
        // Tracking is skipped for a group with an empty key, but navigation below still runs;
        // action_type is open_sub_shop only when subShopId is non-empty, so null or "" give
        // open_info_page.
        if (productGroup.key.isNotEmpty()) {
            trackingHelper.trackNonInteractionEventWithProperties(CommonConst.ANALYTICS_ACTION_BUTTON,
                "start_product",
                mapOf("print_product_type" to productGroup.key,
                    "action_type" to if (productGroup.subShopId.isNullOrEmpty()) "open_info_page" else "open_sub_shop",
                    "action_target" to productGroup.shopProductId))
        }

        // Either extra may be null; openDefault receives both and picks the target from them.
        val extras = Bundle().apply {
            putString(CommonConst.EXTRA_ACTION_KEY, productGroup.actionKey)
            putString("extra_sub_shop_id", productGroup.subShopId)
        }

        intentHelper.openDefault(mActivity, extras)
    }

    private fun openOrderList() = OrderListActivity.start(mActivity)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // This runs on every recomposition, but the viewModel call below returns the
                    // instance already stored in the owner for this type, so the factory only
                    // creates it once per owner.
                    val provider = ShopScreenViewModel.provideFactory(
                        assistedFactory = shopScreenViewModelFactory,
                        isMainShop = true,
                        allKeysEnabled = featureFlagsProvider.isEnableSubShop)
                    // Throws when the composition provides no owner, instead of creating a view
                    // model with no store.
                    val defaultOwner = LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // Owners that offer default creation extras pass them to the factory; any
                    // other owner gets CreationExtras.Empty.
                    val defaultExtras = if (defaultOwner is HasDefaultViewModelProviderFactory) {
                        defaultOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val viewModel =
                        viewModel<ShopScreenViewModel>(defaultOwner, factory = provider, extras = defaultExtras)

                    // The drafts and cart callbacks need the host activity to be a BaseActivity,
                    // since they cast requireActivity() to it.
                    ShopContent(modifier = Modifier.fillMaxSize(),
                        viewModel = viewModel,

                        onPastOrderClick = {
                            openOrderList()
                        },
                        onDraftsClick = {
                            intentHelper.openDrafts(requireActivity() as BaseActivity)
                        },
                        onShoppingBagClick = {
                            intentHelper.openShoppingCart(requireActivity() as BaseActivity)
                        },
                        onProductGroupClick = ::onStartNewClick,
                        onLearnMoreClick = ::onLearnMoreClick,
                        onWelcomeDiscountPressed = {
                            startActivity(WelcomeDiscountActivity.createIntent(requireContext()))
                        },
                        onPromotionalEmailPressed = { intentHelper.openNewsletterRequest(mActivity) })
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // consume makes each preview event act once, so a rotation or re-observe does not
        // reopen the cart or preview.
        viewModel.cartCount.observe(viewLifecycleOwner) {
            // The emitted count is ignored; every value delivered opens the cart with false as the
            // second argument.
            intentHelper.openShoppingCart(mActivity, false)
        }
        viewModel.previewEvents.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                // consume returns null for an event already handled, so only the first delivery
                // opens the preview with its token and articleId.
                intentHelper.openDigitalPreview(mActivity, it.token, it.articleId)
            }
        }
    }
}
