/*
 * Loads the user's referral credits and profile and exposes them to the referral screen as a UI
 * state flow. Loading starts when the view model is created, and it can be run again later. Each
 * run shows loading, fetches the credits, waits for a profile, parses a code from the credits link
 * and publishes a success state before finishing loading. The view model also takes part in
 * tracking under the screen name "ReferralCredit".
 */
package com.evrolor.print.ui.referral

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.UiState.UiStateEmpty
import com.evrolor.common.ui.state.UiState.UiStateSuccess
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.reset
import com.evrolor.common.ui.state.showLoading
import state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import links.ReferralUriParser
import referral.ReferralUiModel
import api.PrintApi
import tracking.Trackable
import tracking.TrackingHelper

internal class ReferralScreenViewModel(
    private val printAPI: PrintApi,
    private val profileRepo: ProfileRepo<OwnUserProfile>,
    override val trackingHelper: TrackingHelper,
) : ViewModel(), Trackable {

    private val creditsState = StateHolder(MutableStateFlow<UiState<ReferralUiModel>>(UiStateEmpty(null)))

    val uiState = creditsState.asStateFlow()

    init {
        loadUserCredits()
    }

    fun resetState() = creditsState.reset(null)

    override val screenName: String = "ReferralCredit"

    /**
     * It can only be set inside this class, and this class never assigns it, so it stays null.
     */
    override var extras: Map<String, Any>? = null
        private set

    fun loadUserCredits() =
        creditsState.load(this) {
            creditsState.showLoading()

            // handleResult turns the API result into the credits value that the steps below use
            // directly.
            val credits = printAPI.getUserCredits().handleResult()

            // first() suspends until the profile flow emits, so the success state is published
            // only once a profile is available.
            val profile = profileRepo.profileFlow.first()

            creditsState.update {
                // The referral code comes only from the credits link, so the link must be a string
                // that parses as a URI.
                val uri = Uri.parse(credits.link)
                val code = ReferralUriParser.parseLink(uri)
                UiStateSuccess(
                    ReferralUiModel(
                        credits = credits,
                        code = code,
                        profile = profile
                    )
                )
            }

            creditsState.finishLoading()
        }
}
