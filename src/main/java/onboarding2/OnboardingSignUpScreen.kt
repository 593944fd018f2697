/*
 * Runs the sign-up step of onboarding and calls onFinished once the user is signed in or
 * registered. The screen wires a SignUpScreenViewModel to two activity-result launchers: one for
 * the app's own sign-in and register activity, and one for Google sign-in. Its button accepts the
 * legal terms through the view model. Three routes lead to completion: a SignIn result calls
 * onFinished directly, while an email-register result and a later true value from
 * isLegalsAcceptedFlow both set signUpInProgress. A LaunchedEffect keyed on signUpInProgress turns
 * that flag into the onFinished call.
 */
package onboarding2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.component1
import androidx.activity.result.component2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import analytics.TrackerProvider
import app.providers.SignUpScreenViewModelFactoryProvider
import app.signup.SignUpOptionsScreen2
import app.ui.VibratorProvider
import com.evrolor.common.CommonConst
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.evrolor.auth.ui.register.SignUpActivity
import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import dagger.hilt.android.EntryPointAccessors
import ui.extensions.ActivityUtils

@Composable
fun OnboardingSignUpScreen(
    navController: NavController,
    viewModel: OnboardingViewModel = viewModel(),
    onFinished: () -> Unit,
) {
    // The !! throws if navController's context does not resolve to a FragmentActivity, so this
    // screen must be hosted inside one.
    val activity = ActivityUtils.findFragmentActivity(navController.context)!!
    val vibratorHelper =
        EntryPointAccessors.fromActivity(activity, VibratorProvider::class.java).getVibratorHelper()
    val tracker =
        EntryPointAccessors.fromApplication(navController.context, TrackerProvider::class.java).getTracker()
    // Looks up the same FragmentActivity again, because the factory entry point is read from the
    // activity rather than the application.
    val application = ActivityUtils.findFragmentActivity(navController.context)!!
    val signUpViewModelFactory =
        EntryPointAccessors.fromActivity(application, SignUpScreenViewModelFactoryProvider::class.java)
            .signUpScreenViewModelFactory
    val factory = SignUpScreenViewModel.provideFactory(signUpViewModelFactory, true)
    // viewModel() returns the instance already stored for the current ViewModelStoreOwner, so the
    // factory is used only the first time the view model is created.
    val signUpViewModel = viewModel<SignUpScreenViewModel>(factory = factory)
    var signUpInProgress by remember { mutableStateOf(false) }

    // A null result is ignored. SignIn finishes straight away, while RegisterEmail only sets the
    // flag and leaves the LaunchedEffect below to call onFinished.
    val onSignUpResult = { result: SignUpActivity.SignUpContractOutput? ->
        if (result != null) {
            when (result.signUpType) {
                SignUpActivity.SignUpType.SignIn -> onFinished()
                SignUpActivity.SignUpType.RegisterEmail -> signUpInProgress = true
            }
        }
    }
    val launcher = rememberLauncherForActivityResult(
        contract = SignUpActivity.SignUpContract(),
        onResult = onSignUpResult,
    )

    val googleLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { (resultCode, data) ->
        if (resultCode == Activity.RESULT_OK) {
            tracker.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_GRANTED)
            // Only an OK result forwards the returned intent to the view model; any other code is
            // tracked as denied and nothing more happens.
            signUpViewModel.signInWithGoogle(GoogleSignIn.getSignedInAccountFromIntent(data))
        } else {
            tracker.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_DENIED)
        }
    }

    OnboardingScreenBackground(Modifier.fillMaxSize()) {
        GetStartedButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = {
                signUpViewModel.runOrMarkPending {
                    signUpViewModel.acceptLegal()
                }
            },
        )
        SignUpOptionsScreen2(vibratorHelper = vibratorHelper,
            viewModel = signUpViewModel,
            onSignIn = {
                launcher.launch(
                    SignUpActivity.SignUpContractInput(SignUpActivity.SignUpType.SignIn),
                )
            },
            onRegisterEmail = { _ ->
                launcher.launch(
                    SignUpActivity.SignUpContractInput(
                        SignUpActivity.SignUpType.RegisterEmail,
                        signUpViewModel.stateFlow.value.data?.canSubmit ?: false,
                    ),
                )
            },
            onGoogleSignIn = {
                tracker.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_GOOGLE_SIGNIN)
                val googleSignInIntent = signUpViewModel.getGoogleSignInIntent()
                googleLauncher.launch(googleSignInIntent)
            },
            onOpenUrl = { url ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                navController.context.startActivity(intent)
            })
    }
    // Once signed up we move to the next onboarding step
    SignUpLaunchedEffect(signUpViewModel) {
        signUpInProgress = true
    }
    // Keyed on the flag, so onFinished runs when it changes to true, not on every recomposition; a
    // false value does nothing.
    LaunchedEffect(signUpInProgress) {
        if (signUpInProgress) {
            onFinished()
        }
    }
}

@Composable
fun SignUpLaunchedEffect(
    signUpViewModel: SignUpScreenViewModel,
    onSignedUp: () -> Unit,
) {
    val isSignedUp by signUpViewModel.isLegalsAcceptedFlow.collectAsStateWithLifecycle()
    // Restarts whenever the collected value changes, and also fires on first composition if the
    // flow already holds true.
    LaunchedEffect(isSignedUp) {
        if (isSignedUp) {
            onSignedUp()
        }
    }
}
