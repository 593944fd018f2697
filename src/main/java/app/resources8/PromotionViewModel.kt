/*
 * Hilt view model that runs promotional-email, terms, welcome, account-deletion, print-sent and
 * deep-link actions through the user and auth helpers and reports their outcomes as one-shot
 * events on several shared flows. Calls that wait on the network are wrapped in FreezeWindow and
 * MeltWindow on newsletterFlow, and a failure is reported as ShowError. At construction it starts
 * collecting the profile flow, so that each profile it receives can trigger a terms request. None
 * of the flows replays or buffers, so anything emitted while nothing collects is dropped;
 * requestPromotionalEmails waits for a subscriber to avoid that.
 */
package app.resources8

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthHelper
import app.core.ServiceBridge
import app.event.ArticleEvents
import app.event.PromoEvents
import app.event.PromotionEvent
import app.event.ViewEvent
import app.ticket.TermsAcceptance
import app.ui.Logger
import app.ui.PercentFormatter
import app.ui.SessionState
import analytics.EventTracker
import app.user.UserManager
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.tracking.TrackSession
import com.evrolor.common.network.requests.UserActionRequest
import com.evrolor.common.network.responses.UserOffersResponse
import com.evrolor.image.tasks.image_grouping.SystemImageWorkManager
import com.evrolor.print.beans.OrderArticle
import app.resources6.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.requireValue

