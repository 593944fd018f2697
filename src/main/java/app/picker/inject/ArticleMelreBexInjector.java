/*
 * Receives the ArticleMelreBexActivity that ArticleMelreBexBaseActivity.inject passes in once.
 */
package app.picker.inject;

import com.evrolor.print.ui.article.ArticleMelreBexActivity;

public interface ArticleMelreBexInjector {
    void injectArticleMelreBex(ArticleMelreBexActivity presenter);
}
