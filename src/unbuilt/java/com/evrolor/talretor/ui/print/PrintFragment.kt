/*
 * Runs the print screen as the contract's view. On each resume or refresh it asks the presenter to
 * load contents. The presenter's fetch callbacks then fill a banner pager, a horizontal product
 * group list and a latest orders list, whose adapters are held on the fragment. Each click from
 * those adapters either goes to the presenter, starts another activity, or passes an action key
 * bundle to the host activity's intent helper. The host must implement OnPrintListener, which is
 * told the scroll direction and whether the cart has articles.
 */
package com.evrolor.talretor.ui.print

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.common.customs.StartSnapHelper
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.talretor.R
import com.evrolor.talretor.activities.TalretorBaseActivity
import com.evrolor.talretor.databinding.FragmentPrintBinding
import com.evrolor.talretor.fragments.RefreshFragment
import com.evrolor.talretor.interfaces.OnPrintListener
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.print.adapters.OrderListAdapter
import com.evrolor.print.adapters.PrintBannerAdapter
import com.evrolor.print.adapters.PrintProductGroupAdapter
import com.evrolor.print.beans.Campaign
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.beans.SuggestedArticle
import com.evrolor.print.helpers.PrintIntentHelper
import com.evrolor.print.interfaces.OnPrintClickListener
import com.evrolor.print.ui.dynamiccontent.DynamicContentActivity
import com.evrolor.print.ui.orderlist.OrderListActivity
import com.evrolor.print.ui.referral.ReferralActivity
import com.evrolor.print.ui.voucher.VoucherActivity

