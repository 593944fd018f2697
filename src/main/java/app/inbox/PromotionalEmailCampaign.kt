/*
 * Inbox banner that invites the user to opt in to promotional emails. Its title, subtitle, colours
 * and background drawable are all resolved from resources once, in the constructor, and the
 * drawable is picked from the offer's percentage. A tap sends a shop_banner tracking event with
 * type PromotionalEmails and then runs the callback given by the caller.
 */
package app.inbox

import android.content.Context
import androidx.core.content.ContextCompat
import analytics.EventTracker
import app.res.ColorResources
import app.res.DrawableResources
import app.res.Outcome
import app.res.StringResources
import com.evrolor.common.bean.InboxCampaign
import com.evrolor.common.network.responses.Offer

class PromotionalEmailCampaign(
    context: Context,
    offer: Offer,
    private val trackingHelper: EventTracker,
    private val onClick: () -> Unit,
) : InboxCampaign {

    override val id = "PromoEmails"
    override var emoji: String? = null
    override val title: String = context.getString(StringResources.inbox_banner_opt_in)
    override val titleColor: Int = ContextCompat.getColor(context, ColorResources.white)
    override val subtitle: String = context.getString(StringResources.inbox_banner_opt_in_subtitle)
    override val subtitleColor: Int = ContextCompat.getColor(context, ColorResources.white)

    /**
     * The drawable is loaded only once, here, from the resource id that resolveBannerForOffer
     * returns.
     */
    override val backgroundImage: Outcome = Outcome.Failure(
        ContextCompat.getDrawable(context, resolveBannerForOffer(offer))
    )

    override val backgroundColor: Int = ContextCompat.getColor(context, ColorResources.papaya)

    /**
     * The tracking event is sent before onClick runs; nothing in this class marks the campaign as
     * read.
     */
    override fun openAndMarkAsRead() {
        trackingHelper.trackButton("shop_banner", mapOf(
            "type" to "PromotionalEmails"
        ))
        onClick()
    }

    /**
     * Only exact matches get their own art, for example 20 gives the _20 banner, 30 gives the _30
     * banner, and 25 falls to the generic one.
     */
    private fun resolveBannerForOffer(offer: Offer): Int {
        return when (offer.options.percentage) {
            20 -> DrawableResources.banner_promotional_email_20
            30 -> DrawableResources.banner_promotional_email_30
            else -> DrawableResources.banner_promotional_email_generic
        }
    }
}
