/*
 * Drives a shop screen made of a horizontal product-group list, three action cards (news,
 * referral, cart) and a single-item list of ordered articles, all filled from a view model shared
 * with the activity. onActivityCreated configures the views, subscribes to the view model's
 * LiveData streams and then calls load; onResume calls refresh on every return. Data flows from
 * observers into the adapters and action views, and clicks flow back out either as activity
 * launches through intentHelper or as view model calls. One-shot Event payloads are consumed with
 * getContentIfNotHandled so each is acted on once, and an alert arriving while the view is not
 * visible waits for a later global layout.
 */
package com.evrolor.print.ui.shop

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.u_2

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evrolor.common.customs.CustomButton
import com.evrolor.common.ui.state.StateConstraintLayout
import com.evrolor.image.utils.ImageLoader
import com.evrolor.print.beans.Order
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import com.evrolor.print.ui.order.OrderListActivity
import com.evrolor.print.ui.order.status.OrderStatusFragment
import com.evrolor.print.ui.shop.campaigns.CampaignsActivity

import app.R

import base.BaseFragment

import events.Event

import flags.FeatureFlagsProvider

import navigation.IntentHelper

import orders.OrderedArticlesAdapter

import products.ProductGroupAdapter

import ui.Alert
import ui.ScrollHost

import uistate.ThemesUiState

class ShopFragment : BaseFragment(), ProductGroupAdapter.Listener, OrderedArticlesAdapter.Listener {

    /**
     * Set in onAttach only when the context implements ShopHost; otherwise it stays null and the
     * scroll callbacks are skipped through the safe calls.
     */
    var host: ShopHost? = null

    /**
     * Scoped to the activity, so the same instance and its LiveData survive fragment recreation
     * and are shared with other fragments of that activity.
     */
    private val viewModel: ShopViewModel by activityViewModels()

    /**
     * These must be assigned before onActivityCreated; reading one earlier throws
     * UninitializedPropertyAccessException, and imageUtil is read as soon as productAdapter is
     * first touched.
     */
    lateinit var featureFlagsProvider: FeatureFlagsProvider
    lateinit var imageUtil: ImageLoader
    lateinit var intentHelper: IntentHelper

    /**
     * Built on first access in onActivityCreated, which is why imageUtil has to be set by then.
     */
    private val productAdapter: ProductGroupAdapter by lazy {
        ProductGroupAdapter(this, imageUtil, 0.9527778f, 0)
    }

