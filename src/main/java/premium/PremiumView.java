/*
 * View contract for showing premium state and a loading indicator.
 */
package premium;

import app.base.ResultListener;

public interface PremiumView extends ResultListener {
    void setPremiumState(boolean premium);

    void showLoading();

    void hideLoading();
}
