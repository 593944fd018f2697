/*
 * Static setter that stores a VibratorHelper in an UnchangedTitleFragment's vibrator field,
 * unchecked.
 */
package app.print.book;

import app.ui.VibratorHelper;

import com.evrolor.print.ui.article.book.UnchangedTitleFragment;

public abstract class BookFragmentQueueInjector {

    public static void injectQueue(final UnchangedTitleFragment bean, final VibratorHelper queue) {
        bean.vibrator = queue;
    }
}
