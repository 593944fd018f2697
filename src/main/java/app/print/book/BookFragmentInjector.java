/*
 * Entry point that the fragment component is cast to when it fills a BookDetailsFragment's
 * injected fields.
 */
package app.print.book;

import com.evrolor.print.ui.article.book.BookDetailsFragment;

public interface BookFragmentInjector {
    void injectBookFragment(final BookDetailsFragment bookDetailsFragment);
}
