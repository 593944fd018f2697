package emptytest;

import com.evrolor.talretor.ui.launch.EmptyTestActivity;

/**
 * Implemented by the component returned from generatedComponent of the activity's component manager.
 */
public interface EmptyTestActivityInjector {
    void injectActivity(EmptyTestActivity activity);
}
