package onboarding2

import androidx.compose.foundation.layout.fillMaxSize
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
  // The modifier returned by f0.i1_2.e wraps the full-size modifier before it reaches the sign-up
  // flow.
  val modifier = f0.i1_2.e(Modifier.fillMaxSize())
  // The tracker is looked up through the entry point of the navigation context
  val eventTracker = EntryPointAccessors.fromApplication(navController.context,
      TrackerProvider::class.java).getTracker()
  // The flow opens in SignIn mode. The sign-up callback is empty, so only a completed sign-in
  // reaches onSignedIn. Back navigation pops this screen through the NavController.
  val signUpContractInput = SignUpActivity.SignUpContractInput(SignUpActivity.SignUpType.SignIn, false)
    SignUpNavigation(modifier, eventTracker, signUpContractInput,
        onNavigateUp = navController::navigateUp,
        onSignedIn = onSignedIn,
        onSignedUp = {})
}
