/*
 * Holds a fixed set of sign-up options arguments so that SignUpScreens.showSignUpFullScreen can be
 * called again later through the two-argument Function2 interface. The constructor copies all
 * fourteen parameters into final fields under the same names. invoke forwards them in constructor
 * order, followed by the two values it receives.
 */
package ui.signupoptions;

import androidx.compose.ui.d_2;

import app.ui.VibratorHelper;

import c1.l_2;

import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignUpOptionsLambda implements Function2 {
	public final d_2 modifier;
	public final SignUpScreenViewModel signUpOptions;
	public final VibratorHelper uiState;
	public final String vibrator;
	/**
	 * The field types do not follow their names, for example a String named vibrator and an int
	 * named privacyPolicyClick. Keep the constructor's order when changing it, because invoke
	 * relies on that order.
	 */
	public final int privacyPolicyClick;
	public final boolean googleSignInClick;
	public final boolean facebookSignInClick;
	public final Function0 appleSignInClick;
	public final Function0 termsOfServiceClick;
	public final Function0 emailSignUpClick;
	public final Function1 hasSeenSplashScreen;
	public final int emailSignInClick;
	public final int termsOfUseClick;
	public final int uiModel;

	public SignUpOptionsLambda(d_2 modifier, SignUpScreenViewModel signUpOptions, VibratorHelper uiState, String vibrator, int privacyPolicyClick, boolean googleSignInClick, boolean facebookSignInClick, Function0 appleSignInClick, Function0 termsOfServiceClick, Function0 emailSignUpClick, Function1 hasSeenSplashScreen, int emailSignInClick, int termsOfUseClick, int uiModel) {
		this.modifier = modifier;
		this.signUpOptions = signUpOptions;
		this.uiState = uiState;
		this.vibrator = vibrator;
		this.privacyPolicyClick = privacyPolicyClick;
		this.googleSignInClick = googleSignInClick;
		this.facebookSignInClick = facebookSignInClick;
		this.appleSignInClick = appleSignInClick;
		this.termsOfServiceClick = termsOfServiceClick;
		this.emailSignUpClick = emailSignUpClick;
		this.hasSeenSplashScreen = hasSeenSplashScreen;
		this.emailSignInClick = emailSignInClick;
		this.termsOfUseClick = termsOfUseClick;
		this.uiModel = uiModel;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The composer is cast to l_2 and the second argument to Integer, so values of other types
		// fail with ClassCastException before showSignUpFullScreen runs.
		return SignUpScreens.showSignUpFullScreen(this.modifier, this.signUpOptions, this.uiState, this.vibrator, this.privacyPolicyClick, this.googleSignInClick, this.facebookSignInClick, this.appleSignInClick, this.termsOfServiceClick, this.emailSignUpClick, this.hasSeenSplashScreen, this.emailSignInClick, this.termsOfUseClick, this.uiModel, (l_2)composer, (Integer)changed);
	}
}
