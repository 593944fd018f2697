/*
 * An abstract base activity that turns the promotion view model's event flows into bottom sheets,
 * a progress overlay, screen launches and action dispatches. Each flow is collected in its own
 * child coroutine, and only while the activity is at least STARTED. The terms sheet and the
 * delete-account sheet call each other, so declining and then choosing the positive option brings
 * the terms back. The sheet fields stop a sheet from being added twice. After recreation, restored
 * decision and sign-up sheets are removed so the flows can show fresh ones.
 */
package app.resources8

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.PromotionEvent
import app.event.ViewEvent
import app.imageedit.DecisionBottomSheetFragment
import app.event.PromoEvents
import app.event.ArticleEvents
import app.ticket.TermsAcceptance
import app.print.postpurchase.PostPurchaseBottomSheetFragment
import app.base.BaseActivity
import app.resources6.StringIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.auth.ui.signupoptions.SignUpOptionsBottomSheetScreenFragment
import com.evrolor.auth.ui.signupoptions.SignUpOptionsFullScreenActivity
import com.evrolor.common.bean.Condition
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.network.responses.UserActionResponse
import com.evrolor.image.beans.ButtonStyle
import com.evrolor.image.beans.Decision
import com.evrolor.image.beans.DialogResIds
import com.evrolor.image.beans.DialogStyle
import com.evrolor.image.beans.DialogTexts
import com.evrolor.print.beans.OrderArticle
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.extensions.unwrap

abstract class LegalDialogActivity : BaseActivity() {
    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes while the
     * sheet fields below do not.
     */
    private val viewModel: PromotionViewModel by viewModels()

    @Inject
    lateinit var baseIntentHelper: IntentHelper

    /**
     * Public and nullable so subclasses that override showSignUpOptionsSheet can track the same
     * sheet; it is cleared in onDestroy.
     */
    var signUpSheet: BottomSheetDialogFragment? = null

    /**
     * The last terms sheet shown; only its isAdded state is read, to skip showing a duplicate.
     */
    private var termsSheet: DecisionBottomSheetFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModelEvents()
        // The fields above start as null in a recreated instance, so the isAdded guards cannot see
        // restored sheets; removing them here avoids a restored sheet sitting beside a newly shown
        // one.
        removeStaleFragments(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the fragment reference so it is not held past this activity's lifetime.
        signUpSheet = null
    }

