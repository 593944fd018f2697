/*
 * Lists shipping types keyed by an integer id, and each constant supplies its own tracking flag,
 * icon, name, emoji and suffix resources. Gson matches the JSON id through the SerializedName
 * strings, each equal to the constant's value. UNSELECTED returns null for every nullable
 * property, so display code must check them before use.
 */
package print.model

import app.resources3.DrawableIds
import app.resources6.StringIds
import com.google.gson.annotations.SerializedName

enum class ShippingType(val value: Int) {
    @SerializedName("0")
    UNSELECTED(0) {
        override val tracked = false
        override val icon: Int? = null
        override val shippingName: Int? = null
        override val emoji: String? = null
        override val suffix: Int? = null
        override val suffixIcon: Int? = null
    },

    @SerializedName("1")
    STANDARD(1) {
        override val tracked = false
        override val icon = DrawableIds.ic_standard_shipping
        override val shippingName = StringIds.book_shipping_standard
        override val emoji = "\uD83D\uDC0C" // snail
        // STANDARD is untracked but still shows icon_tracked_v2 as its suffix icon next to the
        // not-included suffix text.
        override val suffix = StringIds.order_tracking_not_included
        override val suffixIcon = DrawableIds.icon_tracked_v2
    },

    @SerializedName("2")
    TRACKED(2) {
        override val tracked = true
        override val icon = DrawableIds.ic_tracked_shipping
        override val shippingName = StringIds.book_shipping_option1
        // The code point lies above 0xFFFF, so Character.toChars returns two chars, a surrogate
        // pair, and the String is built from both.
        override val emoji = String(Character.toChars(0x1F3CE)) // race car
        override val suffix = StringIds.book_shipping_most_popular
        override val suffixIcon = DrawableIds.icon_star_streamline_v2
    },

    @SerializedName("3")
    EXPRESS(3) {
        override val tracked = true
        override val icon = DrawableIds.ic_express_shipping
        override val shippingName = StringIds.book_shipping_option2
        override val emoji = "\uD83D\uDE80" // rocket
        override val suffix = StringIds.book_shipping_fastest
        override val suffixIcon = DrawableIds.icon_lightning_v2
    },

    @SerializedName("4")
    STANDARD_TRACKED(4) {
        override val tracked = true
        override val icon = DrawableIds.ic_tracked_shipping
        // This reuses the STANDARD name string, so the two types differ only by tracked, icon,
        // emoji and the missing suffix.
        override val shippingName = StringIds.book_shipping_standard
        override val emoji = "\uD83C\uDFCE\uFE0F"
        override val suffix: Int? = null
        override val suffixIcon: Int? = null
    };

    /** Whether this shipping option includes a tracking number. */
    abstract val tracked: Boolean
    /**
     * Drawable resource id. It is nullable only because UNSELECTED has none.
     */
    abstract val icon: Int?
    abstract val shippingName: Int?

    abstract val suffix: Int?
    abstract val suffixIcon: Int?

    /** Representative emoji */
    abstract val emoji: String?
}
