/*
 * Helpers for the shopping flow: they build order summary rows from articles, map a shipping type
 * and price to string resources, and re-order an article. getShippingDetails picks the name and
 * description resources by type id and takes its icon from getShippingIcon. reorderArticle posts
 * the reorder and, if it succeeds while the activity is still active, opens ShoppingActivity.
 */
package com.evrolor.print.utils

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import com.evrolor.common.base.BaseActivity
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.responses.CurrencyRateItem
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.print.R
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.customs.OrderSummaryItem
import com.evrolor.print.network.IPrintAPI
import com.evrolor.print.ui.shopping.ShoppingActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ShoppingUtils {

    fun getOrderSummaryItem(context: Context, article: OrderArticle, currencyRateItem: CurrencyRateItem): OrderSummaryItem? {
        // Skip draft articles
        if (article.isDraft)
            return null

        // Built in code with no attribute set, so only the fields set below are filled.
        val orderSummaryItem = OrderSummaryItem(context, null)

        val articleTitle = article.title
        // Example: quantity 3 with title "Book" gives "3 x Book"; a quantity of 1 or less shows
        // the title alone.
        orderSummaryItem.title = if (article.quantity > 1)
            "${article.quantity} x $articleTitle"
        else
            articleTitle

        orderSummaryItem.subtitle = article.subTitle
        // Shows the line total, unit price times quantity, converted with the given currency rate.
        orderSummaryItem.price = PriceHelper.formattedPrice(article.quantity * article.price, currencyRateItem, context)
        orderSummaryItem.icon = article.icon

        return orderSummaryItem
    }

    @StringRes
    private fun getShippingIcon(shippingTypeId: Int, shippingPrice: Int): Int {
        // A zero price wins over the type, so type 2 at price 0 gets the free icon; an unknown
        // type with a non-zero price gives 0.
        return when {
            shippingPrice == 0 -> R.string.icon_ship_free
            else -> when (shippingTypeId) {
                1 -> R.string.icon_ship_standard
                2 -> R.string.icon_ship_plane
                3 -> R.string.icon_ship_rocket
                else -> 0
            }
        }
    }

    fun getShippingDetails(shippingTypeId: Int, shippingPrice: Int): ShippingDetails? {
        // Only type ids 1 to 3 give details; any other id returns null.
        return when (shippingTypeId) {
            1 -> ShippingDetails(
                            R.string.book_shipping_standard,
                            getShippingIcon(shippingTypeId, shippingPrice),
                            R.string.book_shipping_option2_description
                        )
            2 -> ShippingDetails(
                            R.string.book_shipping_option1,
                            getShippingIcon(shippingTypeId, shippingPrice),
                            R.string.book_shipping_option1_description
                        )
            3 -> ShippingDetails(
                            R.string.book_shipping_option2,
                            getShippingIcon(shippingTypeId, shippingPrice),
                            R.string.book_shipping_option1_description
                        )
            else -> null
        }
    }

    fun reorderArticle(iPrintAPI: IPrintAPI, activity: BaseActivity, orderArticleId: Int, isFinishAct: Boolean) {
        iPrintAPI.postArticleReOrder(orderArticleId).enqueue(object : Callback<EmptyResponse> {
            override fun onResponse(call: Call<EmptyResponse>?, response: Response<EmptyResponse>) {
                // All three checks must pass, including a non-null body; otherwise nothing
                // happens.
                if (activity.isActive && response.isSuccessful && response.body() != null) {
                    val intent = Intent(activity, ShoppingActivity::class.java)
                    activity.startActivity(intent)
                    // When set, the calling screen is closed after ShoppingActivity starts, so
                    // Back does not return to it.
                    if (isFinishAct)
                        activity.finish()
                }
            }

            // Network failures are ignored and the user sees no feedback.
            override fun onFailure(call: Call<EmptyResponse>?, t: Throwable?) {
            }
        })
    }


    /**
     * Three string resource ids; icon may be 0 when the type has no icon.
     */
    data class ShippingDetails(
        @StringRes val name: Int,
        @StringRes val icon: Int,
        @StringRes val desc: Int
    )
}
