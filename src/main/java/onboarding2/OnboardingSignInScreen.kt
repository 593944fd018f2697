package onboarding2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.evrolor.auth.ui.register.SignUpActivity
import com.evrolor.auth.ui.register.SignUpNavigation
import dagger.hilt.android.EntryPointAccessors
import analytics.TrackerProvider

@Composable
public fun OnboardingSignInScreen(navController: NavController,
    onSignedIn: () -> Unit) {
  // The full-size modifier is padded clear of the system bars before it reaches the sign-up flow.
  val modifier = Modifier.fillMaxSize().systemBarsPadding()
  // The tracker is looked up through the entry point of the navigation context
  val eventTracker = EntryPointAccessors.fromApplication(navController.context,
      TrackerProvider::class.java).getTracker()
  // The flow opens in SignIn mode. The sign-up callback is empty, so only a completed sign-in
  // reaches onSignedIn. Back navigation pops this screen through the NavController.
  val signUpContractInput = SignUpActivity.SignUpContractInput(SignUpActivity.SignUpType.SignIn, false)
    SignUpNavigation(modifier, eventTracker, signUpContractInput,
        onBackFromRoot = navController::navigateUp,
        onSignedIn = onSignedIn,
        onRegistered = {})
}
