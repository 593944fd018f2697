/*
 * On the first layout change of the view it is attached to, sizes the book preview to the pages
 * list and fills the page and thumbnail adapters and the hidden-elements label. It then scrolls to
 * the view model's focused and pending page indexes. Scrolling runs right away only if the list is
 * laid out with no layout pending and isUserScrolling is false; an unsettled list defers that work
 * to ScrollToFocusRunnable. Each posted task shares a BooleanRef cancel flag with an observer that
 * sets it on ON_DESTROY.
 */
package com.evrolor.print.ui.article.book

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import extensions.isUserScrolling
import ui.extensions.scrollToPositionWithSnap
import app.share2.PluralFormatter
import kotlin.jvm.internal.Ref
import app.ui.Logger
import app.book.preview.BookPreview
import app.resources3.StringIds
import scaling.PageScaling

private const val TAG = "BookDetailsFragment"

internal class ScrollToFocusOnLayoutListener(
    private val bookPreview: BookPreview,
    private val fragment: BookDetailsFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detaching first makes this run once, so later layout changes, including any caused by
        // the scrolls below, do not re-enter it.
        v.removeOnLayoutChangeListener(this)

        // The scale compares the reference page size with the list's measured width and height,
        // which hold real values only after layout; 1.2 is passed as the scale factor.
        val scale = PageScaling.calculateScale(
            bookPreview.referencePage.width,
            bookPreview.referencePage.height,
            fragment.requireBinding().rvPages.width,
            fragment.requireBinding().rvPages.height,
            scaleFactor = 1.2
        )

        fragment.pagesAdapterOf()
            .setPreviewData(bookPreview.pages, bookPreview.referencePage, scale)

        fragment.thumbnailAdapterOf().setHiddenElements(bookPreview.hiddenElements)

        fragment.requireBinding().hiddenElementsText.text = PluralFormatter.format(
            fragment.requireContext(),
            StringIds.book_detail_hidden_element,
            StringIds.book_detail_hidden_elements,
            bookPreview.hiddenElements.size
        )

        // With nothing hidden, the bottom sheet is hidden; a non-empty list leaves its state as it
        // is.
        if (bookPreview.hiddenElements.isEmpty()) {
            fragment.excludedBehaviorOf().state = BottomSheetBehavior.STATE_HIDDEN
        }

        val rvPages = fragment.requireBinding().rvPages
        val fragmentLifecycle = fragment.lifecycle

        // Scrolling is attempted only once the list has had a layout and has none pending;
        // otherwise ScrollToFocusRunnable makes the same decision later.
        if (rvPages.isLaidOut && !rvPages.isLayoutRequested) {
            // While isUserScrolling is true, nothing is scrolled and onScrollSettled is not called
            // on this path.
            if (fragment.requireBinding().rvPages.isUserScrolling) {
                Logger.logDebugTagged(
                    TAG,
                    "As user is scrolling, preventing any automatic scrolling"
                )
            } else {
                // A position with no page gives a null index, which never equals a non-null focus,
                // so that case scrolls too.
                val currentAdapterPosition = fragment.currentAdapterPositionOf()
                val currentPageIndex =
                    fragment.pagesAdapterOf().getPageByPosition(currentAdapterPosition)?.index
                val focusPageIndex = fragment.viewModelOf().focusedPageIndex

                Logger.logDebugTagged(
                    TAG,
                    "Determining need for scroll: " +
                            "currentAdapterPosition=$currentAdapterPosition, currentPageIndex=$currentPageIndex" +
                            ", focusPageIndex=$focusPageIndex"
                )

                fragment.loggingHelper.logEvent(
                    event = "book details page scroll state",
                    message = "currentAdapterPosition=$currentAdapterPosition, currentPageIndex=$currentPageIndex" +
                            ", focusPageIndex=$focusPageIndex" +
                            ", pagesCount=${fragment.pagesAdapterOf().itemCount}"
                )


                // Example: focus 4 while page 2 is shown scrolls; focus 4 while page 4 is shown,
                // or no focus at all, does nothing.
                if (focusPageIndex != null && currentPageIndex != focusPageIndex) {
                    Logger.logDebugTagged(TAG, "- Needs to scroll to: focusPageIndex=$focusPageIndex")
                    val adapterPosition =
                        fragment.pagesAdapterOf().getItemPositionByIndex(focusPageIndex)
                            .takeIf { it != RecyclerView.NO_POSITION }

                    if (adapterPosition != null) {
                        Logger.logDebugTagged(
                            TAG,
                            " - Scrolling to bookViewModel focusedPageIndex=$focusPageIndex <-> adapterPosition=$adapterPosition"
                        )
                        fragment.requireBinding().rvPages
                            .scrollToPositionWithSnap(adapterPosition, fragment.itemTouchHelperOf())
                    } else {
                        Log.w(
                            TAG,
                            " - Discarded scroll because pagesAdapter.getItemPositionByIndex(bookViewModel.focusedPageIndex) returned -1"
                        )
                    }
                }

                /*
                 * Handle pending scrolling
                 */
                val pendingScrollIndex = fragment.viewModelOf().pendingFocusPageIndex
                // This is handled apart from the focus index; when both apply, this scroll is
                // issued last.
                if (pendingScrollIndex != null) {
                    fragment.run {
                        val adapterPosition =
                            fragment.pagesAdapterOf().getItemPositionByIndex(pendingScrollIndex)
                                .takeIf { it != RecyclerView.NO_POSITION }
                        if (adapterPosition != null) {
                            Logger.logVerboseDefault(
                                TAG,
                                "Scrolling to bookViewModel pendingFocusPageIndex=$pendingScrollIndex <-> adapterPosition=$adapterPosition"
                            )
                            // The pending index is cleared only when its page is found, so an
                            // index the adapter cannot map stays set for a later attempt.
                            viewModelOf().setPendingFocusPageIndex(null)
                            requireBinding().rvPages.scrollToPositionWithSnap(
                                adapterPosition,
                                fragment.itemTouchHelperOf()
                            )
                        } else {
                            Log.w(
                                TAG,
                                " - Discarded scroll because pagesAdapter.getItemPositionByIndex(bookViewModel.focusedPageIndex) returned -1"
                            )
                        }
                    }
                }


                fragment.requireBinding().rvPages.apply view@{
                    // If the list needs layout again at this point, for example after a scroll
                    // request, onScrollSettled is deferred to a posted task; otherwise it is
                    // called now.
                    if (!isLaidOut || isLayoutRequested) {
                        val cancelled = Ref.BooleanRef()

                        // A zero delay still queues the task on the main looper; if the fragment
                        // is destroyed first, the flag is set and the task skips the callback.
                        postDelayed(PostedScrollRunnable(cancelled, this@view, fragment), 0)

                        fragmentLifecycle.addObserver(PendingScrollObserver(cancelled, fragmentLifecycle))
                    }
                    else {
                        fragment.onScrollSettled()
                    }
                }
            }
        } else {
            // The list is not laid out, or a layout is pending, so the whole scroll decision is
            // posted with its own cancel flag.
            val cancelled = Ref.BooleanRef()

            rvPages
                .postDelayed(ScrollToFocusRunnable(cancelled, rvPages, fragment), 0)

            fragmentLifecycle.addObserver(PendingLayoutObserver(cancelled, fragmentLifecycle))
        }
    }
}
