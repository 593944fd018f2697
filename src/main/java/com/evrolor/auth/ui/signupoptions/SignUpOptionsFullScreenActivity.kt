/*
 * Shows a full-screen Compose sign-up screen and sends the user on to email sign-in, email
 * registration, Google sign-in or Smart Lock sign-in. Email buttons launch SignUpContract, and a
 * result from it closes the screen. Google and Smart Lock results arrive in onActivityResult and
 * go to the view model, which closes the screen once isLegalsAcceptedFlow emits true. Extras
 * written by newIntent pick the slogan, the animation and the promotional-email default.
 */
package com.evrolor.auth.ui.signupoptions

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import ui.signupoptions.HiltActivity
import authui.signUpFullScreen
import com.evrolor.auth.AuthConst
import com.evrolor.common.CommonConst
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.evrolor.auth.ui.register.SignUpActivity.SignUpContract
import com.evrolor.auth.ui.register.SignUpActivity.SignUpContractInput
import com.evrolor.auth.ui.register.SignUpActivity.SignUpType
import com.evrolor.common.helpers.IntentHelper
import app.di2.ServiceRunner
import extras.NullableBooleanIntentExtra
import extras.RequiredBooleanIntentExtra
import app.gallery.UserProfileRepository
import app.ui.TestEnvironment
import app.ui.VibratorHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.resources5.CredentialRetriever
import app.resources5.RawResourceIds
import app.resources5.StringIds
import app.theme2.AppTheme as TalretorTheme

class SignUpOptionsFullScreenActivity : HiltActivity() {

    /**
     * The viewModels delegate is lazy, so the injected factory is read only on first use, which in
     * this class comes after super.onCreate.
     */
    private val viewModel: SignUpScreenViewModel by viewModels { SignUpScreenViewModel.provideFactory(signUpScreenViewModelFactory, true) }
    @Inject lateinit var signUpScreenViewModelFactory: SignUpScreenViewModel.AssistedFactory
    @Inject lateinit var intentHelper: IntentHelper
    @Inject @field:javax.inject.Named("appName") lateinit var appUserAgentPrefix: String
    @Inject lateinit var tracker: ServiceRunner
    @Inject lateinit var smartLockUtil: CredentialRetriever
    @Inject lateinit var router: UserProfileRepository
    @Inject lateinit var vibratorHelper: VibratorHelper
    /**
     * Registered as a field initializer so it exists before the activity starts, as AndroidX
     * requires; a null result does nothing, and a SignIn or RegisterEmail result finishes this
     * screen.
     */
    private val activityResultLauncher = registerForActivityResult(SignUpContract()) { result ->
        result?.run {
            when (signUpType) {
                SignUpType.SignIn,
                SignUpType.RegisterEmail -> finish()
            }
        }
    }

    private fun submitCredential(credential: Credential) {
        // Only credentials without an account type are signed in with id and password; any other
        // credential is ignored, and a null password is replaced by an empty string.
        if (credential.accountType == null) {
            viewModel.signIn(credential.id, credential.password ?: "")
        }
    }

    private fun signUpGoogle() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_GOOGLE_SIGNIN)
        startActivityForResult(viewModel.getGoogleSignInIntent(), CommonConst.REQUEST_CODE_GOOGLE_SIGNIN)
    }

    private fun requestSmartLockCredentials() {
        // Under Espresso no credential request is made, so no resolution screen can start during
        // those runs.
        if (TestEnvironment.INSTANCE.isEspressoPresent()) {
            return
        }
        // The first callback gets a ready credential; the second gets a status needing user
        // resolution, whose result returns to onActivityResult as RC_READ, and if that intent
        // cannot be sent nothing further happens.
        smartLockUtil.requestCredential({ submitCredential(it) }) { status ->
            try {
                status.startResolutionForResult(this, AuthConst.RC_READ)
            } catch (e: IntentSender.SendIntentException) {
                // ignored
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are acted on, except that a failed Google sign-in result is
        // still tracked as denied.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    intentHelper.openMainScreen(this, null, true)
                }
                AuthConst.RC_READ -> {
                    if (data != null) {
                        submitCredential(data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)!!)
                    }
                }
                CommonConst.REQUEST_CODE_GOOGLE_SIGNIN -> {
                    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_GRANTED)
                    // The sign-in task is built from data and passed with the promotional-email
                    // extra of the intent that started this activity.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    viewModel.signInWithGoogle(task, intent.isForPromotionalEmails)
                }
            }
        } else if (requestCode == CommonConst.REQUEST_CODE_GOOGLE_SIGNIN) {
            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_DENIED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ComposeView(this).apply {
            setContent {
                TalretorTheme {
                    // Checkout takes priority over the user agent prefix; otherwise "talretor" picks
                    // the blog animation and slogan, and any other prefix picks the books pair.
                    val (packageWiggle, login_slogan) = when {
                        // isCheckout is nullable, so a missing extra and false both fall through;
                        // e.g. newIntent(context, true) stores false, and with prefix APP_TALRETOR
                        // the blog animation and login_slogan are shown.
                        intent.isCheckout == true -> RawResourceIds.package_wiggle to StringIds.shop_login_slogan
                        appUserAgentPrefix == CommonConst.APP_TALRETOR -> RawResourceIds.talretor_blog to StringIds.login_slogan
                        else -> RawResourceIds.talretor_books to StringIds.book_login_slogan
                    }
                    signUpFullScreen(
                        viewModel = viewModel,
                        vibratorHelper = vibratorHelper,
                        sloganText = stringResource(login_slogan),
                        sloganAnimResource = packageWiggle,
                        canCheckAllPromotionalEmails = intent.isForPromotionalEmails,
                        showStatusBarSpacer = true,
                        onSignIn = {
                            activityResultLauncher.launch(SignUpContractInput(SignUpType.SignIn))
                        },
                        onRegisterEmail = {
                            activityResultLauncher.launch(
                                SignUpContractInput(
                                    signUpType = SignUpType.RegisterEmail,
                                    promotionalEmails = viewModel.stateFlow.value.data?.canSubmit == true || intent.isForPromotionalEmails
                                )
                            )
                        },
                        onGoogleSignIn = ::signUpGoogle,
                        onUrl = { url ->
                            startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                        },
                    )
                }
            }
        })
        // Collected in lifecycleScope, so collection stops when the activity is destroyed; each
        // true emission calls finish.
        viewModel.isLegalsAcceptedFlow.onEach { if (it) finish() }.launchIn(lifecycleScope)

        // Runs on every onCreate, including after recreation, so the credential request can be
        // made again.
        requestSmartLockCredentials()
    }


    companion object {
        private var Intent.isCheckout: Boolean? by NullableBooleanIntentExtra("EXTRA_IS_CHECKOUT")

        private var Intent.isForPromotionalEmails: Boolean by RequiredBooleanIntentExtra("EXTRA_PROMOTIONAL_EMAILS")

        /**
         * Always writes both extras, so a launch from here never leaves isCheckout absent;
         * anonymous only sets the action, which stays unset otherwise.
         */
        fun newIntent(context: Context, anonymous: Boolean, isCheckout: Boolean = false, promotionalEmails: Boolean = false): Intent {
            val intent = Intent(context, SignUpOptionsFullScreenActivity::class.java)
            if (anonymous) {
                intent.action = "action_anonymous"
            }
            intent.isCheckout = isCheckout
            intent.isForPromotionalEmails = promotionalEmails
            return intent
        }
    }
}
