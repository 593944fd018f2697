package appui;

import com.evrolor.talretor.ui.launch.LaunchActivity;

/**
 * Implemented by the generated activity component; AppActivity casts its component to this to
 * inject the launch activity.
 */
public interface LaunchActivityInjector {
    void injectLaunchActivity(LaunchActivity activity);
}