class PrintFragment : RefreshFragment(),
    PrintContract.View,
    OnPrintClickListener,
    OrderListAdapter.OnOrderClickListener,
    PrintProductGroupAdapter.OnProductClickListener {

  /**
   * Null until setPresenter runs, and every use is a safe call, so loading, results and order
   * clicks do nothing before then.
   */
  private var mPresenter: PrintContract.Presenter? = null
  /**
   * Assigned in onCreateView, and onRefresh, onDismiss and the fetch callbacks all read it, so
   * they need a created view.
   */
  private lateinit var mBinding: FragmentPrintBinding
  /**
   * Unlike the other two adapters, this one is rebuilt on every onCreateView.
   */
  private var mBannerAdapter: PrintBannerAdapter? = null
  private var mProductGroupAdapter: PrintProductGroupAdapter? = null
  private var mLatestOrderAdapter: OrderListAdapter? = null
  private var mListener: OnPrintListener? = null

  companion object {
    fun newInstance(): PrintFragment {
      return PrintFragment()
    }
  }

  /**
   * Returns the pager to its first page before reloading, since the reload attaches the banner
   * adapter again and restarts auto scroll.
   */
  override fun onRefresh() {
    mBinding.vpBanners.currentItem = 0
    mPresenter?.loadPrintContents()
  }

  /**
   * Stops the auto scroll that fetchPrintBanners starts.
   */
  override fun onDismiss() {
    mBinding.vpBanners.stopAutoScroll()
  }

  override fun setPresenter(presenter: PrintContract.Presenter) {
    mPresenter = presenter
  }

  /**
   * A host that is not an OnPrintListener, including a null context, fails here with a
   * RuntimeException, so mListener is always set once the fragment is attached.
   */
  override fun onAttach(context: Context?) {
    super.onAttach(context)
    if (context is OnPrintListener) {
      mListener = context
    } else {
      throw RuntimeException("$context must implement OnPrintListener")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    mBinding = FragmentPrintBinding.inflate(inflater, container, false)
    mBinding.fragment = this
    mBannerAdapter = PrintBannerAdapter(mActivity, this)
    // The page gap is given as 5 dp and converted to pixels, so it scales with screen density.
    mBinding.vpBanners.pageMargin = ConvertUtil.dpToPx(mActivity, 5)
    // The adapters live on the fragment, so after the view is recreated the old instances and
    // their data are reused instead of rebuilt; each new list gets its own layout manager.
    if (mProductGroupAdapter == null) {
      mProductGroupAdapter = PrintProductGroupAdapter(mActivity, this)
      mProductGroupAdapter?.setHasStableIds(true)
    }
    mBinding.rvProductGroups.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
    // Each newly created list gets its own snap helper.
    val snapHelper = StartSnapHelper()
    snapHelper.attachToRecyclerView(mBinding.rvProductGroups)
    if (mBinding.rvProductGroups.adapter == null) {
      mBinding.rvProductGroups.adapter = mProductGroupAdapter
    }
    // Only the first view creation makes the orders adapter; every view gets the layout manager
    // and the kept adapter.
    if (mLatestOrderAdapter == null) {
      // The orders adapter gets the common API from the RestClient instance for this activity.
      val restClient = RestClient.getInstance(mActivity)
      val commonAPI = restClient.commonAPI
      mLatestOrderAdapter = OrderListAdapter(mActivity, commonAPI, this)
    }
    mBinding.rvLatestOrders.layoutManager = LinearLayoutManager(mActivity)
    mBinding.rvLatestOrders.adapter = mLatestOrderAdapter
    // A larger new scrollY means the content moved up: old 100, new 140 calls onScrollUp. Equal or
    // smaller values call onScrollDown.
    mBinding.svParent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
      if (oldScrollY < scrollY) {
        mListener?.onScrollUp()
      } else {
        mListener?.onScrollDown()
      }
    })
    return mBinding.root
  }

  /**
   * Reloads on every resume. A result stored by onActivityResult, which Android delivers before
   * onResume, is performed only after that load has been requested.
   */
  override fun onResume() {
    super.onResume()
    mPresenter?.loadPrintContents()
    if (mPresenter?.hasResult() == true) {
      mPresenter?.performResult()
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // Only RESULT_OK results reach the presenter, and every other result goes to the base class.
    if (resultCode == Activity.RESULT_OK) {
      mPresenter?.setResult(requestCode, data)
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun fetchPrintBanners(
    campaign: Campaign,
    extraCampaigns: ArrayList<Campaign>,
    suggestedArticles: ArrayList<SuggestedArticle>,
    isPushEnable: Boolean
  ) {
    // Arriving banner data hides the offline overlay that offline shows.
    mBinding.rlOffline.visibility = View.GONE
    // Initialize Banners
    mBannerAdapter?.setParentViewSize(mBinding.vpBanners.width, mBinding.vpBanners.height)
    mBannerAdapter?.initializeAll(campaign, extraCampaigns, isPushEnable, suggestedArticles)
    // The adapter is attached again on every load, and auto scroll is restarted after onDismiss
    // stopped it.
    mBinding.vpBanners.adapter = mBannerAdapter
    mBannerAdapter?.notifyDataSetChanged()
    mBinding.vpBanners.startAutoScroll()
  }

  override fun fetchCredit(credit: String) {
    // Builds the label, a colon and the credit, so a credit of "5" shows as the label followed by
    // ": 5".
    mBinding.cfbPrintCredit.text = getString(R.string.print_credit) + ": " + credit
  }

  override fun fetchProductGroups(productGroups: ArrayList<ProductGroup>) {
    mProductGroupAdapter?.setProductGroups(productGroups)
    mProductGroupAdapter?.notifyDataSetChanged()
  }

  override fun fetchLatestOrder(latestOrder: ArrayList<Any>) {
    // The orders section shows only with at least one item, and an empty list hides it.
    mBinding.flMyOder.visibility = if (latestOrder.size > 0) View.VISIBLE else View.GONE
    mLatestOrderAdapter?.setItems(latestOrder)
    mLatestOrderAdapter?.notifyDataSetChanged()
  }

  override fun enabledCartIndicator(hasArticles: Boolean) {
    // Tells the host first, then toggles the fragment's own indicator.
    mListener?.onPrintLoadComplete(hasArticles)
    mBinding.vNotificationsIndicator.visibility = if (hasArticles) View.VISIBLE else View.GONE
  }

  override fun offline() {
    mBinding.rlOffline.visibility = View.VISIBLE
  }

  override fun onCampaignClick(
    actionKey: String?,
    key: String
  ) {
    // A null or empty action key opens DynamicContentActivity instead. That activity is started
    // from the activity with request code 1025, so its result goes to the activity's
    // onActivityResult, not this fragment's.
    if (!actionKey.isNullOrEmpty()) {
      val bundle = Bundle()
      bundle.putString("extra_action_key", actionKey)
      bundle.putString("extra_campaign", key)
      (mActivity as TalretorBaseActivity).intentHelper.handleActionKey(
          mActivity,
          bundle
      )
    } else {
      val intent = Intent(mActivity, DynamicContentActivity::class.java)
      intent.putExtra("extra_campaign", key)
      mActivity.startActivityForResult(intent, 1025)
    }
  }

  override fun onPushBannerClick() {
    mPresenter?.openNotificationSettings()
  }

  override fun onArticleClick(
    key: String,
    tripId: Int
  ) {
    // Only the key "voucher" opens VoucherActivity, and any other key opens the trip order for
    // tripId. Both branches are tracked under different event names.
    if (key == "voucher") {
      trackingHelper().trackEvent("button", "print_suggested_voucher")
      startActivity(Intent(mActivity, VoucherActivity::class.java))
    } else {
      trackingHelper().trackEvent("button", "print_suggested_book")
      (mActivity as TalretorBaseActivity).intentHelper.openTripOder(
          mActivity,
          tripId
      )
    }
  }

  override fun onProductGroupClick(productGroup: ProductGroup) {
    // Tracking needs a non-empty key, and a key "x" gives the event "print_product_x". The action
    // key bundle is passed on either way.
    if (!TextUtils.isEmpty(productGroup.key)) {
      trackingHelper().trackEvent("button", String.format("print_product_%s", productGroup.key))
    }
    val bundle = Bundle()
    bundle.putString("extra_action_key", productGroup.actionKey)
    (mActivity as TalretorBaseActivity).intentHelper.handleActionKey(
        mActivity,
        bundle
    )
  }

  fun openShoppingCart() {
    trackingHelper().trackEvent("button", "print_shopping_cart")
    PrintIntentHelper.openShoppingCart(mActivity, 0, false)
  }

  fun openCreditReferral() {
    trackingHelper().trackEvent("button", "print_credit")
    // The click is tracked before this check, so when offline it is recorded but nothing opens.
    if (!NetworkUtil.isOnline(mActivity)) {
      return
    }
    startActivity(Intent(mActivity, ReferralActivity::class.java))
  }

  fun openOrderList() {
    trackingHelper().trackEvent("button", "print_orders")
    val intent = Intent(mActivity, OrderListActivity::class.java)
    startActivity(intent)
  }

  override fun onSummaryClick(orderId: Int) {
    mPresenter?.openLatestOrderSummary(orderId)
  }

  override fun onReorderClick(orderArticleId: Int) {
    trackingHelper().trackEvent("button", "article_reorder")
    mPresenter?.reoderArticle(orderArticleId)
  }

  override fun getIdentifier(): String? {
    return null
  }
}
