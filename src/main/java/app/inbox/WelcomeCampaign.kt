/*
 * Welcome banner with fixed texts, white text colours, a light purple background and the 20
 * percent welcome drawable, all read from resources when it is built. Opening it runs no tracking
 * and no callback.
 */
package app.inbox

import android.content.Context
import androidx.core.content.ContextCompat
import com.evrolor.common.bean.InboxCampaign
import app.res.ColorResources
import app.res.DrawableResources
import app.res.Outcome
import app.res.StringResources

class WelcomeCampaign(context: Context) : InboxCampaign {

    /**
     * Same id as WelcomeDiscountCampaign, so the id alone does not tell these two banners apart.
     */
    override val id = "Discount"
    override var emoji: String? = null
    override val title: String = context.getString(StringResources.inbox_banner_welcome)
    override val titleColor: Int = ContextCompat.getColor(context, ColorResources.white)
    override val subtitle: String = context.getString(StringResources.inbox_banner_welcome_subtitle)
    override val subtitleColor: Int = ContextCompat.getColor(context, ColorResources.white)
    override val backgroundImage: Outcome = Outcome.Failure(
        ContextCompat.getDrawable(context, DrawableResources.banner_welcome_discount_20)
    )

    override val backgroundColor: Int = ContextCompat.getColor(context, ColorResources.light_purple)

    /**
     * No member of this class reads this field; it keeps its initial value unless a caller sets
     * it.
     */
    var expireDate: String = ""

    override fun openAndMarkAsRead() {
    }
}