    /**
     * Needs baseActivity, so first access must come after the fragment is attached.
     */
    private val orderedArticlesAdapter: OrderedArticlesAdapter by lazy {
        OrderedArticlesAdapter(baseActivity, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_shop, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? ShopHost
    }

    /**
     * requireView is valid here because onCreateView has already returned; observers are
     * registered before load so the first emitted state reaches fully configured views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setup collapsing toolbar
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).run {
            setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
            setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        }

        // setup retry on error
        requireView().findViewById<StateConstraintLayout>(R.id.state_layout)
                .setOnRetry { this.viewModel.retry(requireContext()) }

        // products
        u_2().attachToRecyclerView(requireView().findViewById(R.id.rv_products))
        requireView().findViewById<RecyclerView>(R.id.rv_products).run {
            setItemViewCacheSize(4)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = productAdapter
        }
        // Turns off nested-scroll dispatch from the horizontal list, so its scrolls are not passed
        // on as nested scrolls to the outer NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<View>(R.id.rv_products), false)

        // news button
        requireView().findViewById<ShopActionView>(R.id.sav_news).setOnClickListener { onNewsClicked(it) }
        requireView().findViewById<ShopActionView>(R.id.sav_news).setText(getString(R.string.main_news))
        requireView().findViewById<ShopActionView>(R.id.sav_news).setCardBackgroundColor(ContextCompat.getColor(baseActivity, R.color.purple_loading))
        requireView().findViewById<ShopActionView>(R.id.sav_news).setIcon(getString(R.string.icon_bell))

        // referral button
        requireView().findViewById<ShopActionView>(R.id.sav_referral).setOnClickListener { onReferralClicked(it) }
        requireView().findViewById<ShopActionView>(R.id.sav_referral).setCardBackgroundColor(ContextCompat.getColor(baseActivity, R.color.secondary))
        requireView().findViewById<ShopActionView>(R.id.sav_referral).setIcon(getString(R.string.icon_pig_streamline))

        // shopping cart button
        requireView().findViewById<ShopActionView>(R.id.sav_shopping_cart).setOnClickListener { onCartClicked(it) }
        requireView().findViewById<ShopActionView>(R.id.sav_shopping_cart).setCardBackgroundColor(ContextCompat.getColor(baseActivity, R.color.primary))

        // ordered articles
        requireView().findViewById<CustomButton>(R.id.btn_ordered_articles).setOnClickListener { onOrderedArticlesClicked(it) }
        // Change animations are disabled so resubmitting the ordered article after a content
        // change rebinds it without a cross-fade; the cast relies on the default item animator
        // being a SimpleItemAnimator.
        requireView().findViewById<RecyclerView>(R.id.rv_ordered_articles).apply {
            layoutManager = LinearLayoutManager(baseActivity)
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = orderedArticlesAdapter
        }

        // scroll listener
        requireView().findViewById<NestedScrollView>(R.id.nsv_shop).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (oldScrollY < scrollY) host?.onScrollDown() else host?.onScrollUp()
        })

        // Observe ui state
        viewModel.uiState.observe(viewLifecycleOwner, Observer { onStateChanged(it) })
        // Observe shopping cart content
        viewModel.cart.observe(viewLifecycleOwner, Observer { onCartUpdated(it) })
        // Observe campaign badge count
        viewModel.campaignBadgeCount.observe(viewLifecycleOwner, Observer { onCampaignBadgeUpdated(it) })
        // Observe refresh trigger
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer { onRefreshRequested(it) })
        // Open product group actions
        viewModel.productActionEvent.observe(viewLifecycleOwner, Observer { onItemSelected(it) })
        // observe alert trigger
        viewModel.alertEvent.observe(viewLifecycleOwner, Observer { onAlertChanged(it) })

        // Together with onResume, this means both load and refresh run when the screen is first
        // shown.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the cart, wizard or order list pulls fresh data.
        this.viewModel.refresh(requireContext())
    }

    /**
     * applyState runs before the data check so loading and error states show even without data; a
     * null data payload returns early and leaves the adapters untouched.
     */
    private fun onStateChanged(state: ThemesUiState) {
        requireView().findViewById<StateConstraintLayout>(R.id.state_layout).applyState(state)
        val data = state.data as ShopViewModel.ShopData? ?: return

        productAdapter.updateItems(data.items)
        requireView().findViewById<ShopActionView>(R.id.sav_referral).setText(data.referralText)

        // Example: orderedArticles null hides the whole group but keeps the adapter's previous
        // list; a non-null value shows the group and replaces the list with exactly one element.
        requireView().findViewById<Group>(R.id.group_ordered).isVisible = data.orderedArticles != null
        data.orderedArticles?.let { orderedArticlesAdapter.submitList(listOf(it)) }
    }

    /**
     * Text, badge count and icon of the cart card all come from one ShopCart emission, so they
     * always change together.
     */
    private fun onCartUpdated(cart: ShopViewModel.ShopCart) {
        requireView().findViewById<ShopActionView>(R.id.sav_shopping_cart).setText(cart.text)
        requireView().findViewById<ShopActionView>(R.id.sav_shopping_cart).setBadgeCount(cart.cartCount)
        requireView().findViewById<ShopActionView>(R.id.sav_shopping_cart).setIcon(cart.icon)
    }

    private fun onCampaignBadgeUpdated(campaignBadgeCount: Int) {
        requireView().findViewById<ShopActionView>(R.id.sav_news).setBadgeCount(campaignBadgeCount)
    }

    private fun onCartClicked(view: View) {
        openShoppingCart()
    }

    private fun onOrderedArticlesClicked(view: View) {
        openOrderList()
    }

    private fun onNewsClicked(view: View) {
        openCampaigns()
    }

    private fun onReferralClicked(view: View) {
        openReferralPage()
    }

    /**
     * Tracking fires only for a non-empty key. The feature flag then picks between the product
     * info page and the wizard; the wizard receives the group's action key plus the whole group as
     * a parcelable.
     */
    override fun onProductGroupClicked(productGroup: ProductGroup) {
        // Tracking the open of the new article wizard
        if (productGroup.key.isNotEmpty())
            tracker.trackActionWithParams("button", "start_product",
                    mapOf(
                            "print_product_type" to productGroup.key))
        if (featureFlagsProvider.isProductInfoPageFirstStep)
            onProductInfoClicked(productGroup)
        else
            intentHelper.openProductWizard(baseActivity, Bundle().apply {
                putString("extra_action_key", productGroup.actionKey)
                putParcelable(IntentHelper.productGroupKey, productGroup)
            })
    }

    override fun onOrderClicked(order: Order) {
        OrderListActivity.startWithOrderStatus(baseActivity, OrderStatusFragment.OrderStatus(order))
    }

    /**
     * Tracks the action, then leaves the reorder itself to the view model by article id.
     */
    override fun onReorderClicked(orderArticleId: Int) {
        tracker.trackAction("button", "article_reorder")
        viewModel.reorderArticle(orderArticleId)
    }

    /**
     * The event parameters pair the product group with the article id; the preview request also
     * needs the article's token and edit token.
     */
    override fun onPreviewArticle(item: OrderArticle) {
        val itemParams = mapOf(
                "print_product_type" to item.productGroup,
                "article_id" to item.orderArticleId)
        tracker.trackEvent("preview_digital_article", itemParams)
        viewModel.previewArticle(item.orderArticleId,
                item.token, item.editToken)
    }

    override fun openOrderListAt(scrollToArticleId: Int) {
        OrderListActivity.startScrolledTo(baseActivity, scrollToArticleId)
    }

    /**
     * getContentIfNotHandled returns null once the event was consumed, so a re-delivered LiveData
     * value after a configuration change does not reload again.
     */
    private fun onRefreshRequested(event: Event<Unit>) {
        event.getContentIfNotHandled()
                ?.run {
                    intentHelper.reload(baseActivity,
                            false)
                }
    }

    /**
     * Opens the product described by the action's key, action key and article id; like the refresh
     * event, each action is handled once.
     */
    private fun onItemSelected(event: Event<ShopViewModel.ProductAction>) {
        event.getContentIfNotHandled()
                ?.let { data ->
                    intentHelper.openProduct(baseActivity, data.productKey,
                            data.actionKey, data.articleId, true)
                }
    }

    private fun openCampaigns() {
        startActivity(CampaignsActivity.newIntent(baseActivity))
    }

    private fun openOrderList() {
        OrderListActivity.start(baseActivity)
    }

    private fun openReferralPage() {
        intentHelper.openReferral(baseActivity)
    }

    /**
     * When visible the alert is consumed and shown at once; otherwise it stays unconsumed in
     * alertEvent so the deferred listener can show it later. Repeated calls add several listeners,
     * but consumption still limits showing to once.
     */
    private fun onAlertChanged(trigger: Event<Alert>) {
        if (isViewVisibleOnScreen) {
            trigger.getContentIfNotHandled()?.show(baseActivity)
        } else {
            scheduleAlertOnLayout()
        }
    }

    /**
     * Registers a listener that retries opening the pending alert once the view becomes visible on
     * the screen.
     */
    private fun scheduleAlertOnLayout() {
        // Captured now because view may already be null when the listener is torn down; destroy
        // falls back to this instance.
        val treeObserver = view?.viewTreeObserver
        // One object implements both interfaces so the same instance can be removed from the
        // layout observer and from the lifecycle.
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {
            override fun onGlobalLayout() {
                // Reads the current alertEvent value rather than a captured one, so the latest
                // pending alert is shown; cleanup happens only after a visible layout.
                if (isViewVisibleOnScreen) {
                    viewModel.alertEvent.value
                            ?.getContentIfNotHandled()?.show(baseActivity)
                    destroy()
                }
            }

            // Bound to the fragment's own lifecycle, this removes a listener whose view never
            // became visible before destruction.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            private fun destroy() {
                val observer = view?.viewTreeObserver ?: treeObserver
                // The isAlive check matters because removing a listener from a dead
                // ViewTreeObserver throws IllegalStateException.
                observer?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(this)
                lifecycle.removeObserver(this)
            }
        }

        // The lifecycle observer is added first so cleanup on destroy is in place before the
        // layout listener starts firing.
        lifecycle.addObserver(listener)
        treeObserver?.addOnGlobalLayoutListener(listener)
    }

    /**
     * newIntent may return null, in which case nothing is started.
     */
    override fun onProductInfoClicked(productGroup: ProductGroup) {
        ArticleInfoActivity
                .newIntent(requireContext(), productGroup)
                ?.let { intent -> startActivity(intent) }
    }

    private fun openShoppingCart() {
        // Tracking the shopping cart button click
        tracker.trackAction("button",
                "print_shopping_cart")
        intentHelper.openShoppingCart(baseActivity)
    }

    private val isViewVisibleOnScreen: Boolean
        get() {
            // True when any part of the view is visible on screen; false when the view is null,
            // not attached or fully clipped.
            return view?.getGlobalVisibleRect(Rect()) == true
        }

    override fun getScreenName(): String? = null

    /**
     * The scroll listener calls onScrollDown when scrollY grows and onScrollUp otherwise,
     * including when both values are equal.
     */
    interface ShopHost : ScrollHost
}
