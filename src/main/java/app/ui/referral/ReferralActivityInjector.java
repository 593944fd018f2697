package app.ui.referral;

import com.evrolor.print.ui.referral.ReferralActivity;

/**
 * BaseComposeActivity casts the activity component to this type to inject ReferralActivity.
 */
public interface ReferralActivityInjector {
    void injectReferralActivity(ReferralActivity activity);
}
