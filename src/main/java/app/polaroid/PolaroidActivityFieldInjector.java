/*
 * Static setters that write each dependency straight into a field of a PolaroidActivity, one field
 * per method, replacing whatever the field held before.
 */
package app.polaroid;

import app.remoteimage.ImageElementsHelper;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.article.polaroid.PolaroidActivity;

public abstract class PolaroidActivityFieldInjector {
  public static void injectIntentHelper(PolaroidActivity instance, IntentHelper fieldValue) {
    instance.intentHelper = fieldValue;
  }

  public static void injectImageElementsHelper(PolaroidActivity instance, ImageElementsHelper fieldValue) {
    instance.imageElementsHelper = fieldValue;
  }

  public static void injectPreviewSummary(PolaroidActivity instance, PolaroidPreviewSummary fieldValue) {
    instance.previewSummary = fieldValue;
  }

  /**
   * Stores into the featureFlagsProvider field, so the method name and the field name differ.
   */
  public static void injectFeatureFlags(PolaroidActivity instance,
      FeatureFlagsProvider fieldValue) {
    instance.featureFlagsProvider = fieldValue;
  }
}
