/*
 * Builds the inbox banner list for the signed-in user and publishes it through LiveData. Each
 * reload reads the own profile, fetches its offers with a refresh, and then adds up to two
 * campaigns in a fixed order: the promotional email opt-in and then the welcome discount. The
 * click callbacks given to the constructor pass straight into those campaigns.
 */
package app.inbox

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gallery.UserProfileRepository
import analytics.EventTracker
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.InboxCampaign
import com.evrolor.common.bean.InboxCampaignsProvider
import ui.extensions.valueOrNull

class ProfileInboxCampaigns(
    private val context: Context,
    private val profileRepo: UserProfileRepository,
    private val trackingHelper: EventTracker,
    private val onWelcomeCampaignClick: () -> Unit,
    private val onPromotionalEmailCampaignClick: () -> Unit,
) : InboxCampaignsProvider {

    /**
     * Starts as an empty list, so observers see no banners until the first load finishes; each
     * load then replaces the whole list.
     */
    private val campaignList = MutableLiveData<List<InboxCampaign>>(emptyList())

    override val campaigns: LiveData<List<InboxCampaign>>
        get() = campaignList

    /**
     * Every call reruns the whole load and fetches offers again, so nothing is cached between
     * calls.
     */
    override suspend fun reload() {
        loadCampaigns()
    }

    private suspend fun loadCampaigns() {
        val user = profileRepo.ownUserProfile

        // Without a profile the list is cleared, so banners from an earlier load do not stay on
        // screen.
        if (user == null) {
            campaignList.value = emptyList()
            return
        }

        // Offers of the user, or null when they could not be loaded
        val offersResponse = valueOrNull(
            when (val result = profileRepo.fetchUserOffers(refresh = true)) {
                is TypedResult.Success -> TypedResult.Success(result.value.offers)
                is TypedResult.Failure -> TypedResult.Failure(result.error)
            }
        )

        // The promotional email campaign needs a welcome discount offer
        val promoEmailOffer = offersResponse?.firstOrNull { it.isWelcomeDiscount() }
        // All three conditions must hold; a failed offer fetch makes offersResponse null, so
        // promoEmailOffer is null and this banner is skipped, and the null check also lets
        // promoEmailOffer pass as a non-null Offer below.
        val shouldDisplayPromotionalEmailCampaign = user.welcomeDiscountExpiresOn == null &&
                !user.isPromotionalEmailsAccepted && promoEmailOffer != null
        val welcomeDiscountExpireOnDate = user.welcomeDiscountExpireOnDate

        val items = mutableListOf<InboxCampaign>()

        // Added first, so when both campaigns apply the opt-in banner comes before the discount
        // banner.
        if (shouldDisplayPromotionalEmailCampaign) {
            items.add(
                PromotionalEmailCampaign(
                    context,
                    promoEmailOffer,
                    trackingHelper,
                    onPromotionalEmailCampaignClick,
                )
            )
        }

        // This depends only on the profile's date, not on the offer fetch, so it still shows when
        // offers fail to load.
        if (welcomeDiscountExpireOnDate != null) {
            items.add(
                WelcomeDiscountCampaign(
                    context,
                    user,
                    trackingHelper,
                    onWelcomeCampaignClick,
                ).also {
                    // The subtitle already holds the date from the profile at construction; this
                    // assignment only stores it on the field.
                    it.expireDate = welcomeDiscountExpireOnDate
                },
            )
        }

        // LiveData setValue must run on the main thread, so reload has to be called from it; the
        // list holds zero, one or two items.
        campaignList.value = items
    }
}
