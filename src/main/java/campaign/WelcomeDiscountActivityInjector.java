package campaign;

import com.evrolor.print.ui.shop.campaigns.WelcomeDiscountActivity;

/**
 * Implemented by the generated component; generatedComponent is cast to this to inject the
 * welcome-discount activity.
 */
public interface WelcomeDiscountActivityInjector {
    void injectWelcomeDiscountActivity(WelcomeDiscountActivity activity);
}
