/*
 * Static setters that place dependencies into DigitalArticleActivity's fields. injectFeatureHelper
 * stores a GlideAuthLoaderLifecycle in accessTokenSwap, and injectHelper stores an IntentHelper in
 * intentHelper.
 */
package app.di.article;

import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.article.digital.DigitalArticleActivity;

public abstract class ArticleActivityInjections {
    public static void injectFeatureHelper(DigitalArticleActivity digitalArticleActivity, GlideAuthLoaderLifecycle glideAuthLoaderLifecycle) {
        // Overwrites any earlier value, so a second call replaces the first.
        digitalArticleActivity.accessTokenSwap = glideAuthLoaderLifecycle;
    }

    public static void injectHelper(DigitalArticleActivity digitalArticleActivity, IntentHelper intentHelper) {
        digitalArticleActivity.intentHelper = intentHelper;
    }
}
