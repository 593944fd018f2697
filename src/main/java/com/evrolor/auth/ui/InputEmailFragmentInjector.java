package com.evrolor.auth.ui;

/**
 * Implemented by the generated fragment component; HiltInputEmailFragmentBase casts its component to
 * this to inject the e-mail input fragment.
 */
public interface InputEmailFragmentInjector {
    void injectInputEmailFragment(InputEmailFragment fragment);
}
