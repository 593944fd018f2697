/*
 * Called with a DateTitleElementFragment to fill its injected fields from the component.
 */
package app.article.inject;

import com.evrolor.print.ui.article.elements.DateTitleElementFragment;

public interface DateTitleElementFragmentInjector {
    void inject(DateTitleElementFragment dateTitleElementFragment);
}
