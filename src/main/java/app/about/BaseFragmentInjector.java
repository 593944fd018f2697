/*
 * Static helper that stores the given ImageUtil in a BaseFragment's uiHelper field.
 */
package app.about;

import app.image.glide.ImageUtil;

public abstract class BaseFragmentInjector {

    public static void injectUiHelper(BaseFragment baseFragment, ImageUtil imageUtil) {
        baseFragment.uiHelper = imageUtil;
    }
}
