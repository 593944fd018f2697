/*
 * Contract that BaseSupportTreeActivity casts its component to in order to inject a
 * SupportTreeActivity.
 */
package app.checkaddress;

import com.evrolor.print.ui.support.SupportTreeActivity;

public interface SupportTreeInjector {
    void injectSupportTree(SupportTreeActivity activity);
}
