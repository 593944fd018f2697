/*
 * Declares the call HiltActivity makes on its generated component to inject a
 * SignUpOptionsFullScreenActivity.
 */
package ui.signupoptions;

import com.evrolor.auth.ui.signupoptions.SignUpOptionsFullScreenActivity;

public interface SignUpOptionsActivityComponent {
	void injectSignUpOptionsActivity(SignUpOptionsFullScreenActivity screen);
}
