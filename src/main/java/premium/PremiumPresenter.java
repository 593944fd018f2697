/*
 * Presenter contract for the premium screens. Views attach to it and forward plan selection,
 * subscribe, restore, terms and support actions. It also toggles the loading state, and
 * contactSupport returns a coroutine Job.
 */
package premium;

import com.android.billingclient.api.SkuDetails;

import app.base.Startable;

import kotlinx.coroutines.Job;

public interface PremiumPresenter extends Startable {
    void attachView(SubscriptionView view);

    void openTerms();

    void manageSubscription();

    void restorePurchases();

    void subscribe(String month, String sixMonths, String year);

    void setLoading(boolean b);

    void selectPlan(SkuDetails selectedSubscription);

    Job contactSupport();
}
