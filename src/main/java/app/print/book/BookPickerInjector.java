/*
 * Entry point that the activity component is cast to when it fills a BookMelreBexActivity's
 * injected fields.
 */
package app.print.book;

import com.evrolor.print.ui.article.book.BookMelreBexActivity;

public interface BookPickerInjector {
    void injectPickerActivity(final BookMelreBexActivity bookMelreBexActivity);
}
