/*
 * Interface with one method that receives the OnboardingActivity to inject.
 */
package onboarding2;

import com.evrolor.talretor.ui.onboarding.OnboardingActivity;

public interface OnboardingInjector {
    void inject(OnboardingActivity onboardingActivity);
}
