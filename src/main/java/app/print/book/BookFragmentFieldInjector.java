/*
 * Static setters that assign a color history and a feature flags provider to fields of a
 * BookPageBackgroundColorBottomSheet.
 */
package app.print.book;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.print.ui.article.book.BookPageBackgroundColorBottomSheet;

import colorpicker.ColorCombinationHistory;

public abstract class BookFragmentFieldInjector {
  public static void injectRecentColors(BookPageBackgroundColorBottomSheet instance,
      ColorCombinationHistory fieldValue) {
    instance.recentColors = fieldValue;
  }

  /**
   * Writes the featureFlagsProvider field, whose name differs from this method's.
   */
  public static void injectFeatureFlags(BookPageBackgroundColorBottomSheet instance,
      FeatureFlagsProvider fieldValue) {
    instance.featureFlagsProvider = fieldValue;
  }
}
