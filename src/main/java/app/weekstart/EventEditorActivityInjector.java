/*
 * Declares the method a component implements to inject EventEditorActivity members.
 */
package app.weekstart;

import com.evrolor.print.ui.article.calendar.settings.EventEditorActivity;

public interface EventEditorActivityInjector {
  void inject(EventEditorActivity activity);
}
