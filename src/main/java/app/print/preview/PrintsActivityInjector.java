package app.print.preview;

import com.evrolor.print.ui.article.prints.PrintsActivity;

/**
 * Implemented by the object that generatedComponent() returns; BasePrintsActivity casts to it.
 */
public interface PrintsActivityInjector {
    void injectPrints(PrintsActivity activity);
}
