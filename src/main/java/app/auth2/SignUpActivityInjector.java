/*
 * Lets BaseSignUpActivity inject a SignUpActivity through its component.
 */
package app.auth2;

import com.evrolor.auth.ui.register.SignUpActivity;

public interface SignUpActivityInjector {
    void inject(SignUpActivity signUpActivity);
}
