/*
 * Caches one currency rate fetched through Retrofit and formats integer prices, held in
 * hundredths, for display. initCurrencyRate supplies the CurrencyRateItem that formattedPrice
 * needs; formattedPrice hands the amount to refinedPrice, which scales it with normalizedPrice and
 * applies the rate only for a non-default currency. A failed fetch gives a fresh CurrencyRateItem
 * without caching it, so a later call retries.
 */
package com.evrolor.common.helpers

import android.content.Context
import com.evrolor.common.R
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.responses.CurrencyRateItem
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToLong
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PriceHelper {
    /**
     * Set only by a successful response; stays null after a failure so the next call fetches
     * again.
     */
    private var currencyRateItem: CurrencyRateItem? = null

    fun initCurrencyRate(iCommonAPI: ICommonAPI, onSuccess: (CurrencyRateItem) -> Unit) {
        // Once a rate is cached, the callback runs at once with no network call; otherwise it runs
        // later from Retrofit's callback.
        if (currencyRateItem != null) {
            onSuccess.invoke(currencyRateItem!!)
        } else {
            iCommonAPI.getUserCurrencyRate().enqueue(object : Callback<CurrencyRateItem> {
                // Failures still call onSuccess, with a default-constructed item, so every path
                // hands the caller a value.
                override fun onFailure(call: Call<CurrencyRateItem>, t: Throwable) {
                    onSuccess.invoke(CurrencyRateItem())
                }

                override fun onResponse(call: Call<CurrencyRateItem>, response: Response<CurrencyRateItem>) {
                    if (response.isSuccessful) {
                        currencyRateItem = response.body()!!
                        onSuccess.invoke(currencyRateItem!!)
                    } else {
                        onSuccess.invoke(CurrencyRateItem())
                    }
                }
            })
        }
    }

    fun formattedPrice(price: Int, currencyItem: CurrencyRateItem, roundedPrice: Boolean = true, context: Context? = null): String {
        // Without a context the free label is skipped, so zero or negative prices are formatted as
        // numbers.
        return if (context != null && price <= 0) {
            context.getString(R.string.main_free)
        } else {
            // The locale decides the number layout and the currency set below decides the symbol,
            // so a non-default currency uses the device locale's layout.
            val numberFormat = NumberFormat.getCurrencyInstance(
                    if (currencyItem.isDefaultCurrency()) {
                        CurrencyRateItem.DEFAULT_LOCALE
                    } else {
                        Locale.getDefault()
                    })
            numberFormat.currency = Currency.getInstance(currencyItem.code)
            numberFormat.format(refinedPrice(price, currencyItem, roundedPrice))
        }
    }

    /**
     * Fixes roundedPrice to true so callers can pass a context without naming the flag.
     */
    fun formattedPrice(price: Int, currencyItem: CurrencyRateItem, context: Context? = null): String {
        return formattedPrice(price, currencyItem, true, context)
    }

    fun refinedPrice(price: Int, currencyItem: CurrencyRateItem, roundedPrice: Boolean = true): Double {
        return when {
            // The default currency is only scaled, never multiplied by the rate or rounded.
            currencyItem.isDefaultCurrency() -> normalizedPrice(price)
            // Converted prices round to a whole unit and, unless that is zero, subtract 0.01, so
            // 10.00 at rate 1.26 gives 12.6, then 13, then 12.99.
            roundedPrice -> (normalizedPrice(price) * currencyItem.value).roundToLong()
                    .let { if (it == 0L) 0.0 else it - 0.01 }
            else -> normalizedPrice(price) * currencyItem.value
        }
    }

    /**
     * Prices are integers in hundredths, so 1299 gives 12.99.
     */
    fun normalizedPrice(price: Int) = price.toDouble() / 100
}
