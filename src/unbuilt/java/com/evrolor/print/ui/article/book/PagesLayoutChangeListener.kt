/*
 * Fills the book pages list once its size is known. On the first layout change the listener
 * removes itself, fits the page size into the list's width and height to get a scale, fills the
 * pages adapter and the excluded-elements grid, and updates the hidden-elements label and bottom
 * sheet. It then scrolls to the view model's focused and pending pages and calls bindPagesScroll.
 * Each of these two steps runs at once if the list is laid out, and otherwise runs from a posted
 * callback. A posted callback does nothing once a lifecycle observer has seen ON_DESTROY and set
 * its cancelled flag.
 */
package com.evrolor.print.ui.article.book

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.share2.PluralFormatter
import com.evrolor.print.R
import app.ui.Logger
import scaling.ScaleCalculator
import views.isUserScrolling
import views.scrollToAdapterPosition

internal class PagesLayoutChangeListener(
    private val bookPreviewData: BookPreviewData,
    private val fragment: BookDetailsFragment,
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
        oldBottom: Int,
    ) {
        // Removing itself first makes this a one-shot listener, so later layout passes do not
        // reset the adapter or repeat the scroll.
        v.removeOnLayoutChangeListener(this)

        // The list's width and height are read here, inside a layout callback, so the scale is
        // based on the size the list has just been given.
        val scale = ScaleCalculator.calculateFitScale(
            bookPreviewData.pageSize.width,
            bookPreviewData.pageSize.height,
            fragment.binding.rvPages.width,
            fragment.binding.rvPages.height,
            1.2
        )

        fragment.pagesAdapter.setPages(bookPreviewData.pages, bookPreviewData.pageSize, scale)
        fragment.layoutGridAdapter.submitList(bookPreviewData.excludedElements)

        fragment.binding.tvHiddenElements.text =
            PluralFormatter.format(
                fragment.requireContext(),
                R.string.book_detail_hidden_element,
                R.string.book_detail_hidden_elements,
                bookPreviewData.excludedElements.size,
            )

        // With no excluded elements the bottom sheet is hidden; otherwise its current state is
        // left unchanged.
        if (bookPreviewData.excludedElements.isEmpty()) {
            fragment.excludedElementsBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        }

        val rvPages: View = fragment.binding.rvPages
        val lifecycle = fragment.lifecycle

        // If the list is laid out and no new layout is pending, the scroll runs now. Otherwise it
        // is posted to the view's message queue with no delay, so it runs later rather than inside
        // this callback.
        if (ViewCompat.isLaidOut(rvPages) && !rvPages.isLayoutRequested) {
            scrollToFocusedPage()
        } else {
            // Wait for the next layout pass, unless the lifecycle is destroyed first.
            var cancelled = false

            rvPages.postDelayed(
                {
                    if (cancelled.not()) {
                        scrollToFocusedPage()
                    }
                },
                0L,
            )

            // On destroy the observer sets cancelled, so a posted callback that runs afterwards
            // does nothing. The observer also removes itself at that point.
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                private fun removeObserver() {
                    cancelled = true
                    lifecycle.removeObserver(this)
                }
            })
        }
    }

    private fun scrollToFocusedPage() {
        // An active user scroll wins: the early return skips every automatic scroll and also the
        // bindPagesScroll step at the end of this method.
        if (fragment.binding.rvPages.isUserScrolling()) {
            Logger.debug(
                "BookDetailsFragment",
                "As user is scrolling, preventing any automatic scrolling",
            )
            return
        }

        val currentAdapterPosition = fragment.currentAdapterPosition
        // This is null when no page sits at the current position; a null current index with a
        // non-null focus index counts as needing a scroll below.
        val currentPageIndex = fragment.pagesAdapter.getPageByPosition(currentAdapterPosition)?.index
        val focusPageIndex = fragment.bookViewModel.focusedPageIndex
        Logger.debug(
            "BookDetailsFragment",
            "Determining need for scroll: currentAdapterPosition=" + currentAdapterPosition + ", currentPageIndex=" +
                currentPageIndex + ", focusPageIndex=" + focusPageIndex,
        )
        // The same values go to the crash reporter as a custom key, so a later crash report
        // carries the last scroll decision.
        fragment.crashReporter.setCustomKey(
            "book details page scroll state",
            "currentAdapterPosition=" + currentAdapterPosition + ", currentPageIndex=" + currentPageIndex +
                ", focusPageIndex=" + focusPageIndex + ", pagesCount=" + fragment.pagesAdapter.itemCount,
        )

        // Example: current index 2 and focused index 5 means the adapter is asked for the position
        // of page 5. A result of -1 means it is not in the list; takeIf maps it to null, and the
        // case is logged instead of scrolled.
        if (focusPageIndex != null && currentPageIndex != focusPageIndex) {
            Logger.debug("BookDetailsFragment", "- Needs to scroll to: focusPageIndex=$focusPageIndex")
            val adapterPosition = fragment.pagesAdapter.getItemPositionByIndex(focusPageIndex).takeIf { it != -1 }
            if (adapterPosition != null) {
                Logger.debug(
                    "BookDetailsFragment",
                    " - Scrolling to bookViewModel focusedPageIndex=$focusPageIndex <-> adapterPosition=$adapterPosition",
                )
                fragment.binding.rvPages.scrollToAdapterPosition(adapterPosition, fragment.itemTouchHelper)
            } else {
                Log.w(
                    "BookDetailsFragment",
                    " - Discarded scroll because pagesAdapter.getItemPositionByIndex(bookViewModel.focusedPageIndex) returned -1",
                )
            }
        }

        // The pending index is handled after the focused one, so when both resolve, its scroll is
        // issued last. It is cleared only when its position resolves; otherwise it stays set for a
        // later call.
        val pendingFocusPageIndex = fragment.bookViewModel.pendingFocusPageIndex
        if (pendingFocusPageIndex != null) {
            val adapterPosition = fragment.pagesAdapter.getItemPositionByIndex(pendingFocusPageIndex).takeIf { it != -1 }
            if (adapterPosition != null) {
                Logger.info(
                    "BookDetailsFragment",
                    "Scrolling to bookViewModel pendingFocusPageIndex=$pendingFocusPageIndex <-> adapterPosition=$adapterPosition",
                )
                fragment.bookViewModel.pendingFocusPageIndex = null
                fragment.binding.rvPages.scrollToAdapterPosition(adapterPosition, fragment.itemTouchHelper)
            } else {
                Log.w(
                    "BookDetailsFragment",
                    " - Discarded scroll because pagesAdapter.getItemPositionByIndex(bookViewModel.focusedPageIndex) returned -1",
                )
            }
        }

        // This uses the same immediate-or-posted scheme as onLayoutChange to call bindPagesScroll,
        // and it registers its own destroy observer.
        val rvPages: View = fragment.binding.rvPages
        val lifecycle = fragment.lifecycle

        if (ViewCompat.isLaidOut(rvPages) && !rvPages.isLayoutRequested) {
            fragment.bindPagesScroll()
        } else {
            // Wait for the next layout pass, unless the lifecycle is destroyed first.
            var cancelled = false

            rvPages.postDelayed(
                {
                    if (cancelled.not()) {
                        fragment.bindPagesScroll()
                    }
                },
                0L,
            )

            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                private fun removeObserver() {
                    cancelled = true
                    lifecycle.removeObserver(this)
                }
            })
        }
    }
}
