package app.imageedit;

import provider.Provider;

/**
 * Lifecycle and provider hooks of the editor, including applying an aspect ratio.
 */
public interface EditorComponent {
    Provider getCallbacks();

    void onCreate();

    void setAspectRatio(AspectRatio aspectRatio);

    Provider getProvider();

    void onDestroy();
}
