/*
 * Describes one shipping choice and maps its numeric type to string resource ids for an icon, a
 * name and a description, with 0 for any type outside the three constants. Identity rests on the
 * type id alone, not on days, dates or price.
 */
package com.evrolor.print.beans

import androidx.annotation.StringRes
import com.evrolor.print.R

data class ShippingOption(
    val shippingTypeId: Int,
    val minDays: Int,
    val maxDays: Int,
    val minDate: Long,
    val maxDate: Long,
    val price: Int
) {
    private fun isFree(): Boolean {
        return price == 0
    }

    /**
     * A zero price takes precedence over the type: type 3 with price 0 gives icon_ship_free, not
     * the rocket icon.
     */
    @get:StringRes
    val icon: Int
        get() = if (isFree()) {
            R.string.icon_ship_free
        } else {
            when (shippingTypeId) {
                TYPE_STANDARD -> R.string.icon_ship_standard
                TYPE_TRACKED -> R.string.icon_ship_plane
                TYPE_EXPRESS -> R.string.icon_ship_rocket
                else -> 0
            }
        }

    @get:StringRes
    val name: Int
        get() = when(shippingTypeId) {
            TYPE_STANDARD -> R.string.book_shipping_standard
            TYPE_TRACKED -> R.string.book_shipping_option1
            TYPE_EXPRESS -> R.string.book_shipping_option2
            else -> 0
        }

    @get:StringRes
    val desc: Int
        get() = when(shippingTypeId) {
            TYPE_STANDARD -> R.string.book_shipping_option2_description
            TYPE_TRACKED -> R.string.book_shipping_option1_description
            TYPE_EXPRESS -> R.string.book_shipping_option1_description
            else -> 0
        }

    /**
     * Equals and hashCode both use only shippingTypeId, so two options of the same type but
     * different prices or dates are equal and collapse in sets.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ShippingOption) {
            shippingTypeId == other.shippingTypeId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return shippingTypeId
    }

    companion object {
        const val TYPE_STANDARD = 1
        const val TYPE_TRACKED = 2
        const val TYPE_EXPRESS = 3
    }
}
