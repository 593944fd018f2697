/*
 * Inbox banner for the user's welcome discount, built from the own profile. The title shows the
 * discount percent formatted by PercentFormatter, the subtitle shows the expiry date, and the
 * background drawable is picked from the percentage, all once at construction. A tap sends a
 * shop_banner event with type DiscountCode and then runs the caller's callback.
 */
package app.inbox

import android.content.Context
import androidx.core.content.ContextCompat
import analytics.EventTracker
import app.res.ColorResources
import app.res.DrawableResources
import app.res.Outcome
import app.res.StringResources
import app.ui.PercentFormatter
import com.evrolor.common.bean.InboxCampaign
import com.evrolor.common.bean.OwnUserProfile

class WelcomeDiscountCampaign(
    context: Context,
    profile: OwnUserProfile,
    private val trackingHelper: EventTracker,
    private val onClick: () -> Unit,
) : InboxCampaign {

    override val id = "Discount"
    override var emoji: String? = null
    /**
     * A null percentage is formatted as 0 by formatDiscountPercent.
     */
    override val title: String = context.getString(
        StringResources.shop_banner_welcome_offer,
        profile.formatDiscountPercent()
    )
    override val titleColor: Int = ContextCompat.getColor(context, ColorResources.white)
    /**
     * A missing date puts an empty argument into the subtitle format.
     */
    override val subtitle: String = context.getString(
        StringResources.shop_banner_welcome_date,
        profile.welcomeDiscountExpireOnDate ?: ""
    )

    override val subtitleColor: Int = ContextCompat.getColor(context, ColorResources.white)
    override val backgroundImage: Outcome = Outcome.Failure(
        ContextCompat.getDrawable(context, resolveBannerForProfile(profile))
    )

    override val backgroundColor: Int = ContextCompat.getColor(context, ColorResources.light_purple)

    /**
     * ProfileInboxCampaigns sets this after construction, but no member of this class reads it.
     */
    var expireDate: String = ""

    /**
     * Tracking is recorded before the callback runs.
     */
    override fun openAndMarkAsRead() {
        trackingHelper.trackButton("shop_banner", mapOf(
            "type" to "DiscountCode"
        ))
        onClick()
    }

    /**
     * Null counts as 0 and gets the generic banner; 20 or 30 get their own drawables, and any
     * other value also gets the generic one.
     */
    private fun resolveBannerForProfile(profile: OwnUserProfile): Int {
        return when (profile.welcomeDiscountPercentage ?: 0) {
            20 -> DrawableResources.banner_welcome_discount_20
            30 -> DrawableResources.banner_welcome_discount_30
            else -> DrawableResources.banner_welcome_discount_generic
        }
    }

    /**
     * Private extension used only while building the title, so it runs once per instance.
     */
    private fun OwnUserProfile.formatDiscountPercent(): String =
        with(PercentFormatter) { (welcomeDiscountPercentage ?: 0).formatPercent() }
}
