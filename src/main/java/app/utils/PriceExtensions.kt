/*
 * Turns a cents-based Price into display text or a zero check by converting its value with
 * PriceFormatter.centsToUnits and passing the Price's currency along.
 */
package app.utils

import android.content.Context
import com.evrolor.common.bean.Price
import java.util.Locale

fun Price.formatPrice(context: Context, showFree: Boolean = false, withoutDecimals: Boolean = false,
                      withPlusSign: Boolean = false, locale: Locale? = null) =
        PriceFormatter.formatPrice(context = context,
                price = PriceFormatter.centsToUnits(value),
                currencyCode = currency,
                showFree = showFree,
                withoutDecimals = withoutDecimals,
                withPlusSign = withPlusSign,
                locale = locale)

/**
 * Negates after converting, so a value of 500 is formatted as -5.0 units. showFree is not passed
 * here.
 */
fun Price.formatNegativePrice(context: Context, locale: Locale? = null) =
        PriceFormatter.formatPrice(context = context, price = -PriceFormatter.centsToUnits(value),
                currencyCode = currency, locale = locale)

/**
 * True only when value is 0, because any nonzero cents count converts to a nonzero Double.
 */
fun Price.isFree() = PriceFormatter.centsToUnits(value) == 0.0
