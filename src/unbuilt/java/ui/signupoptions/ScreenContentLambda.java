/*
 * Holds a fixed set of sign-up screen arguments so that SignUpScreens.showOnboardingScreenContent
 * can be called again later through the two-argument Function2 interface. The constructor stores
 * all fourteen values in final fields. invoke forwards them unchanged and in the same order,
 * followed by the two values it receives.
 */
package ui.signupoptions;

import androidx.compose.ui.d_2;

import c1.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
	public final d_2 modifier;
	public final SignUpScreenUiModel colors;
	public final boolean firstNameError;
	public final boolean lastNameError;
	public final boolean errorMessage;
	public final Function1 consentConfig;
	public final Function0 completeRegistration;
	public final Function0 requestSignUp;
	public final Function0 primaryCtaState;
	public final Function0 signUpButton;
	public final Function1 userLocale;
	/**
	 * These three ints are carried through to the screen function as given; nothing here reads
	 * them.
	 */
	public final int changed;
	public final int changed1;
	public final int primaryCtaText;

	public ScreenContentLambda(d_2 modifier, SignUpScreenUiModel colors, boolean firstNameError, boolean lastNameError, boolean errorMessage, Function1 consentConfig, Function0 completeRegistration, Function0 requestSignUp, Function0 primaryCtaState, Function0 signUpButton, Function1 userLocale, int changed, int changed1, int primaryCtaText) {
		this.modifier = modifier;
		this.colors = colors;
		this.firstNameError = firstNameError;
		this.lastNameError = lastNameError;
		this.errorMessage = errorMessage;
		this.consentConfig = consentConfig;
		this.completeRegistration = completeRegistration;
		this.requestSignUp = requestSignUp;
		this.primaryCtaState = primaryCtaState;
		this.signUpButton = signUpButton;
		this.userLocale = userLocale;
		this.changed = changed;
		this.changed1 = changed1;
		this.primaryCtaText = primaryCtaText;
	}

	@Override
	public final Object invoke(Object composer, Object changedFlags) {
		// The composer is cast to l_2 and the flags to Integer, so arguments of other types fail
		// with ClassCastException before the screen function is reached.
		return SignUpScreens.showOnboardingScreenContent(this.modifier, this.colors, this.firstNameError, this.lastNameError, this.errorMessage, this.consentConfig, this.completeRegistration, this.requestSignUp, this.primaryCtaState, this.signUpButton, this.userLocale, this.changed, this.changed1, this.primaryCtaText, (l_2)composer, (Integer)changedFlags);
	}
}
