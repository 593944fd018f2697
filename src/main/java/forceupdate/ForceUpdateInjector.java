package forceupdate;

import com.evrolor.update.ui.ForceUpdateActivity;

/**
 * The activity component's injector of ForceUpdateActivity, which its Hilt base calls.
 */
public interface ForceUpdateInjector {
    void injectForceUpdateActivity(ForceUpdateActivity activity);
}
