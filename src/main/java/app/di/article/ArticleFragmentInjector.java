/*
 * Declares the single injection entry point that a component implements to fill a
 * CopyOrPreviewBottomSheetFragment's fields.
 */
package app.di.article;

import com.evrolor.print.ui.article.digital.CopyOrPreviewBottomSheetFragment;

public interface ArticleFragmentInjector {
    void injectFragment(CopyOrPreviewBottomSheetFragment copyOrPreviewBottomSheetFragment);
}
