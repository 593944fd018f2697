/*
 * Injection contract; BaseArticleInfoActivity.inject casts its generated component to it and calls
 * injectActivity once.
 */
package app.articleinfo.previews;

import com.evrolor.print.ui.article.info.ArticleInfoActivity;

public interface ArticleInfoInjector {
    void injectActivity(ArticleInfoActivity articleInfoActivity);
}
