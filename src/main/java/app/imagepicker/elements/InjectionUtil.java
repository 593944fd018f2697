/*
 * Sets a PhotoBrowserFragment's imageUtil field directly to the ImageUtil it is given.
 */
package app.imagepicker.elements;

import app.image.glide.ImageUtil;

public abstract class InjectionUtil {
    public static void injectComponent(PhotoBrowserFragment photoBrowserFragment, ImageUtil imageUtil) {
        photoBrowserFragment.imageUtil = imageUtil;
    }
}
