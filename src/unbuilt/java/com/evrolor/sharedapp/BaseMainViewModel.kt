/*
 * Turns profile updates, user choices, purchases and deep links into one-shot UI events published
 * on several shared flows. On creation it starts collecting profile updates, and a profile that
 * has not accepted the terms triggers one terms-and-offers fetch whose success becomes a
 * confirmation event. Network actions bracket their call with Loading and Done promo events, then
 * add Failed on an ApiFailure. Everything runs in viewModelScope, so pending work stops when the
 * ViewModel is cleared.
 */
package com.evrolor.sharedapp

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.bean.UtmParams
import com.evrolor.common.network.ApiError
import com.evrolor.image.tasks.image_grouping.SystemImageWorkManager
import com.evrolor.print.beans.OrderArticle
import api.ApiResult
import apiutil.getOrNull
import util.Logger
import util.PercentFormatter
import util.Telemetry
import res.R
import main.MainManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import iterable.IterableHelper
import auth.AuthHelper
import legal.TermsConfirmation
import deeplink.DeepLinkRequest
import offers.OfferBundle
import offers.RedeemResult
import tracking.TrackingHelper
import purchase.DialogEvent
import promo.OfferEvent
import promo.PromoEvent
import terms.TermsEvent

class BaseMainViewModel(
  applicationContext: Context,
  private val mainManager: MainManager,
  private val authHelper: AuthHelper,
  private val iterableHelper: IterableHelper,
  private val trackingHelper: TrackingHelper,
  private val baseInternalApiUrl: String
) : ViewModel() {
  private val context = applicationContext

  /**
   * Holds the running terms fetch so that profile updates arriving during it do not start a
   * parallel fetch.
   */
  private var acceptTermsJob: Job? = null

  /**
   * These flows have no replay or buffer: an event emitted while nothing collects is dropped, and
   * emit suspends until every current collector has taken it.
   */
  private val mutableTermsEvents = MutableSharedFlow<TermsEvent>()
  val termsEvents = mutableTermsEvents.asSharedFlow()

  private val mutableOfferEvents = MutableSharedFlow<OfferEvent>()
  val offerEvents = mutableOfferEvents.asSharedFlow()

  private val mutablePromoEvents = MutableSharedFlow<PromoEvent>()
  val promoEvents = mutablePromoEvents.asSharedFlow()

  private val mutableUnitEvents = MutableSharedFlow<Unit>()
  /**
   * Receives Unit only from showLoginIfNeeded when there is no current profile.
   */
  val unitEvents: SharedFlow<Unit> = mutableUnitEvents

  private val mutableDialogEvents = MutableSharedFlow<DialogEvent>()
  val dialogEvents = mutableDialogEvents.asSharedFlow()

  private val mutableResultEvents = MutableSharedFlow<ApiResult<RedeemResult, ApiError>>()
  /**
   * Receives only successful redemptions; a failed redemption emits nothing.
   */
  val resultEvents: SharedFlow<ApiResult<RedeemResult, ApiError>> = mutableResultEvents

  /**
   * The profile collector is started before the image grouping work is scheduled with the
   * application context.
   */
  init {
    listenOnAcceptTermsAndOffers()
    SystemImageWorkManager.scheduler.schedule(applicationContext)
  }

  /**
   * Example: an update with acceptedTerms false and no active job launches a fetch, and a second
   * such update during that fetch returns early. After the fetch finishes, the next update fetches
   * again.
   */
  private fun checkAcceptTermsAndOffersOnProfileUpdate(user: OwnUserProfile) {
    if (user.acceptedTerms) {
      return
    }
    val job = acceptTermsJob
    if (job != null && job.isActive) {
      return
    }
    acceptTermsJob = viewModelScope.launch {
      mutablePromoEvents.emit(PromoEvent.Loading)
      val confirmation = mainManager.fetchTermsAndOffers()
      mutablePromoEvents.emit(PromoEvent.Done)
      // A failed fetch ends after Done with no Failed event.
      if (confirmation is ApiResult.ApiSuccess) {
        confirmUpdatedTermsAndConditions(confirmation.value)
      }
    }
  }

  private fun confirmUpdatedTermsAndConditions(confirmation: TermsConfirmation) {
    viewModelScope.launch {
      mutableTermsEvents.emit(TermsEvent.Confirmed(confirmation))
    }
  }

  /**
   * Takes the percentage of the first welcome-discount offer. A null bundle, no such offer, or
   * null options or percentage all give 0.
   */
  private fun OfferBundle?.discountPercent(): Int {
    return this?.offers
      ?.find { offer -> offer.isWelcomeDiscount }
      ?.options
      ?.percentage ?: 0
  }

  private fun listenOnAcceptTermsAndOffers() {
    viewModelScope.launch {
      mainManager.profileUpdates.collect { profile -> checkAcceptTermsAndOffersOnProfileUpdate(profile) }
    }
  }

  fun enablePromotionalEmails() = updatePromotionalEmails(true)

  /**
   * Returns the launched Job. A null profile takes the non-anonymous branch, so emails are enabled
   * and tracked with isAnonymous false.
   */
  fun onAcceptPromotionalOffer() = viewModelScope.launch {
    val user = mainManager.currentProfile()
    if (user == null || user.isAnonymous.not()) {
      enablePromotionalEmails()
      trackingHelper.trackEvent("newsletter_popup_accepted", mapOf("isAnonymous" to false))
    } else {
      mutablePromoEvents.emit(PromoEvent.Anonymous(willRemember = true))
      trackingHelper.trackEvent("newsletter_popup_accepted", mapOf("isAnonymous" to true))
    }
  }

  fun onAcceptTerms() {
    viewModelScope.launch {
      mutablePromoEvents.emit(PromoEvent.Loading)
      val confirmation = mainManager.acceptTerms()
      mutablePromoEvents.emit(PromoEvent.Done)
      if (confirmation is ApiResult.ApiFailure) {
        mutablePromoEvents.emit(PromoEvent.Failed(confirmation.error))
      }
    }
  }

  /**
   * Sends false when there is no profile or emails are already accepted. A profile that has not
   * accepted them sends nothing.
   */
  fun disablePromotionalEmailsIfNeeded() {
    val user = mainManager.currentProfile()
    if (user == null || user.isPromotionalEmailsAccepted) {
      updatePromotionalEmails(false)
    }
  }

  fun onDenyPromotionalOffer() {
    disablePromotionalEmailsIfNeeded()
    val user = mainManager.currentProfile()
    // A missing profile is tracked as not anonymous.
    val isAnonymous = user?.isAnonymous ?: false
    trackingHelper.trackEvent("newsletter_popup_denied", mapOf("isAnonymous" to isAnonymous))
  }

  fun onDeleteAccount() {
    viewModelScope.launch {
      mutablePromoEvents.emit(PromoEvent.Loading)
      val confirmation = authHelper.deleteAccount()
      mutablePromoEvents.emit(PromoEvent.Done)
      if (confirmation is ApiResult.ApiFailure) {
        mutablePromoEvents.emit(PromoEvent.Failed(confirmation.error))
      }
    }
  }

  fun onLoginRequested() = showLoginIfNeeded()

  /**
   * The account sync runs as a child coroutine, and the dialog event is emitted without waiting
   * for it to finish.
   */
  fun postPurchase(isCheckout: Boolean, article: OrderArticle) {
    viewModelScope.launch {
      launch {
        mainManager.syncAccount(true)
      }
      withContext(Dispatchers.Main.immediate) {
        mutableDialogEvents.emit(DialogEvent.Show(isCheckout, article))
      }
    }
  }

  fun redeemLink(link: String) {
    Logger.debug("DeepLink", "redeemLink: $link")
    viewModelScope.launch {
      // A link on the configured Iterable host is first resolved through iterableHelper, and the
      // rest of the method uses the resolved URI.
      var uri = Uri.parse(link)
      val iterableHost = context.getString(R.string.talretor_host_iterable)
      if (uri.host == iterableHost) {
        val iterableLink = iterableHelper.resolveIterableLink(uri.toString())
        uri = Uri.parse(iterableLink)
      }

      // Track external entry point
      val source = uri.getQueryParameter("utm_source")
      val campaign = uri.getQueryParameter("utm_campaign")
      // A link without utm_campaign passes null here.
      Telemetry.getInstance().setCampaign(campaign)
      trackingHelper.trackOpen("external", "link_open", UtmParams(source, campaign))

      // Redeem the link
      mainManager.profileUpdates.first()
      // profileUpdates.first() above suspends until a profile has been emitted, so redemption
      // waits for one. A resolved URI with no path ends this coroutine before anything is
      // emitted. Every occurrence of baseInternalApiUrl is removed, not only a
      // leading prefix.
      val path = uri.path?.replace(baseInternalApiUrl, "") ?: return@launch
      val redeemResult = mainManager.redeemDeepLink(DeepLinkRequest(path))
      if (redeemResult is ApiResult.ApiSuccess) {
        mutableResultEvents.emit(redeemResult)
      }
    }
  }

  fun requestPromotionalEmails() = viewModelScope.launch {
    // The exception is thrown inside the launched coroutine, so it does not reach the caller of
    // this method.
    val user = mainManager.currentProfile() ?: throw IllegalStateException("requestPromotionalEmails called without a user profile")
    if (user.isPromotionalEmailsAccepted) {
      return@launch
    }
    val result = mainManager.fetchPromotionalOffers(false)
    // Example: a welcome offer of 15 gives 15 to the formatter, while a failed fetch gives null
    // from getOrNull and therefore 0.
    val percentage = result.getOrNull().discountPercent()

    val offer = PercentFormatter.format(percentage)
    // Anonymous users get the login reminder title, and signed-in users get the email permission
    // title.
    val text =
      if (user.isAnonymous)
        R.string.login_offers_title_reminder
      else R.string.legal_email_permission_title
    mutableOfferEvents.emit(OfferEvent.Show(text, offer))
  }

  fun showLoginIfNeeded() {
    viewModelScope.launch {
      val user = mainManager.currentProfile()
      if (user == null) {
        mutableUnitEvents.emit(Unit)
      }
    }
  }

  /**
   * A failure is reported only after Done, so observers see Loading, Done, then Failed.
   */
  fun updatePromotionalEmails(value: Boolean) {
    viewModelScope.launch {
      mutablePromoEvents.emit(PromoEvent.Loading)
      val confirmation = mainManager.setPromotionalEmails(value)
      mutablePromoEvents.emit(PromoEvent.Done)
      if (confirmation is ApiResult.ApiFailure) {
        mutablePromoEvents.emit(PromoEvent.Failed(confirmation.error))
      }
    }
  }
}
