/*
 * Loads the print screen's content from the server, passes it to the print view, and opens related
 * screens such as the system notification settings and an order summary. loadPrintContents makes
 * one asynchronous call. On success it stores the campaign key, fetches a currency rate for the
 * referral credit, and hands banners, product groups, cart state and the latest order to the view.
 * Each callback checks that the view is still active before updating it. The context is read
 * through a weak reference, so calls made after it is cleared do nothing. setResult stores a
 * request code and an Intent, and performResult clears them again.
 */
package com.evrolor.talretor.ui.print

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.evrolor.common.base.BaseActivity
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.utils.CampaignSingleton
import com.evrolor.talretor.activities.TalretorBaseActivity
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.network.model.response.PrintResponse
import com.evrolor.print.network.IPrintAPI
import com.evrolor.print.ui.summary.OrderSummaryActivity
import com.evrolor.print.utils.ShoppingUtils

import androidx.core.app.NotificationManagerCompat

import java.lang.ref.WeakReference

import java8.util.stream.StreamSupport

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrintPresenter(val activity: TalretorBaseActivity,
                     val taskView: PrintContract.View) :
        PrintContract.Presenter {

    /**
     * Stored result; hasResult is true only while the request code is above zero and this Intent
     * is non-null.
     */
    private var mData: Intent? = null
    private var mRequestCode: Int = 0
    /**
     * Built on first use, which is the first successful load that reaches the currency-rate step.
     */
    private val iCommonAPI by lazy { activity.provideApp().retrofit().create(ICommonAPI::class.java) }
    private val mContext: WeakReference<Context> = WeakReference(activity)

    init {
        // Registers itself with the view as soon as the presenter is constructed.
        taskView.setPresenter(this)
    }

    override fun start() {

    }

    override fun loadPrintContents() {
        val context: Context? = mContext.get()
        // A null context makes this test false, so flow goes to the else branch, where
        // context?.let also skips and nothing runs; only a live context that is offline shows the
        // offline state.
        if (context?.let { NetworkUtil.isOnline(it) } == false) {
            taskView.offline()
        } else context?.let {
            val talretorAPI = RestClient.getInstance(it).talretorAPI
            talretorAPI.print.enqueue(object : Callback<PrintResponse?> {
                override fun onResponse(call: Call<PrintResponse?>,
                                        response: Response<PrintResponse?>) {
                    if (response.isSuccessful) {
                        val data = response.body()

                        if (data != null) {

                            // Runs before the isActive check, so the campaign is recorded even
                            // when the view is no longer active.
                            CampaignSingleton.getInstance().setCampaign(data.campaign.key)

                            if (!taskView.isActive()) {
                                return
                            }

                            // The rate arrives asynchronously, so the view's state is checked
                            // again inside the callback.
                            PriceHelper.initCurrencyRate(iCommonAPI, {
                                if (taskView.isActive())
                                taskView.fetchCredit(PriceHelper.formattedPrice(data.referralCredits, it, false))
                        })

                            taskView.fetchPrintBanners(data.campaign, data.extraCampaigns, data.suggestedArticles, NotificationManagerCompat.from(context).areNotificationsEnabled())

                            taskView.fetchProductGroups(data.productGroups)

                            taskView.enabledCartIndicator(data.hasArticles)

                            // A flat list of the order followed by each of its articles; for
                            // example, an order with two articles gives three entries, and with no
                            // latest order an empty list is still sent.
                            val orderArticles = ArrayList<Any>()

                            if (data.latestOrder != null) {
                                orderArticles.add(data.latestOrder)

                                StreamSupport.stream(data.latestOrder.articles).forEach({ article ->
                                    orderArticles.add(article)
                                })
                            }

                            taskView.fetchLatestOrder(orderArticles)
                        }
                    } else if (taskView.isActive()) {
                        taskView.offline()
                    }
                }

                override fun onFailure(call: Call<PrintResponse?>, throwable: Throwable) {
                    if (taskView.isActive()) {
                        taskView.offline()
                    }
                }
            })
        }
    }

    override fun openNotificationSettings() {
        val context: Context? = mContext.get()
        context?.let {
            val intent = Intent()
            // N_MR1 is API 25, so API 26 and up use the package extra, API 21 to 25 pass the
            // package and uid, and older versions open the app's details page through a package:
            // URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            } else {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + context.packageName)
            }
            context.startActivity(intent)
        }
    }

    override fun openLatestOrderSummary(orderId: Int) {
        val context: Context? = mContext.get()
        context?.let {
            val intent = Intent(context, OrderSummaryActivity::class.java)
            intent.putExtra("extra_order_id", orderId)
            context.startActivity(intent)
        }
    }

    override fun reoderArticle(orderArticleId: Int) {
        // A new IPrintAPI is created from the app's Retrofit on each call, and the activity must
        // also be a BaseActivity or the cast throws.
        ShoppingUtils.reorderArticle(activity.provideApp().retrofit().create(IPrintAPI::class.java),
                activity as BaseActivity,
                orderArticleId,
                false)
    }

    override fun setResult(requestCode: Int, data: Intent?) {
        mRequestCode = requestCode
        mData = data
    }

    override fun hasResult(): Boolean {
        return mRequestCode > 0 && mData != null
    }

    override fun performResult() {
        // Resets the code to 0 and the data to null, so hasResult returns false afterwards.
        setResult(0, null)
    }
}
