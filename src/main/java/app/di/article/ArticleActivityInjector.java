/*
 * Declares the single injection entry point that a component implements to fill a
 * DigitalArticleActivity's fields.
 */
package app.di.article;

import com.evrolor.print.ui.article.digital.DigitalArticleActivity;

public interface ArticleActivityInjector {
    void injectActivity(DigitalArticleActivity digitalArticleActivity);
}
