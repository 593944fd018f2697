/*
 * The injection entry point for a PhotoBrowserFragment.
 */
package app.imageedit;

import com.evrolor.image.ui.PhotoBrowserFragment;

public interface EditorViewInjector {
    void injectEditorView(PhotoBrowserFragment fragment);
}
