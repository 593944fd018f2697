/*
 * Static setters that put the image elements helper and the image utility straight into a
 * FrameView's fields; nothing is checked, so a null argument is stored as given.
 */
package app.print.customs;

import app.image.glide.ImageUtil;
import app.remoteimage.ImageElementsHelper;

import com.evrolor.print.customs.FrameView;

public abstract class CustomsCardFieldInjector {
    public static void injectPresenter(final FrameView frameView, final ImageElementsHelper presenter) {
        frameView.imageElementsHelper = presenter;
    }

    public static void injectListener(final FrameView frameView, final ImageUtil listener) {
        frameView.imageUtil = listener;
    }
}
