/*
 * Declares the single method that injects dependencies into a CoverTextFragment.
 */
package app.print.book;

import com.evrolor.print.ui.article.book.CoverTextFragment;

public interface BookActivityInjector2 {
  void injectCoverTextFragment(CoverTextFragment coverTextFragment);
}