@HiltViewModel
class PromotionViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val mainManager: UserManager,
    private val authHelper: AuthHelper,
    private val iterableHelper: ServiceBridge,
    private val trackingHelper: EventTracker,
    private val baseInternalApiUrl: String
) : ViewModel() {

    private val _termsFlow = MutableSharedFlow<PromoEvents>()
    /**
     * Emits from its own coroutine so the terms job can finish without waiting for collectors to
     * take the event.
     */
    private fun postTermsResult(termsResult: TermsAcceptance) {
        viewModelScope.launch {
            _termsFlow.emit(PromoEvents.TermsResultEvent(termsResult))
        }
    }
    val termsFlow: SharedFlow<PromoEvents> = _termsFlow.asSharedFlow()

    /**
     * Holds the running terms request so that profiles arriving in quick succession do not start a
     * second dialog.
     */
    private var termsJob: Job? = null

    private fun requestTermsAcceptance(profile: OwnUserProfile) {
        if (profile.acceptedTerms) return // Terms already accepted
        // Job is still running
        val check = termsJob
        // A finished or cancelled job falls through, so a later profile without accepted terms can
        // ask again.
        if (check != null && check.isActive) return

        termsJob = viewModelScope.launch {
            _newsletterFlow.emit(ViewEvent.FreezeWindow)
            val termsResult = mainManager.requestTermsAcceptance()
            _newsletterFlow.emit(ViewEvent.MeltWindow)
            // On failure nothing goes to termsFlow, but the window has already been melted.
            if (termsResult is TypedResult.Success) {
                postTermsResult(termsResult.value)
            }
        }
    }

    private val _offersFlow = MutableSharedFlow<PromotionEvent>()
    val offersFlow: SharedFlow<PromotionEvent> = _offersFlow.asSharedFlow()

    /**
     * Shared by every freeze, melt and error event in this class, so one collector handles the
     * blocking UI for all of them.
     */
    private val _newsletterFlow = MutableSharedFlow<ViewEvent>()
    internal val newsletterFlow: SharedFlow<ViewEvent> = _newsletterFlow.asSharedFlow()

    private val _welcomeFlow = MutableSharedFlow<Unit>()
    val welcomeFlow: SharedFlow<Unit> = _welcomeFlow

    private val _redeemFlow = MutableSharedFlow<ArticleEvents>()
    val redeemFlow: SharedFlow<ArticleEvents> = _redeemFlow.asSharedFlow()

    private val _emailFlow = MutableSharedFlow<TypedResult<*, *>>()
    val emailFlow: SharedFlow<TypedResult<*, *>> get() = _emailFlow

    init {
        observeProfile()
        SystemImageWorkManager.schedule(applicationContext)
    }

    fun showWelcomeIfAnonymous() {
        // the welcome popup is only shown when no user profile exists yet
        viewModelScope.launch {
            // The elvis emits only when currentProfile is null; any existing profile, anonymous or
            // not, suppresses the welcome.
            mainManager.currentProfile ?: _welcomeFlow.emit(Unit)
        }
    }

    fun updatePromotionalEmails(enabled: Boolean) {
        viewModelScope.launch {
            // freeze window
            _newsletterFlow.emit(ViewEvent.FreezeWindow)
            val offerResult = mainManager.updatePromotionalEmails(enabled)
            // melt window
            _newsletterFlow.emit(ViewEvent.MeltWindow)
            if (offerResult is TypedResult.Failure) {
                _newsletterFlow.emit(ViewEvent.ShowError(offerResult.error))
            }
        }
    }

    fun loadUserOffers() {
        viewModelScope.launch {
            // freeze window
            _newsletterFlow.emit(ViewEvent.FreezeWindow)
            val offerResult = mainManager.fetchOffers()
            // melt window
            _newsletterFlow.emit(ViewEvent.MeltWindow)
            if (offerResult is TypedResult.Failure) {
                _newsletterFlow.emit(ViewEvent.ShowError(offerResult.error))
            }
        }
    }

    private fun observeProfile() {
        viewModelScope.launch {
            // collectLatest would cancel work for an older profile, but requestTermsAcceptance
            // only launches into viewModelScope and returns, so a terms request already running is
            // not cancelled by a new profile.
            mainManager.profileFlow.collectLatest { profile ->
                this@PromotionViewModel.requestTermsAcceptance(profile)
            }
        }
    }

    /**
     * Needs a current profile: without one the launched coroutine throws instead of emitting.
     * Returns the launched Job.
     */
    fun requestPromotionalEmails() = viewModelScope.launch {
        val userProfile = mainManager.currentProfile
            ?: throw IllegalStateException("requestPromotionalEmails called without a user profile")

        // Users who already accepted promotional emails get no offer event.
        if (userProfile.isPromotionalEmailsAccepted) return@launch

        val userOffers = mainManager.fetchUserOffers(false)
        // A failed fetch passes null to the null-tolerant lookup, so it falls back to 0 here.
        val percentage = findWelcomeDiscountPercent(if (userOffers is TypedResult.Success) userOffers.value else null)
        val percentageText = with(PercentFormatter) { percentage.formatPercent() }

        // Anonymous users see the reminder title and signed-in users see the email-permission
        // title.
        val summary = if (userProfile.isAnonymous) {
            StringIds.login_offers_title_reminder
        } else {
            StringIds.legal_email_permission_title
        }

        // With the offers cached nothing has suspended yet: the screen that asked is still being
        // created and collects only once started, so the offer waits for it.
        _offersFlow.subscriptionCount.first { it > 0 }
        // first suspends until at least one collector is subscribed, so the emit below cannot be
        // dropped.
        _offersFlow.emit(PromotionEvent.ShowPromotionalOffer(summary, percentageText))


    }

    /**
     * Takes the first welcome-discount offer; for example, offers [plain, welcome at 15] yield 15,
     * and a missing response, offer list, options or percentage yields 0.
     */
    private fun findWelcomeDiscountPercent(response: UserOffersResponse?): Int =
        response?.offers?.firstOrNull { offer -> offer.isWelcomeDiscount() }?.options?.percentage ?: 0

    fun enablePromoEmails() {
        updatePromotionalEmails(true)
    }

    fun acceptNewsletter() = viewModelScope.launch {
        val profile = mainManager.currentProfile

        // A null profile goes down the signed-in branch: emails are enabled directly and the event
        // is tracked with isAnonymous false.
        if (profile == null || !profile.isAnonymous) {
            enablePromoEmails()
            trackingHelper.trackButton("newsletter_popup_accepted", mapOf("isAnonymous" to false))
        } else {
            // Anonymous users are sent to sign-up instead, because emails are not enabled for them
            // here.
            _newsletterFlow.emit(ViewEvent.LaunchSignUpOptionsActivity(true))
            trackingHelper.trackButton("newsletter_popup_accepted", mapOf("isAnonymous" to true))
        }
    }

    /**
     * Disables promotional emails when there is no profile or when the profile has accepted them.
     * A profile that has not accepted them is left unchanged.
     */
    fun syncPromoEmails() {
        val profile = mainManager.currentProfile
        if (profile != null) {
            if (!profile.isPromotionalEmailsAccepted) return
            updatePromotionalEmails(false)
        } else updatePromotionalEmails(false)
    }

    fun declineNewsletter() {
        // The update is only launched here, so the tracking below runs before the server call
        // completes.
        syncPromoEmails()
        val isAnonymous = mainManager.currentProfile?.isAnonymous ?: false
        trackingHelper.trackButton("newsletter_popup_denied", mapOf("isAnonymous" to isAnonymous))
    }

    fun loadAuthentication() {
        viewModelScope.launch {
            // freeze window
            _newsletterFlow.emit(ViewEvent.FreezeWindow)
            // Deletes the user through the auth helper, with the same freeze, melt and error
            // handling as the email calls.
            val authResult = authHelper.deleteUser()
            // melt window
            _newsletterFlow.emit(ViewEvent.MeltWindow)
            if (authResult is TypedResult.Failure) {
                _newsletterFlow.emit(ViewEvent.ShowError(authResult.error))
            }
        }
    }

    fun onWelcomeDismissed() {
        showWelcomeIfAnonymous()
    }

    fun sendPrintArticle(
        notify: Boolean,
        article: OrderArticle
    ) {
        viewModelScope.launch {
            // The child coroutine runs setPrintSent alongside the emit, so ArticleSent does not
            // wait for the flag to be stored.
            launch {
                mainManager.setPrintSent(true)
            }
            withContext(Dispatchers.Main.immediate) {
                _redeemFlow.emit(ArticleEvents.ArticleSent(notify, article))
            }
        }
    }

    fun redeemDeepLink(link: String) {
        Logger.logDebugTagged("DeepLink", "redeemLink: $link")

        viewModelScope.launch {
            var uri = Uri.parse(link)
            // Links on this host are resolved through iterableHelper into another URL. If that
            // lookup returns null, the coroutine stops before any tracking.
            if (uri.host == applicationContext.getString(StringIds.talretor_host_iterable)) {
                val linkUrl = iterableHelper.fetchValue(uri.toString()) as String?
                uri = Uri.parse(linkUrl ?: return@launch)
            }
            val utmSource = uri.getQueryParameter("utm_source")
            val utmCampaign: String? = uri.getQueryParameter("utm_campaign")
            // Replaces the session token on every redeemed link, with null when the link has no
            // utm_campaign.
            SessionState.getInstance().token = utmCampaign
            trackingHelper.trackEventWithSession("external", "link_open", TrackSession(BaseApplication.instance, utmSource, utmCampaign, null))

            // wait until a user profile is available
            mainManager.profileFlow.firstOrNull()

            // A link with no path ends here, after the tracking calls have already run.
            val path = uri.path ?: return@launch
            // Removes every occurrence of baseInternalApiUrl from the path. For example, with a
            // base of "/api" the path "/api/redeem" becomes "/redeem".
            val request = UserActionRequest(path.replace(baseInternalApiUrl, ""))
            val requestResult = mainManager.sendUserAction(request)
            // Only a successful action reaches emailFlow, and a failure is dropped without a
            // ShowError event.
            if (requestResult is TypedResult.Success) {
                _emailFlow.emit(requestResult)
            }
        }
    }

}
