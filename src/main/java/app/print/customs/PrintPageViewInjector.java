/*
 * Entry point that the view component is cast to when it fills a PrintPageView's injected fields.
 */
package app.print.customs;

import com.evrolor.print.customs.PrintPageView;

public interface PrintPageViewInjector {
    void injectPageView(final PrintPageView printPageView);
}
