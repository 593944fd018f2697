/*
 * Turns a finished touch on a page view into a frame selection. `handleTouch` acts only when the
 * page allows frame touches and the event is an ACTION_UP over a frame. It then flips that frame
 * view's highlight, using the listener's answer about the current state, and reports the frame to
 * the listener that the selector holds.
 */
package com.evrolor.print.customs

import android.view.MotionEvent
import com.evrolor.print.beans.Page
import app.print.customs.findInteractableFrameAtEvent

interface PageFrameSelector {
    interface FrameSelectionListener {

        fun isFrameSelected(frame: Page.Frame): Boolean;

        /**
         * @param frame Frame model selected
         * @param page The page that contains the frame
         */
        fun onFrameSelected(frame: Page.Frame, page: Page): Boolean
    }

    var listener: FrameSelectionListener?

    object FrameTouchHelper {

        fun setListener(selector: PageFrameSelector, listener: FrameSelectionListener?) {
            selector.listener = listener
        }


        fun handleTouch(selector: PageFrameSelector, pageView: BasePageView, hitTestBuffer: Float, event: MotionEvent?) {
            val page = pageView.page.takeIf { it.isPageFrameTouchable() } ?: return

            if (event?.action == MotionEvent.ACTION_UP) {


                val frame = page.findInteractableFrameAtEvent(event, hitTestBuffer) ?: return

                // A null listener does not count as selected, so with no listener the frame view
                // is always highlighted.
                if (selector.listener?.isFrameSelected(frame) == true) {
                    pageView.getFrameView(frame)?.setSelection(false)

                } else {
                    pageView.getFrameView(frame)?.setSelection(true)
                }


                selector.listener?.onFrameSelected(frame, page)
            }
        }
    }
}
