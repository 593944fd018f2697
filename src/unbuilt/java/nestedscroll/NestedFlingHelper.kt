/*
 * Bridges Compose nested scrolling to the View nested-scrolling system by forwarding Compose
 * scrolls and flings to the view's nested-scrolling parent through a NestedScrollingChildHelper.
 * Pre-scroll and post-scroll first start a nested scroll for the axes and source type. They then
 * dispatch rounded, sign-flipped pixel deltas and report what the parent consumed. Pre-fling
 * dispatches the velocity and stops any active touch or non-touch nested scroll. One consumed
 * array serves as shared scratch space and is reset before each dispatch.
 */
package nestedscroll

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.ceil
import kotlin.math.floor

internal class NestedFlingHelper(private val view: View) : NestedScrollConnection {

    /**
     * A reused [x, y] buffer that the parent fills with consumed pixels; it is created lazily with
     * no synchronization.
     */
    private val consumed: IntArray by lazy(NONE) { IntArray(2) }

    private val scroller: NestedScrollingChildHelper by lazy(NONE) {
        NestedScrollingChildHelper(view).also {
            it.isNestedScrollingEnabled = true
        }
    }

    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    // Rounds away from zero so that partial pixels are still dispatched
    private fun Float.ceilAwayFromZero(): Float = if (this >= 0f) ceil(this) else floor(this)

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (
            !scroller.startNestedScroll(available.axisFlagsOf, source.toScrollFlag())
        ) return Offset.Zero // nested scroll not started
        // Cleared so that values from an earlier dispatch are not reported again.
        consumed.fill(0)
        // For example, an available y of 2.3 rounds to 3 and is dispatched as -3, while -0.4
        // becomes -1 and is dispatched as 1.
        scroller.dispatchNestedPreScroll(
            available.x.ceilAwayFromZero().toInt() * -1,
            available.y.ceilAwayFromZero().toInt() * -1,
            consumed,
            null,
            source.toScrollFlag()
        )
        return clampVelocity(consumed, available)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        var consumed = scroller.dispatchNestedPreFling(
            available.x * -1f,
            available.y * -1f
        )
        // The || short-circuits, so a velocity already taken in pre-fling is not dispatched again;
        // true tells the parent the child consumed the fling.
        consumed = consumed || scroller.dispatchNestedFling(
            available.x * -1f,
            available.y * -1f,
            true
        )
        // Touch scroll is stopped before non-touch, and each active one is stopped per fling.
        if (scroller.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH))
            scroller.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        if (scroller.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH))
            scroller.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)

        // The whole velocity counts as used when either dispatch was consumed; otherwise none
        // does.
        return if (consumed) available else Velocity.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (
            !scroller.startNestedScroll(available.axisFlagsOf, source.toScrollFlag())
        ) return Offset.Zero // nested scroll not started

        this.consumed.fill(0)
        scroller.dispatchNestedScroll(
            consumed.x.ceilAwayFromZero().toInt() * -1,
            consumed.y.ceilAwayFromZero().toInt() * -1,
            available.x.ceilAwayFromZero().toInt() * -1,
            available.y.ceilAwayFromZero().toInt() * -1,
            null,
            source.toScrollFlag(), // this is the type of nested helper (Touch or Non-Touch)
            this.consumed
        )
        return clampVelocity(this.consumed, available)
    }

}
