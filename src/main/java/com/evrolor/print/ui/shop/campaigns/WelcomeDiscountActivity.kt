/*
 * Shows the welcome-discount offer for the user's own profile and opens the trip list when the
 * user accepts it. onCreate reads the profile from UserProfileRepository and picks a header image
 * by discount percentage. It then fills the title and body text with the formatted percentage and
 * the expiry date and hides the web view and details views. A missing profile or percentage falls
 * back to the generic header and a percentage of 0.
 */
package com.evrolor.print.ui.shop.campaigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import campaign.WelcomeDiscountActivityBase
import app.ui.binding.WelcomeDiscountBinding
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.helpers.IntentHelper
import ui.extensions.setGone
import ui.extensions.show
import javax.inject.Inject
import app.gallery.UserProfileRepository
import app.resources3.DrawableIds
import app.resources6.StringIds
import app.ui.PercentFormatter.formatPercent

class WelcomeDiscountActivity :
    WelcomeDiscountActivityBase() {
    private lateinit var binding: WelcomeDiscountBinding

    @Inject
    lateinit var profileRepo: UserProfileRepository

    @Inject
    lateinit var intentHelper: IntentHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = WelcomeDiscountBinding.inflate(this.layoutInflater)

        this.trackingHelper.trackScreen("WelcomeDiscount")

        val userProfile = profileRepo.ownUserProfile

        // A null profile skips discountDrawable and uses the generic header directly.
        this.binding.ivCampaign.setImageDrawable(
            ContextCompat.getDrawable(
                this.baseContext,
                if (userProfile != null) userProfile.discountDrawable(
                ) else DrawableIds.welcome_discount_header_generic,
            ),
        )

        binding.wvContent.setGone()
        binding.tvTitle.show()
        val shopWelcomeOfferTitle =
            getString(StringIds.shop_welcome_offer_title, profileRepo.ownUserProfile?.discountPercent())
        binding.tvTitle.text = shopWelcomeOfferTitle

        binding.tvContent.show()
        // The body format gets the percentage twice and then the expiry date, which becomes an
        // empty string when the profile or date is null.
        binding.tvContent.text =
            getString(
                StringIds.shop_welcome_offer_body,
                profileRepo.ownUserProfile?.discountPercent(),
                profileRepo.ownUserProfile?.discountPercent(),
                profileRepo.ownUserProfile?.welcomeDiscountExpireOnDate ?: ""
            )
        binding.btnApply.text = getString(StringIds.shop_welcome_offer_cta)

        binding.tvDetails.setGone()

        this.setContentView(this.binding.getRoot())

        // Set listeners
        this.binding.btnClose.setOnClickListener { onBackPressed() }
        // Calling finish() after opening the trip list closes this screen, so going back from the
        // trip list does not return to the offer.
        this.binding.btnApply.setOnClickListener {
            intentHelper.openTripList(this)
            finish()
        }
    }

    private fun OwnUserProfile.discountDrawable(): Int {
        // A null percentage becomes 0. Only exactly 20 or 30 have their own headers, so 25 or 0
        // both get the generic one.
        val discountPercentage = welcomeDiscountPercentage ?: 0
        when (discountPercentage) {
            20 -> return DrawableIds.welcome_discount_header_20
            30 -> return DrawableIds.welcome_discount_header_30
            else -> return DrawableIds.welcome_discount_header_generic
        }
    }

    /**
     * Declared on a nullable receiver so callers can pass profileRepo.ownUserProfile directly; a
     * null profile or a null percentage formats as 0.
     */
    private fun OwnUserProfile?.discountPercent(): String =
        (this?.welcomeDiscountPercentage ?: 0).formatPercent()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WelcomeDiscountActivity::class.java)
        }
    }
}
