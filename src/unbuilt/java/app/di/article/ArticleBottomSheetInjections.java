/*
 * Static setter that assigns an IntentHelper to a DigitalArticlePreviewFragment's intentHelper
 * field.
 */
package app.di.article;

import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.article.digital.DigitalArticlePreviewFragment;

public abstract class ArticleBottomSheetInjections {
    public static void injectHelper(DigitalArticlePreviewFragment digitalArticlePreviewFragment, IntentHelper intentHelper) {
        // Plain field assignment: it overwrites any earlier value and performs no null check.
        digitalArticlePreviewFragment.intentHelper = intentHelper;
    }
}
