/*
 * Static setters that each assign one dependency straight into a CalendarActivity field.
 * setCommonHelper writes intentHelper and setSummary writes previewSummary, so match each setter
 * to its field by the code.
 */
package app.calendar;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.beans.summary.CalendarPreviewSummary;
import com.evrolor.print.ui.article.calendar.CalendarActivity;

public abstract class CalendarActivityInjections {
  public static void setFeatureFlagsProvider(CalendarActivity injectable,
      FeatureFlagsProvider featureFlagsProviderHolder) {
    injectable.featureFlagsProvider = featureFlagsProviderHolder;
  }

  public static void setCommonHelper(CalendarActivity injectable, IntentHelper commonHelper) {
    injectable.intentHelper = commonHelper;
  }

  public static void setSummary(CalendarActivity injectable, CalendarPreviewSummary summary) {
    injectable.previewSummary = summary;
  }
}
