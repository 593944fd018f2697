/*
 * Holds one static setter that stores the given IntentHelper in the fragment's helper field.
 */
package app.calendar;

import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.article.calendar.CalendarPreviewFragment;

public abstract class CalendarEditorInjections {
  public static void setCommonHelper(CalendarPreviewFragment injectable,
      IntentHelper commonHelper) {
    injectable.helper = commonHelper;
  }
}
