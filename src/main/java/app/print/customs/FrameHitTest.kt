package app.print.customs

import android.view.MotionEvent
import com.evrolor.print.beans.Page

/**
 * Finds the frame at the given coordinates, if it exists.
 */
fun Page.findFrameAt(
    x: Float,
    y: Float,
    previewScale: Float,
): Page.Frame? = frames.firstOrNull {
        // The first matching frame in list order wins when frames overlap.
        frame ->
    frame
        .containsPoint(
            x,
            y,
            previewScale,
        )
}

/**
 * Finds the frame from a touch event, if it exists.
 */
fun Page.findFrameAtEvent(
    event: MotionEvent,
    previewScale: Float,
): Page.Frame? = findFrameAt(event.x, event.y, previewScale)

/**
 * Finds the frame at the given coordinates, if it exists and is interactable.
 */
fun Page.findInteractableFrameAt(
    x: Float,
    y: Float,
    previewScale: Float,
): Page.Frame? = frames.firstOrNull {
        // Frames that do not allow interaction are skipped, so a frame underneath them can still
        // be hit.
        frame ->
    (frame.isInteractionAllowed) && frame
        .containsPoint(
            x,
            y,
            previewScale,
        )
}

/**
 * Finds the interactable frame from a touch event, if it exists.
 */
fun Page.findInteractableFrameAtEvent(
    event: MotionEvent,
    previewScale: Float,
): Page.Frame? = findInteractableFrameAt(event.x, event.y, previewScale)

/**
 * A [PageRelativePosition] is a point in its normalized form: the x & y
 * of the passed coordinates as a fraction of the width & height of the [Page].
 */
fun Page.toNormalizedPoint(
    x: Float,
    y: Float,
    previewScale: Float,
) = PageRelativePosition(
    x / (width / previewScale),
    y / (height / previewScale),
)

/**
 * Check if the coordinates passed fall within the bounds of this
 * [Page.Frame].
 */
fun Page.Frame.containsPoint(
    x: Float,
    y: Float,
    previewScale: Float,
): Boolean =
    this.x / previewScale <= x &&
        this.x / previewScale + this.width / previewScale >= x &&
        this.y / previewScale <= y &&
        this.y / previewScale + this.height / previewScale >= y
