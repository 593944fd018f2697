/*
 * Entry point that the fragment component is cast to when it fills an UnchangedTitleFragment's
 * injected fields.
 */
package app.print.book;

import com.evrolor.print.ui.article.book.UnchangedTitleFragment;

public interface BookSettingsInjector {
    void injectBookFragment(final UnchangedTitleFragment unchangedTitleFragment);
}
