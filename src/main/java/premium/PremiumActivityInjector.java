/*
 * Contract the generated component implements to inject a PremiumActivity.
 */
package premium;

import com.evrolor.talretor.ui.premium.PremiumActivity;

public interface PremiumActivityInjector {
    void injectPremiumActivity(PremiumActivity premiumActivity);
}
