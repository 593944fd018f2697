/*
 * Static setter that puts an EventTracker into a CoverTextFragment's trackingHelper field as a
 * plain, unchecked assignment.
 */
package app.print.book;

import analytics.EventTracker;

import com.evrolor.print.ui.article.book.CoverTextFragment;

public abstract class BookFragmentHelperInjector {
    public static void injectHelper(final CoverTextFragment coverTextFragment, final EventTracker trackingHelper) {

        coverTextFragment.trackingHelper = trackingHelper;
    }
}
