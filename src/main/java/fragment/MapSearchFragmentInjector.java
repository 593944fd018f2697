/*
 * Static setter, named setNavigator, that writes an ImageUtil into a MapElementSearchFragment's
 * imageUtil field.
 */
package fragment;

import com.evrolor.image.ui.melrebex.map.MapElementSearchFragment;

import app.image.glide.ImageUtil;

public abstract class MapSearchFragmentInjector {
    public static void setNavigator(MapElementSearchFragment instance, ImageUtil navigator) {
        instance.imageUtil = navigator;
    }
}
