/*
 * Formats amounts already given in currency units as localized currency text, with an optional
 * free label for zero. Callers convert cents with centsToUnits first.
 */
package app.utils

import android.content.Context
import app.res.StringResources
import com.evrolor.common.bean.Price
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {

    private val EMPTY_PRICE = Price("", 0)
    /**
     * Returns the same shared Price instance on every access.
     */
    val emptyPrice: Price
        get() = EMPTY_PRICE

    fun formatPrice(
        context: Context,
        price: Double,
        currencyCode: String,
        showFree: Boolean = false,
        withoutDecimals: Boolean = false,
        withPlusSign: Boolean = false,
        locale: Locale? = null
    ) = when {
        showFree && price == 0.0 -> context.getString(StringResources.main_free)
        // Falls back to the default locale's currency format when no locale is given
        else -> (locale?.let { NumberFormat.getCurrencyInstance(it) } ?: NumberFormat.getCurrencyInstance()).apply {
            // Currency.getInstance throws IllegalArgumentException when currencyCode is not a
            // valid ISO 4217 code.
            this.currency = Currency.getInstance(currencyCode)
            if (this is DecimalFormat) {
                // Only the minimum is lowered and the maximum stays at the currency's digits. For
                // example, 19.0 prints without decimals, while 19.5 still shows one decimal.
                if (withoutDecimals) minimumFractionDigits = 0
                if (withPlusSign) positivePrefix = "+$positivePrefix"
            }
        }.format(price)
    }

    fun centsToUnits(price: Int): Double = price.toDouble() / 100

}
