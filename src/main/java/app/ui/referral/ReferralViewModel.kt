/*
 * Loads the user's referral credits once, when the view model is created, and exposes them as UI
 * state. The load sets the loading state, fetches credits, waits for the first cached profile,
 * publishes a ReferralUiModel holding a display form of the link, and then sets the loaded state.
 * Through Trackable it also supplies the screen's analytics name and properties.
 */
package app.ui.referral

import analytics.EventTracker
import analytics.Trackable
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import app.base.SafeStateFlow
import app.gallery.UserProfileRepository
import app.print.api.PrintService
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.resetUiState
import com.evrolor.common.ui.state.setLoaded
import com.evrolor.common.ui.state.setLoading
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.extensions.toDisplayUrl

@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val printAPI: PrintService,
    private val profileRepo: UserProfileRepository,
    private val trackingHelper: EventTracker
) : ViewModel(), Trackable {

    /**
     * Starts as content with no data, which collectors see until loading begins.
     */
    private val creditsState = SafeStateFlow(MutableStateFlow<UiState<ReferralUiModel>>(UiState.Content(null)))

    val uiState: StateFlow<UiState<ReferralUiModel>> = creditsState.asStateFlow()

    /**
     * Kotlin runs initializers in declaration order, so creditsState must stay above this block or
     * loadCredits would see it uninitialised.
     */
    init {
        loadCredits()
    }

    private var extras: MutableMap<String, Any>? = null

    private val eventName = CommonConst.ANALYTICS_VALUE_SCREEN_REFERRAL_CREDIT

    override fun getEventName(): String = eventName
    override fun getTracker(): EventTracker = trackingHelper
    /**
     * Returns null unless extras has been assigned.
     */
    override fun getProperties(): Map<String, Any>? = extras

    fun resetState() {
        creditsState.resetUiState(null)
    }

    private fun loadCredits(): Job = creditsState.launchInScope {
        creditsState.setLoading()
        val result = printAPI.getUserCredits().map()
        // Suspends until the profile repository emits its first value.
        val profile = profileRepo.cachedProfiles.first()
        creditsState.update {
            // Only the displayed copy of the link is converted, and the raw link stays in credit.
            val link = result.link.toUri().toDisplayUrl()
            UiState.Loaded(
                data = ReferralUiModel(
                    credit = result,
                    prettyLinkForDisplayOnly = link,
                    profile = profile
                )
            )
        }
        // Runs only after the Loaded value holding the model has been stored.
        creditsState.setLoaded()
    }

}
