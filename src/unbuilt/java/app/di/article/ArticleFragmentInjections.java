/*
 * Static setter that assigns an EventTracker to a CopyOrPreviewBottomSheetFragment's
 * trackingHelper field.
 */
package app.di.article;

import analytics.EventTracker;

import com.evrolor.print.ui.article.digital.CopyOrPreviewBottomSheetFragment;

public abstract class ArticleFragmentInjections {
    public static void setNavigator(CopyOrPreviewBottomSheetFragment copyOrPreviewBottomSheetFragment, EventTracker eventTracker) {
        // Stores the tracker as given and replaces any earlier value.
        copyOrPreviewBottomSheetFragment.trackingHelper = eventTracker;
    }
}
