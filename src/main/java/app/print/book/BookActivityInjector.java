/*
 * Entry point that the activity component is cast to when it fills a BookActivity's injected
 * fields.
 */
package app.print.book;

import com.evrolor.print.ui.article.book.BookActivity;

public interface BookActivityInjector {
    void injectBookActivity(final BookActivity bookActivity);
}
