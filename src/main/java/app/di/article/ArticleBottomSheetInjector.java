/*
 * Declares the single injection entry point that a component implements to fill a
 * DigitalArticlePreviewFragment's fields.
 */
package app.di.article;

import com.evrolor.print.ui.article.digital.DigitalArticlePreviewFragment;

public interface ArticleBottomSheetInjector {
    void injectBottomSheet(DigitalArticlePreviewFragment digitalArticlePreviewFragment);
}
