/*
 * Loads info for one article kind and feeds it to the activity, then turns its prices into sorted
 * display rows. loadInfo picks one of three asynchronous requests by filterType. A successful
 * response goes first to the matching activity fetch method. Then bindPrices or
 * bindCalendarProducts waits on PriceHelper.initCurrencyRate before handing the rows to
 * activity.fetchPrices. filterType must be assigned before loadInfo runs.
 */
package com.evrolor.print.ui.article.info

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ICommonAPI
import com.evrolor.print.beans.ArticlePrice
import com.evrolor.print.beans.CalendarProduct
import com.evrolor.print.network.responses.ArticleInfoResponse
import com.evrolor.print.network.responses.BookInfoResponse
import com.evrolor.print.network.responses.CalendarInfoResponse
import com.evrolor.print.network.responses.PolaroidInfoResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleInfoPresenter(private val activity: ArticleInfoActivity) {
    /**
     * Built from the activity's Retrofit instance on first use, which is the first price binding.
     */
    private val iCommonAPI: ICommonAPI by lazy { activity.retrofit.create(ICommonAPI::class.java) }
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so callers set it
     * before calling loadInfo.
     */
    lateinit var filterType:ArticleInfoFilterType

    fun loadInfo() {
        // Each branch only enqueues its call and returns. The activity is updated later, inside
        // the Retrofit callbacks.
        when (filterType) {
            ArticleInfoFilterType.TYPE_BOOK -> activity.iPrintAPI.getArticleBookInfo().enqueue(object : Callback<BookInfoResponse> {
                override fun onFailure(call: Call<BookInfoResponse>?, t: Throwable?) {}
                override fun onResponse(call: Call<BookInfoResponse>, response: Response<BookInfoResponse>) {
                    if (response.isSuccessful) {
                        val bookInfo = response.body()!!
                        // The activity receives the article info before the price rows. Those rows
                        // arrive only after a second asynchronous step in bindPrices.
                        activity.fetchBookInfo(bookInfo)
                        bindPrices(bookInfo.prices)
                    }
                }
            })
            ArticleInfoFilterType.TYPE_POLAROID -> activity.iPrintAPI.getArticlePolaroidInfo().enqueue(object : Callback<PolaroidInfoResponse> {
                override fun onFailure(call: Call<PolaroidInfoResponse>?, t: Throwable?) {}
                override fun onResponse(call: Call<PolaroidInfoResponse>, response: Response<PolaroidInfoResponse>) {
                    if (response.isSuccessful) {
                        val polaroidInfoResponse = response.body()!!
                        activity.fetchPolaroidInfo(polaroidInfoResponse)
                        bindPrices(polaroidInfoResponse.prices)
                    }
                }
            })
            ArticleInfoFilterType.TYPE_CALENDAR -> activity.iPrintAPI.getCalendarInfo().enqueue(object : Callback<CalendarInfoResponse> {
                override fun onFailure(call: Call<CalendarInfoResponse>, t: Throwable) {}
                override fun onResponse(call: Call<CalendarInfoResponse>, response: Response<CalendarInfoResponse>) {
                    if (response.isSuccessful) {
                        val calendarInfoResponse = response.body()!!
                        activity.fetchCalendarInfo(calendarInfoResponse)
                        // Calendars are priced per product rather than per page count, so they go
                        // through bindCalendarProducts instead of bindPrices.
                        bindCalendarProducts(calendarInfoResponse.products)
                    }
                }
            })
        }
    }

    /**
     * Rows are sorted ascending by raw price, so prices 20 and 12 put the 12 row first. The page
     * count becomes the label text.
     */
    private fun bindPrices(prices: List<ArticleInfoResponse.Price>) {
        // The rows are built inside this callback. fetchPrices therefore runs only when
        // initCurrencyRate invokes it, together with whether the default currency applies.
        PriceHelper.initCurrencyRate(iCommonAPI) { currencyItem ->
            activity.fetchPrices(prices.sortedBy { it.price }.map {
                ArticlePrice(
                    page = SpannableString(it.pages.toString()),
                    price = PriceHelper.formattedPrice(
                        defaultPrice = it.price,
                        currencyItem = currencyItem
                    )
                )
            }, currencyItem.isDefaultCurrency)
        }
    }

    /**
     * Rows are ordered by basePrice and labelled with the product title and size, not a page
     * count.
     */
    private fun bindCalendarProducts(products: List<CalendarProduct>) {
        PriceHelper.initCurrencyRate(iCommonAPI) { currencyItem ->
            activity.fetchPrices(products.sortedBy { it.basePrice }.map {
                ArticlePrice(
                    page = refinedLabel(it.title, it.size),
                    price = PriceHelper.formattedPrice(
                        defaultPrice = it.basePrice,
                        currencyItem = currencyItem
                    )
                )
            }, currencyItem.isDefaultCurrency)
        }
    }

    // Bold title on the first line, optional size in normal style on the second.
    private fun refinedLabel(title: String, size: String?): SpannableString {
        // An empty size counts as absent, so no span is set over a zero-length range. The text
        // then ends in a bare newline.
        val optSize = if (size.isNullOrEmpty()) null else size

        // With title "Wall" and size "A4", the text is "Wall\nA4". Bold covers 0 to 4. Normal
        // covers 5 to 7, skipping the newline at index 4.
        SpannableString("$title\n${optSize ?: ""}").apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            optSize?.let {
                setSpan(
                    StyleSpan(Typeface.NORMAL),
                    title.length + 1,
                    title.length + 1 + it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // This return leaves refinedLabel itself, not just the apply block, handing back the
            // styled string.
            return this
        }
    }

}
