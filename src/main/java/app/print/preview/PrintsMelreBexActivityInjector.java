package app.print.preview;

import com.evrolor.print.ui.article.prints.picker.PrintsMelreBexActivity;

/**
 * Implemented by the generated component to fill the prints picker activity's fields.
 */
public interface PrintsMelreBexActivityInjector {
  void injectPrintsMelreBex(PrintsMelreBexActivity printsMelreBexActivity);
}