    private fun observeViewModelEvents() {
        lifecycleScope.launch {
            // The block is cancelled when the activity falls below STARTED and relaunched on the
            // next start, so events are handled only while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Observe offers
                launch {
                    // collectLatest cancels an unfinished handler when a newer event arrives. The
                    // handlers here mostly run without suspending.
                    viewModel.offersFlow.collectLatest { event ->
                        when (event) {
                            is PromotionEvent.ShowPromotionalOffer -> {
                                showEmailPermissionDialog(event.titleRes, event.percentage)
                            }
                        }
                    }
                }

                // Observe terms
                launch {
                    viewModel.termsFlow.collectLatest { event ->
                        when (event) {
                            is PromoEvents.TermsResultEvent -> {
                                showTermsUpdate(event.terms)
                            }
                        }
                    }
                }

                // Observe welcome
                launch {
                    // Any emission opens the sign-up sheet; the emitted value is ignored.
                    viewModel.welcomeFlow.collectLatest {
                        showSignUpOptionsSheet()
                    }
                }

                // Observe newsletters
                launch {
                    viewModel.newsletterFlow.collectLatest { event ->
                        when (event) {
                            is ViewEvent.FreezeWindow -> {
                                showProgressDialog()
                            }

                            is ViewEvent.MeltWindow -> {
                                hideProgressDialog()
                            }

                            is ViewEvent.LaunchSignUpOptionsActivity -> {
                                openSignUpOptions()
                            }

                            is ViewEvent.ShowError -> {
                                // The error object itself presents the alert against this
                                // activity.
                                event.error.showAsAlert(this@LegalDialogActivity)
                            }
                        }
                    }
                }

                // Observe redeems
                launch {
                    viewModel.redeemFlow.collectLatest { event ->
                        when (event) {
                            is ArticleEvents.ArticleSent -> {
                                // The sheet receives whether the preview was opened and the sent
                                // article.
                                val decisionFragment = PostPurchaseBottomSheetFragment.newInstance(
                                    event.openedPreview,
                                    event.orderArticle
                                )
                                // Shown without a guard, so each ArticleSent event adds another
                                // sheet.
                                decisionFragment.show(supportFragmentManager, decisionFragment.tag)
                            }
                        }
                    }
                }

                // Observe emailActions
                launch {
                    // A resource whose unwrap gives null is skipped, so nothing is dispatched for
                    // it.
                    viewModel.emailFlow.collectLatest { resource ->
                        resource.unwrap<UserActionResponse>()?.let { response ->
                            val countBundle = Bundle().apply {
                                putString("extra_action_key", response.key)
                                // Each id is put only when non-null, so the receiver must treat a
                                // missing key as absent. For example, a null tripId leaves out
                                // extra_trip_id.
                                response.tripId?.toInt()?.let {
                                    putInt("extra_trip_id", it)
                                }
                                response.tripEntryId?.toInt()?.let {
                                    putInt("extra_entry_id", it)
                                }
                                response.userId?.toInt()?.let {
                                    putInt("extra_user_id", it)
                                }
                                // Url and message are put even when null, unlike the ids above.
                                putString("extra_url", response.url)
                                putString("message", response.message)
                            }
                            // The helper decides what to do from the bundle, using the action key.
                            baseIntentHelper.dispatchAction(this@LegalDialogActivity, countBundle)
                        }
                    }
                }
            }
        }
    }

    /**
     * This and the next two methods are entry points for subclasses; their results come back
     * through the flows collected above.
     */
    fun handleOrderArticle(openedPreview: Boolean, orderArticle: OrderArticle) {
        viewModel.sendPrintArticle(openedPreview, orderArticle)
    }

    fun handleLink(link: String) {
        viewModel.redeemDeepLink(link)
    }

    fun refreshAccount() {
        viewModel.requestPromotionalEmails()
    }

    private fun removeStaleFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Each removal uses its own asynchronous commit, so the fragments may still be listed
            // until the transactions run.
            supportFragmentManager.fragments.filterIsInstance<DecisionBottomSheetFragment>()
                .forEach { fragment ->
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
            supportFragmentManager.fragments.filterIsInstance<SignUpOptionsBottomSheetScreenFragment>()
                .forEach { fragment ->
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
        }
    }

    // Shows a non-cancelable decision sheet; either choice runs its callback and dismisses the sheet.
    private fun showLegalDialog(
        decision: Decision,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ): DecisionBottomSheetFragment {

        // The chosen callback runs before dismiss, so a callback that shows another sheet adds it
        // before this one closes.
        val decisionFragment = DecisionBottomSheetFragment.newInstance(decision) { positive, dialog ->
            if (positive) {
                onPositive()
                dialog.dismiss()
            } else {
                onNegative()
                dialog.dismiss()
            }
        }
        return decisionFragment.apply {
            // Not cancelable, so back presses and outside taps cannot close the sheet without a
            // choice.
            isCancelable = false
            // Added through a transaction with the fragment's tag, which is still null before the
            // add.
            supportFragmentManager.beginTransaction()
                .add(this, tag)
                .commit()
        }

    }

    // TERMS UPDATED
    private fun showTermsUpdate(terms: TermsAcceptance) {
        // The view model asks again on each profile emission without accepted terms (a refresh of
        // the profile, say), so a terms sheet that is still attached is not stacked a second time.
        if (termsSheet != null && termsSheet!!.isAdded) {
            return
        }
        // Terms sheets carry tracking under the screen name LegalTerms; the delete sheet carries
        // none.
        val decision = Decision(
            condition = terms.updatedTerms,
            confirmation = null,
            tracking = DialogTexts(screen = "LegalTerms")
        )

        // Accepting loads user offers in a lifecycle coroutine; declining opens the delete-account
        // confirmation.
        termsSheet = showLegalDialog(
            decision,
            { lifecycleScope.launch { viewModel.loadUserOffers() } },
            { showDeleteAccountDialog(terms) }
        )
    }

    private fun showDeleteAccountDialog(terms: TermsAcceptance) {
        // The resource ids supply the title, text and the cancel and delete labels for the
        // confirmation step.
        val decision = Decision(
            condition = terms.deleteAccount,
            confirmation = DialogResIds(
                StringIds.legal_denied_terms_alert_title,
                StringIds.legal_denied_terms_alert_text,
                StringIds.main_cancel,
                StringIds.button_delete
            ),
            tracking = null
        )

        // The positive callback shows the terms again, and the negative one loads authentication.
        // The returned sheet is not stored, so this sheet has no duplicate guard.
        showLegalDialog(
            decision,
            { showTermsUpdate(terms) },
            { viewModel.loadAuthentication() }
        )
    }

    // SELECT SIGNUP
    open fun showSignUpOptionsSheet() {
        // Skips the show while an earlier sign-up sheet is still attached.
        if (signUpSheet != null && signUpSheet!!.isAdded) {
            return
        }
        signUpSheet = SignUpOptionsBottomSheetScreenFragment.newInstance()
        signUpSheet?.apply {
            isCancelable = false
            // The tag read here is null because the fragment is not added yet.
            signUpSheet?.show(supportFragmentManager, signUpSheet?.tag)
        }
    }

    // OFFER
    private fun showEmailPermissionDialog(
        @StringRes offerTitle: Int,
        percentage: String
    ) {
        // The localized text is placed unescaped inside a centred, white, 15px HTML block.
        val htmlDescription = """<div style="text-align:center; color:#FFFFFF;"><span style="font-size: 15px;">${getString(StringIds.legal_email_permission_text)}</span></div>"""
        // The percentage fills the title's format argument, so a title resource with %s and the
        // value 20 gives a title containing 20.
        val title = getString(offerTitle, percentage)
        val yesButton = getString(StringIds.offers_optin_later_after_purchase_btn_yes)
        val noButton = getString(StringIds.legal_email_permission_action_deny)

        val condition = Condition(
            emoji = "🎁",
            title = title,
            mainContent = htmlDescription,
            acceptText = yesButton,
            denyText = noButton
        )

        val positiveColor = ColorResources.white
        // Papaya is used as the negative colour and white as the positive one; DialogStyle takes
        // the negative colour first.
        val negativeColor = ColorResources.papaya

        val decision = Decision(
            condition = condition,
            confirmation = null,
            tracking = null,
            style = DialogStyle(negativeColor, positiveColor, ButtonStyle.POSITIVE_WHITE, ButtonStyle.NEGATIVE_WHITE)
        )

        // The newsletter choice is reported to the view model, which later emits newsletter events
        // such as freezing and melting the window.
        showLegalDialog(decision, { viewModel.acceptNewsletter() }, { viewModel.declineNewsletter() })
    }

    private fun openSignUpOptions() {
        // The flags ask for a non-anonymous, non-checkout sign-up with promotional emails enabled.
        startActivity(
            SignUpOptionsFullScreenActivity.newIntent(
                this@LegalDialogActivity,
                anonymous = false,
                isCheckout = false,
                promotionalEmails = true
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the view model is told
        // each time the activity returns to the foreground.
        viewModel.onWelcomeDismissed()
    }
}
