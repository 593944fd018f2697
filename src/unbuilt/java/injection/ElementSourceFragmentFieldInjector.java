/*
 * Static setters that write dependencies straight into ElementSourceFragment fields, one field per
 * method; each call overwrites any value already held.
 */
package injection;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.image.ui.melrebex.source.ElementSourceFragment;

import app.image.glide.ImageUtil;

/**
 * Injects the fields of ElementSourceFragment.
 */
public abstract class ElementSourceFragmentFieldInjector {
  public static void setFeatureFlags(ElementSourceFragment instance,
      FeatureFlagsProvider featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * The ImageUtil argument is stored under the sourceSettings field as given.
   */
  public static void setSourceSettings(ElementSourceFragment instance, ImageUtil sourceSettings) {
    instance.sourceSettings = sourceSettings;
  }
}
