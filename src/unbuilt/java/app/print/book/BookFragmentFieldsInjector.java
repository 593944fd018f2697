/*
 * Static setters that write a value store, image helpers and a vibrator helper straight into
 * BookDetailsFragment fields, each a plain assignment with no checks.
 */
package app.print.book;

import app.image.glide.ImageUtil;
import app.imageedit.ValueStore;
import app.remoteimage.ImageElementsHelper;
import app.ui.VibratorHelper;

import com.evrolor.print.ui.article.book.BookDetailsFragment;

public abstract class BookFragmentFieldsInjector {

    /**
     * The ValueStore fills cropCache, and below, the helper passed as tracker fills
     * imageElementsHelper.
     */
    public static void injectStore(final BookDetailsFragment bean, final ValueStore cropCache) {
        bean.cropCache = cropCache;
    }
    public static void injectTracker(final BookDetailsFragment bean, final ImageElementsHelper tracker) {
        bean.imageElementsHelper = tracker;
    }

    public static void injectProvider(final BookDetailsFragment bean, final ImageUtil provider) {
        bean.imageUtil = provider;
    }

    public static void injectSettings(final BookDetailsFragment bean, final VibratorHelper settings) {
        bean.vibrator = settings;
    }
}
