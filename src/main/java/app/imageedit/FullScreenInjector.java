/*
 * The injection entry point for a FullScreenImageViewerActivity.
 */
package app.imageedit;

import com.evrolor.image.ui.FullScreenImageViewerActivity;

public interface FullScreenInjector {
    void injectFullScreen(FullScreenImageViewerActivity activity);
}
