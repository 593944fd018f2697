/*
 * Shows the order summary step of the shopping flow: prices, shipping option, delivery address,
 * ordered articles and photo upload progress. Order data comes from the host ShoppingActivity's
 * ShoppingPresenter. Each price is formatted only after PriceHelper.initCurrencyRate hands back a
 * currency item. Upload counts arrive three ways: saved counts when the view is created, a
 * broadcast while the fragment is resumed, and the result of PhotoUploadActivity. All three go
 * through updateUpload, which decides whether the footer places the order or opens the upload
 * details.
 */
package com.evrolor.print.ui.shopping

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrolor.common.base.BaseFragment
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.responses.CurrencyRateItem
import com.evrolor.print.R
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.network.responses.Address
import com.evrolor.print.network.responses.OrderResponse
import com.evrolor.print.ui.PhotoUploadActivity
import com.evrolor.print.utils.BookUtils
import com.evrolor.print.utils.ShoppingUtils

import kotlinx.android.synthetic.main.fragment_summary.*

import java.util.ArrayList

class SummaryFragment : BaseFragment() {
    /**
     * Last counts given to updateUpload; onUploadingDetail passes them on to PhotoUploadActivity.
     */
    private var total = 0
    private var uploaded = 0

    /**
     * Resolved on first use, so mActivity must be a ShoppingActivity by then, or the cast throws
     * ClassCastException.
     */
    private val presenter: ShoppingPresenter by lazy {
        return@lazy (mActivity as ShoppingActivity).presenter
    }

    companion object {
        fun newInstance(): SummaryFragment {
            return SummaryFragment()
        }
    }

    override val identifier: String?
        get() = "OrderSummary"

