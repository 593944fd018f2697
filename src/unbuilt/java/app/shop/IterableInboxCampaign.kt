/*
 * Adapts a shop banner to the InboxCampaign interface by mapping its text, colors, image and id
 * across, and hands opening to the supplied callback.
 */
package app.shop

import android.net.Uri
import app.core.IterableShopBanner
import app.res.Outcome
import com.evrolor.common.bean.InboxCampaign

data class IterableInboxCampaign(
    val shopBanner: IterableShopBanner,
    val onClick: () -> Unit,
) : InboxCampaign {

    /**
     * These three are copied once at construction, while the getter properties below read the
     * banner on every access.
     */
    override val subtitle: String? = shopBanner.subtitle

    override val subtitleColor: Int? = shopBanner.subtitleColor

    override val backgroundColor: Int? = shopBanner.backgroundColor

    /**
     * Always a success. The Uri is null when the banner has no right image.
     */
    override val backgroundImage: Outcome<Uri?>
        get() = Outcome.Success(shopBanner.rightImage?.let(Uri::parse))

    override val emoji: String?
        get() = shopBanner.iconEmoji

    override val id: String?
        get() = shopBanner.messageId2

    override val title: String?
        get() = shopBanner.title

    override val titleColor: Int?
        get() = shopBanner.titleColor

    override fun openAndMarkAsRead() {
        onClick()
    }
}
