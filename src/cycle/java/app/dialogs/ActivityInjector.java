package app.dialogs;

import com.evrolor.common.ui.TextEditActivity;

/**
 * Injects dependencies into a TextEditActivity.
 */
public interface ActivityInjector {
    void inject(TextEditActivity textEditActivity);
}
