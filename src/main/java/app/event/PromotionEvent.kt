/*
 * Promotion events; the offer case pairs a string resource title with percentage text.
 */
package app.event

import androidx.annotation.StringRes

sealed class PromotionEvent {
    data class ShowPromotionalOffer(
        @StringRes val titleRes: Int,
        val percentage: String
    ) : PromotionEvent()
}
