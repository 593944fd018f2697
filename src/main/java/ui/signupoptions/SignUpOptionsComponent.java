/*
 * Declares the call HiltFragment makes on its generated component to inject a
 * SignUpOptionsBottomSheetScreenFragment.
 */
package ui.signupoptions;

import com.evrolor.auth.ui.signupoptions.SignUpOptionsBottomSheetScreenFragment;

public interface SignUpOptionsComponent {
	void injectSignUpOptions(SignUpOptionsBottomSheetScreenFragment screen);
}
