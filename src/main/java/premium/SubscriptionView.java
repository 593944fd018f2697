/*
 * View contract the presenter drives. refreshState redraws and returns the own profile, and
 * showPlans receives plans keyed by product id.
 */
package premium;

import java.util.HashMap;

import app.base.ResultListener;
import app.profile.JournalOwnUserProfile;

public interface SubscriptionView extends ResultListener {
    JournalOwnUserProfile refreshState();

    void showPlans(HashMap availablePlans);
}
