/*
 * Member-injection entry point used by InjectableArticleElementSourceFragment on its generated
 * component.
 */
package injection;

import com.evrolor.image.ui.melrebex.source.ArticleElementSourceFragment;

public interface ArticleElementSourceFragmentInjector {
  void injectArticleElementSourceFragment(ArticleElementSourceFragment articleElementSourceFragment);
}
