/*
 * Gson-exposed currency code and rate; built with no arguments it is EUR at rate 1.0.
 */
package com.evrolor.common.network.responses

import com.google.gson.annotations.Expose
import java.util.Locale

data class CurrencyRateItem(
    @Expose
    val code: String = DEFAULT_CURRENCY,
    @Expose
    val value: Double = 1.0
) {

    companion object {
        const val DEFAULT_CURRENCY = "EUR"
        val DEFAULT_LOCALE = Locale("de", "AT")
    }

    /**
     * Exact, case-sensitive match, so "eur" is not the default.
     */
    fun isDefaultCurrency() = DEFAULT_CURRENCY == code
}
