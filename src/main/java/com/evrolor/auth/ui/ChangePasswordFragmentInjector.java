package com.evrolor.auth.ui;

/**
 * Implemented by the generated fragment component; HiltChangePasswordFragmentBase casts its component to
 * this to inject the change password fragment.
 */
public interface ChangePasswordFragmentInjector {
    void injectChangePasswordFragment(ChangePasswordFragment fragment);
}
