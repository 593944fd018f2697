/*
 * HiltArticleMapBaseActivity casts its component to this to inject an ArticleMapActivity.
 */
package app.hilt.articlemap;

import com.evrolor.map.ui.article_map.ArticleMapActivity;

public interface ArticleMapActivityInjector {
  void inject(ArticleMapActivity activity);
}