    /**
     * Intents that arrive while the fragment is not active are dropped, so no view is touched;
     * missing extras read as 0.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!this@SummaryFragment.isActive()) {
                return
            }

            if ("action_uploaded_picture" == intent.action) {
                val total = intent.getIntExtra("extra_picture_total_count", 0)
                val uploaded = intent.getIntExtra("extra_picture_uploaded_count", 0)
                updateUpload(total, uploaded)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared here; updateUpload on the next line sets it again from the current upload state.
        presenter.onNextAction = null

        // Seeds the progress display from stored counts, so it is filled in before any broadcast
        // arrives.
        updateUpload(commonSpManager().totalHighResNumber, commonSpManager().completedHighResNumber)
        inc_progress.background.setColorFilter(ContextCompat.getColor(mActivity, R.color.purple_loading), PorterDuff.Mode.SRC_IN)
        inc_progress.findViewById<ProgressBar>(R.id.pb_progress).progressDrawable.setColorFilter(Color.WHITE,PorterDuff.Mode.SRC_IN)
        // The subtotal shows the pre-discount price struck through; fetchOrderSummary makes it
        // visible only when a discount applies.
        tv_book_summary_subtotal.paintFlags = tv_book_summary_subtotal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        presenter.title = getString(R.string.book_navigation_summary)
        presenter.step = 3
        // The callback checks isActive first, since the order may arrive after the fragment has
        // lost its views.
        presenter.getOrder { orderResponse, currencyItem ->
            if (!isActive()) {
                return@getOrder
            }

            fetchOrderSummary(orderResponse)
            if (orderResponse.isShipping) {
                fillAddress(orderResponse.address)
            }
            val disclaimers = StringBuilder()
            disclaimers.append(orderResponse.priceInfo)
            // For a non-default currency, the disclaimer also states the price actually charged,
            // billedPrice, formatted with a freshly built CurrencyRateItem rather than the
            // callback's currency item.
            if (!currencyItem.isDefaultCurrency) {
                disclaimers.append(" " + getString(R.string.shopping_cart_currency_warning))
                disclaimers.append(" " + getString(R.string.shopping_cart_real_price_charged, PriceHelper.formattedPrice(orderResponse.billedPrice, CurrencyRateItem(), mActivity)))
            }
            tv_book_summary_disclaimer_vat.text = disclaimers
            // Writes the same shipping name, icon and description views as fetchOrderSummary from
            // the same response fields, and sets the shipping price in its own currency callback.
            fillShipping(orderResponse.shippingTypeId, orderResponse.shippingMinDays, orderResponse.shippingMaxDays, orderResponse.shippingPrice)
            // Articles come from presenter.orderResponse, not the callback argument; when that is
            // null, no article rows are added.
            presenter.orderResponse?.let {
                fillArticles(it.articles)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // listen for picture upload progress
        val filter = IntentFilter()
        filter.addAction("action_uploaded_picture")
        // Registered on the activity, and paired with the unregister call in onPause.
        mActivity.registerReceiver(broadcastReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        // stop listening for picture upload progress
        try{
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that case is caught and logged.
            mActivity.unregisterReceiver(broadcastReceiver)
        }catch(e : IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Results from PhotoUploadActivity
     * @param requestCode integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * @param resultCode integer result code returned by the child activity through its setResult().
     * @param data An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK updates the counts, and then data must be non-null, or the !! throws.
        if (resultCode == Activity.RESULT_OK) {
            val total = data!!.getIntExtra("extra_picture_total_count", 0)
            val uploaded = data.getIntExtra("extra_picture_uploaded_count", 0)
            updateUpload(total, uploaded)
        }
    }

    private fun fetchOrderSummary(response: OrderResponse) {
        // Text updates wait for the currency callback, while the visibility changes below run at
        // once.
        PriceHelper.initCurrencyRate((mActivity as ShoppingActivity).iCommonAPI) { currencyItem ->
            tv_book_summary_subtotal.text = PriceHelper.formattedPrice(response.totalPrice, currencyItem, mActivity)
            // if a discount is applied on the total price, the billed price is the one after applying discount
            tv_book_summary_total.text = PriceHelper.formattedPrice(if (response.discountPrice > 0) response.billedPrice else response.totalPrice, currencyItem, mActivity)
            osi_shipping.setPrice(PriceHelper.formattedPrice(response.shippingPrice, currencyItem, mActivity))
            // Example: with discountPrice 0, the total views show totalPrice and the subtotal is
            // hidden. With discountPrice 500, the struck-through subtotal shows totalPrice and
            // both total views show billedPrice.
            tv_billed_price.text = PriceHelper.formattedPrice(if (response.discountPrice > 0) response.billedPrice else response.totalPrice, currencyItem, mActivity)
        }

        group_shipping.visibility = if (response.isShipping) View.VISIBLE else View.GONE

        // the original price is only shown when a discount is applied
        tv_book_summary_subtotal.visibility = if (response.discountPrice > 0) View.VISIBLE else View.GONE

        val shippingMinDays = response.shippingMinDays
        val shippingMaxDays = response.shippingMaxDays
        val shippingDetails = ShoppingUtils.getShippingDetails(response.shippingTypeId, response.shippingPrice)
        // An unknown shipping type gives null, and the shipping views keep whatever text they had.
        if (shippingDetails != null) {
            tv_book_summary_shipping_name.setText(shippingDetails.name)
            osi_shipping.setTitle(getString(shippingDetails.name))
            tv_book_summary_shipping_desc1.text = getString(shippingDetails.desc, shippingMinDays, shippingMaxDays)
            ctv_book_summary_shipping_icon.setText(shippingDetails.icon)
            osi_shipping.setIcon(getString(shippingDetails.icon))
        }

        tv_shipping_info.text = BookUtils.formatDeliveryEstimateDates(mActivity, response.shippingMinDate, response.shippingMaxDate)
    }

    @SuppressLint("SetTextI18n")
    private fun updateUpload(total: Int, uploaded: Int) {
        // Whether an upload is running comes from presenter.isUploadNeeded, not from the counts;
        // the counts only drive the progress display.
        val isUploading = presenter.isUploadNeeded
        this.total = total
        this.uploaded = uploaded

        // While uploading, the presenter has no next action and the footer opens the upload
        // details instead of ordering.
        presenter.onNextAction = if (isUploading) {
            null
        } else {
            { onOrderClick() }
        }

        ll_book_summary_footer.setOnClickListener {
            if (isUploading) {
                onUploadingDetail()
            } else {
                onOrderClick()
            }
        }

        // max is set before progress because ProgressBar clamps progress to max. Example: total 10
        // and uploaded 4 show "4/10" and a bar at 40%.
        inc_progress.findViewById<ProgressBar>(R.id.pb_progress).max = this.total
        inc_progress.findViewById<TextView>(R.id.tv_progress_status).text = "$uploaded/$total"
        inc_progress.findViewById<ProgressBar>(R.id.pb_progress).progress = this.uploaded

        ll_progress_status.visibility = if (isUploading) View.VISIBLE else View.GONE
        // The disabled color marks that ordering is not yet possible.
        ll_book_summary_footer.setBackgroundColor(ContextCompat.getColor(mActivity, if (isUploading) R.color.disabled_color else R.color.primary))
    }

    private fun fillAddress(address: Address?) {
        // A null address leaves the address views unchanged.
        if (address != null) {
            tv_address_recipient_name.text = address.recipientName
            tv_address_details_01.text = address.address1 + ", " + address.address2
            tv_address_details_02.text = address.city + ", " + address.postalCode
            tv_address_country.text = address.countryCode
        }
    }

    private fun fillArticles(articles: ArrayList<OrderArticle>) {
        // Article rows are appended to whatever children the container already has; it is not
        // cleared here.
        PriceHelper.initCurrencyRate((mActivity as ShoppingActivity).iCommonAPI) { currencyItem ->
            for (article in articles) {
                val articleView = ShoppingUtils.getOrderSummaryItem(mActivity, article, currencyItem)
                // Articles for which ShoppingUtils returns no view are skipped.
                if (articleView != null) {
                    ll_book_summary_articles.addView(articleView)
                }
            }
        }

    }


    private fun fillShipping(shippingTypeId: Int, minDays: Int, maxDays: Int, price: Int) {
        val shippingDetails = ShoppingUtils.getShippingDetails(shippingTypeId, price)
        if (shippingDetails != null) {
            tv_book_summary_shipping_name.setText(shippingDetails.name)
            osi_shipping.setTitle(getString(shippingDetails.name))
            osi_shipping.setIcon(getString(shippingDetails.icon))
            ctv_book_summary_shipping_icon.setText(shippingDetails.icon)
            tv_book_summary_shipping_desc1.text = getString(shippingDetails.desc, minDays, maxDays)
        }

        // The shipping price is formatted only once the currency item arrives, after the labels
        // above are already set.
        PriceHelper.initCurrencyRate((mActivity as ShoppingActivity).iCommonAPI) { currencyItem ->
            osi_shipping.setPrice(PriceHelper.formattedPrice(price, currencyItem, mActivity))
        }
    }

    private fun onOrderClick() {
        // The tap is tracked even when no order is loaded, in which case nothing is placed.
        trackingHelper().trackEvent("button", "place_order")
        val orderResponse = presenter.orderResponse
        if (orderResponse != null) {
            val finalPrice = orderResponse.billedPrice
            // Example: billedPrice 1999 calls placeOrder; 0 or less calls placeFreeOrder.
            if (finalPrice > 0) {
                presenter.placeOrder()
            } else {
                presenter.placeFreeOrder()
            }
        }
    }

    private fun onUploadingDetail() {
        // Passes the current counts with request code 0; PhotoUploadActivity's result comes back
        // through onActivityResult, which refreshes the counts.
        val callIntent = Intent(mActivity, PhotoUploadActivity::class.java)
        callIntent.putExtra("extra_picture_total_count", total)
        callIntent.putExtra("extra_picture_uploaded_count", uploaded)
        startActivityForResult(callIntent, 0)
    }

}// Needs empty constructor
