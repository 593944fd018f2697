/*
 * Links a print screen view with its presenter. The presenter loads the screen's content and
 * returns it through the view's fetch callbacks, or calls offline. The view hands activity
 * results, the notification banner and order clicks back to the presenter.
 */
package com.evrolor.talretor.ui.print

import android.content.Intent
import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.print.beans.Campaign
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.beans.SuggestedArticle

interface PrintContract {

  interface View : BaseView<Presenter> {
    fun fetchPrintBanners(
        campaign: Campaign,
        extraCampaigns: ArrayList<Campaign>,
        suggestedArticles: ArrayList<SuggestedArticle>,
        isPushEnable: Boolean
    )

    fun fetchCredit(credit: String)
    fun fetchProductGroups(productGroups: ArrayList<ProductGroup>)
    fun fetchLatestOrder(latestOrder: ArrayList<Any>)
    fun enabledCartIndicator(hasArticles: Boolean)
    fun offline()
  }

  interface Presenter : BasePresenter {
    fun loadPrintContents()
    fun openNotificationSettings()
    fun performResult()
    fun hasResult(): Boolean
    /**
     * The fragment calls this only for RESULT_OK results, then checks hasResult and calls
     * performResult on its next resume.
     */
    fun setResult(
      requestCode: Int,
      data: Intent?
    )

    fun openLatestOrderSummary(orderId: Int)
    fun reoderArticle(orderArticleId: Int)
  }
}
