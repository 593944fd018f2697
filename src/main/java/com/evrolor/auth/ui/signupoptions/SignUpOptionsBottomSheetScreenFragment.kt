/*
 * Shows a bottom sheet with three ways in (sign-in, email registration and Google sign-in), drawn
 * with Compose and driven by SignUpScreenViewModel. When the view is created, it registers the
 * sign-up activity launcher, watches the view model's legal-acceptance flow and asks for saved
 * credentials. Saved credentials and Google accounts come back through callbacks or
 * onActivityResult, and each is handed to a view model sign-in method. The sheet dismisses itself
 * when the sign-up activity returns a result or when the legal-acceptance flow emits true.
 */
package com.evrolor.auth.ui.signupoptions

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.EventTracker
import app.auth.GoogleAuthHelper
import app.base.BaseActivity
import ui.signupoptions.HiltFragment
import bottomsheet.signUpBottomSheetScreen
import app.gallery.UserProfileRepository
import app.resources5.CredentialRetriever
import app.theme2.AppTheme as TalretorTheme
import app.ui.TestEnvironment
import app.ui.VibratorHelper
import com.evrolor.auth.AuthConst
import com.evrolor.common.CommonConst
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Status
import com.evrolor.auth.ui.register.SignUpActivity.SignUpContract
import com.evrolor.auth.ui.register.SignUpActivity.SignUpContractInput
import com.evrolor.auth.ui.register.SignUpActivity.SignUpType
import com.evrolor.common.helpers.IntentHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SignUpOptionsBottomSheetScreenFragment : HiltFragment() {

    companion object {

        fun newInstance(): SignUpOptionsBottomSheetScreenFragment = SignUpOptionsBottomSheetScreenFragment()
    }

    @Inject
    lateinit var signUpScreenViewModelFactory: SignUpScreenViewModel.AssistedFactory

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var credentialHelper: GoogleAuthHelper

    @Inject
    lateinit var settingsHelper: UserProfileRepository

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var smartLockUtil: CredentialRetriever

    @Inject
    lateinit var vibratorHelper: VibratorHelper

    /**
     * Built lazily on first access from the injected assisted factory, with the second
     * provideFactory argument fixed to true, so it must not be read before injection has filled
     * signUpScreenViewModelFactory.
     */
    private val viewModel: SignUpScreenViewModel by viewModels {
        SignUpScreenViewModel.provideFactory(signUpScreenViewModelFactory, true)
    }

    /**
     * Assigned in onViewCreated and read by the openSignIn and openRegister lambdas, so those
     * actions throw UninitializedPropertyAccessException if they fire before onViewCreated runs.
     */
    private lateinit var signUpActivityLauncher: ActivityResultLauncher<SignUpContractInput>

    /**
     * Returning false stops back presses and outside taps from closing the sheet; it closes
     * through the dismiss() calls in onViewCreated.
     */
    override fun isCancelable(): Boolean = false

    /** Dragging snaps the sheet back to expanded, so it can't be dragged away either. */
    override fun shouldRemainExpanded(): Boolean = false

    /**
     * Credentials that carry an account type are ignored, and only password credentials reach
     * viewModel.signIn; a null password is passed on as an empty string.
     */
    private fun onCredentialRetrieved(credential: Credential) {
        // Account type is null for user/password credentials
        if (credential.accountType == null) {
            viewModel.signIn(credential.id, credential.password ?: "")
        }
    }

    /**
     * Success callback given to requestCredential, handled the same way as a credential returned
     * under AuthConst.RC_READ.
     */
    private fun onCredentialSuccess(credential: Credential) = onCredentialRetrieved(credential)

    /**
     * If the status carries a resolution, its intent sender is started so the user can pick a
     * saved credential, and the result arrives in onActivityResult as RC_READ. Without a
     * resolution nothing happens, and a send failure is swallowed.
     */
    private fun onCredentialFailure(status: Status) {
        try {
            val intentSender = status.resolution?.intentSender ?: return
            startIntentSenderForResult(intentSender, AuthConst.RC_READ, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            // Ignore failure here
        }
    }

    private fun requestCredentials() {
        // Skipped under Espresso so the credential prompt does not appear during UI tests.
        if (TestEnvironment.INSTANCE.isEspressoPresent()) return

        smartLockUtil.requestCredential(::onCredentialSuccess, ::onCredentialFailure)
    }

    private fun signUpGoogle() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_GOOGLE_SIGNIN)
        // The chosen account comes back in onActivityResult under REQUEST_CODE_GOOGLE_SIGNIN.
        startActivityForResult(viewModel.getGoogleSignInIntent(), CommonConst.REQUEST_CODE_GOOGLE_SIGNIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Successful results are routed by request code, and unmatched codes fall through
        // silently. Among non-OK results, only a Google sign-in is acted on, and it is logged as
        // denied.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> intentHelper.openMainScreen(requireActivity() as BaseActivity, null, true)
                // A null data intent is skipped, but a present intent must hold a Credential under
                // EXTRA_KEY, or the cast throws.
                AuthConst.RC_READ -> if (data != null) {
                    onCredentialRetrieved(
                        data.getParcelableExtra<Parcelable>(
                            Credential.EXTRA_KEY,
                        )!! as Credential,
                    )
                }
                CommonConst.REQUEST_CODE_GOOGLE_SIGNIN -> run {
                    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_GRANTED)
                    // The returned sign-in Task is passed as is, and the view model resolves it.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    viewModel.signInWithGoogle(account)
                }
            }
        } else if (requestCode == CommonConst.REQUEST_CODE_GOOGLE_SIGNIN) {
            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_DENIED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            TalretorTheme {
                // Register reads canSubmit from the current state as the promo flag, falling back
                // to false when the state has no data. openUrl hands the URL to any app that can
                // view it.
                signUpBottomSheetScreen(
                    vibratorHelper = vibratorHelper,
                    viewModel = viewModel,
                    openSignIn = {
                        signUpActivityLauncher.launch(SignUpContractInput(SignUpType.SignIn))
                    },
                    openRegister = {
                        val promoAllowed = viewModel.stateFlow.value.data?.canSubmit ?: false
                        signUpActivityLauncher.launch(SignUpContractInput(SignUpType.RegisterEmail, promoAllowed))
                    },
                    signUpGoogle = ::signUpGoogle,
                    openUrl = { url ->
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any non-null result, whether SignIn or RegisterEmail, dismisses the sheet, while a null
        // result leaves it open.
        signUpActivityLauncher = registerForActivityResult(SignUpContract()) {
            if (it != null) {
                when (it.signUpType) {
                    SignUpType.SignIn, SignUpType.RegisterEmail -> dismiss()
                }
            }
        }
        // Collected in the fragment's lifecycleScope: each true emission dismisses the sheet, and
        // false is ignored.
        viewModel.isLegalsAcceptedFlow
            .onEach {
                if (it) {
                    dismiss()
                }
            }
            .launchIn(lifecycleScope)
        // Runs after the launcher and the legal-acceptance collector are in place.
        requestCredentials()
    }
}
