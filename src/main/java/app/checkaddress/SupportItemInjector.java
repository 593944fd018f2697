/*
 * Contract that BaseSupportBottomSheet casts its component to in order to inject a
 * CheckAddressFragment.
 */
package app.checkaddress;

import com.evrolor.print.ui.support.CheckAddressFragment;

public interface SupportItemInjector {
    void injectSupportItem(CheckAddressFragment fragment);
}
