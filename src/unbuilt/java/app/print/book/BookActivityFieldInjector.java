/*
 * Static setters that write a feature-flag provider, an image elements helper and an intent helper
 * straight into BookActivity fields; nothing is checked, so null is stored as given.
 */
package app.print.book;

import app.remoteimage.ImageElementsHelper;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.article.book.BookActivity;

public abstract class BookActivityFieldInjector {
    public static void injectFeatureFlags(final BookActivity bookActivity, final FeatureFlagsProvider featureFlags) {
        bookActivity.featureFlagsProvider = featureFlags;
    }

    public static void injectPresenter(final BookActivity bookActivity, final ImageElementsHelper presenter) {
        // The ImageElementsHelper is stored in the field named tracker.
        bookActivity.tracker = presenter;
    }

    public static void injectHelper(final BookActivity bookActivity, final IntentHelper intentHelper) {
        bookActivity.intentHelper = intentHelper;
    }
}
