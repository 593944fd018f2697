/*
 * Deferred form of ScrollToFocusOnLayoutListener's scroll step, posted when the pages list was not
 * yet laid out. Unless the fragment was destroyed first, it holds back while the user scrolls.
 * Otherwise it scrolls to the view model's focused page and then to any pending page. Finally it
 * calls onScrollSettled at once, or from another posted task if a layout is still pending.
 */
package com.evrolor.print.ui.article.book

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.isUserScrolling
import ui.extensions.scrollToPositionWithSnap
import kotlin.jvm.internal.Ref
import app.ui.Logger

private const val TAG = "BookDetailsFragment"

internal class ScrollToFocusRunnable(
    private val cancelled: Ref.BooleanRef,
    private val rvPages: View,
    private val fragment: BookDetailsFragment
) : Runnable {
    override fun run() {
        // PendingLayoutObserver sets this flag on ON_DESTROY; once it is set, the whole run does
        // nothing, including onScrollSettled.
        if (!cancelled.element) {
            // A user scroll suppresses all automatic scrolling and the settle callback for this
            // run.
            if (fragment.requireBinding().rvPages.isUserScrolling) {
                Logger.logDebugTagged(
                    TAG,
                    "As user is scrolling, preventing any automatic scrolling"
                )
            } else {
                // Maps the current position to a page index; a position with no page gives null,
                // which differs from any non-null focus and so triggers a scroll.
                val currentAdapterPosition = fragment.currentAdapterPositionOf()
                val currentPageIndex =
                    fragment.pagesAdapterOf().getPageByPosition(currentAdapterPosition)?.index
                val focusPageIndex = fragment.viewModelOf().focusedPageIndex

                Logger.logDebugTagged(
                    TAG,
                    "Determining need for scroll: " +
                        "currentAdapterPosition=$currentAdapterPosition, currentPageIndex=$currentPageIndex" +
                        ", focusPageIndex=${focusPageIndex}"
                )

                fragment.loggingHelper.logEvent(
                    event = "book details page scroll state",
                    message = "currentAdapterPosition=$currentAdapterPosition, currentPageIndex=$currentPageIndex" +
                        ", focusPageIndex=$focusPageIndex" +
                        ", pagesCount=${fragment.pagesAdapterOf().itemCount}"
                )

                // Example: focus 0 with page 5 shown scrolls to the adapter position of the page
                // with index 0, if the adapter has one.
                if (focusPageIndex != null && currentPageIndex != focusPageIndex) {
                    Logger.logDebugTagged(TAG, "- Needs to scroll to: focusPageIndex=$focusPageIndex")
                    val adapterPosition =
                        fragment.pagesAdapterOf().getItemPositionByIndex(focusPageIndex)
                            .takeIf { it != RecyclerView.NO_POSITION }

                    // A null position means the lookup returned NO_POSITION; the scroll is dropped
                    // with a warning and is not retried.
                    if (adapterPosition != null) {
                        Logger.logDebugTagged(
                            TAG,
                            " - Scrolling to bookViewModel focusedPageIndex=${focusPageIndex} <-> adapterPosition=${adapterPosition}"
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
                // The pending focus is processed even when the focus step scrolled, so its scroll
                // is the last one issued.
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
                            // The pending index is cleared before scrolling and only on success;
                            // an index the adapter cannot map stays pending.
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


                // Scrolling may leave a layout pending; in that case onScrollSettled waits for a
                // posted PostedScrollRunnable guarded by a fresh flag, and otherwise it runs
                // immediately.
                fragment.requireBinding().rvPages.apply view@{
                    if (!isLaidOut || isLayoutRequested) {
                        val cancelled = Ref.BooleanRef()

                        postDelayed(PostedScrollRunnable(cancelled, this@view, fragment), 0)

                        // Registers on the fragment lifecycle so that destroy cancels the posted
                        // settle callback.
                        fragment.lifecycle.addObserver(PendingScrollObserver(cancelled, fragment.lifecycle))
                    }
                    else {
                        fragment.onScrollSettled()
                    }
                }
            }
        }
    }
}
