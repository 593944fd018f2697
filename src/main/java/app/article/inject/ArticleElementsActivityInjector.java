/*
 * Injection entry point that fills an ArticleElementsActivity's fields from the generated
 * component.
 */
package app.article.inject;

import com.evrolor.print.ui.article.elements.ArticleElementsActivity;

public interface ArticleElementsActivityInjector {
    void inject(ArticleElementsActivity articleElementsActivity);
}
