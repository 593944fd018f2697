/*
 * Contract that BaseSupportDialog casts its component to; the component must implement it, or the
 * cast throws.
 */
package app.checkaddress;

import com.evrolor.print.ui.support.SupportFragment;

public interface SupportDialogInjector {
    void injectSupportDialog(SupportFragment fragment);
}
