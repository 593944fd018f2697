/*
 * Declares one method through which a BookPageBackgroundColorBottomSheet receives its
 * dependencies.
 */
package app.print.book;

import com.evrolor.print.ui.article.book.BookPageBackgroundColorBottomSheet;

public interface BookFragmentInjector2 {
  void injectBookPageBackgroundColorBottomSheet(BookPageBackgroundColorBottomSheet bookBackgroundColorBottomSheet);
}
