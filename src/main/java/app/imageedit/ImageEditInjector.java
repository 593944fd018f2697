/*
 * The injection entry point for an ImageEditActivity.
 */
package app.imageedit;

import com.evrolor.image.ui.ImageEditActivity;

public interface ImageEditInjector {
    void injectImageEdit(ImageEditActivity activity);
}
