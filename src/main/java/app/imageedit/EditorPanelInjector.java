/*
 * The injection entry point for a PhotoBrowserHostFragment.
 */
package app.imageedit;

import com.evrolor.image.ui.PhotoBrowserHostFragment;

public interface EditorPanelInjector {
    void injectEditorPanel(PhotoBrowserHostFragment fragment);
}
