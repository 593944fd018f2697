/*
 * Entry point that the fragment component is cast to when it fills a PassportFragment's injected
 * fields.
 */
package app.stamps;

import com.evrolor.talretor.ui.stamps.PassportFragment;

public interface StampsFragmentInjector {
    void injectPassportFragment(final PassportFragment passportFragment);
}
