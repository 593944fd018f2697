/*
 * Copies the user's scrolling of one ViewPager2 onto targetVP through fake drags. The companion's
 * currentType is a lock shared by every instance: the listener whose pager starts dragging first
 * claims it with its own Placement. Only the owner forwards offsets, so two linked pagers don't
 * drive each other. When the owner's scroll goes idle, it ends the drag, aligns the target to the
 * last page after 50ms and releases the lock.
 */
package app.imagepicker.elements

import androidx.viewpager2.widget.ViewPager2
import app.ui.Logger

abstract class PageScrollListener(private val targetVP: ViewPager2, private val viewWidth: Int, private val type: Placement) : ViewPager2.OnPageChangeCallback() {
    private var mLastPosition:Int = 0
    private var mLastOffset:Float = 0f
    private var mScrollState:Int = 0

    /**
     * Constructing any instance clears the shared lock, even one held by another listener.
     */
    init {
        currentType = null
    }

    override fun onPageScrollStateChanged(state: Int) {
        mScrollState = state
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> if(currentType == null) currentType = type
            ViewPager2.SCROLL_STATE_IDLE -> if(currentType == type) {
                Logger.logWarningTagged("ScrollState", "SCROLL_STATE_IDLE position:$mLastPosition")
                targetVP.endFakeDrag()
                mLastOffset = 0f
                // After 50ms, ends any fake drag still running, moves the target to the source's
                // last page and releases the lock.
                targetVP.postDelayed({
                    if (targetVP.isFakeDragging) {
                        targetVP.endFakeDrag()
                    }
                    targetVP.setCurrentItem(mLastPosition, true)
                    currentType = null
                }, 50L)
            }
        }
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if(currentType != type) return
        Logger.logWarningTagged("ScrollState", "position:$position positionOffset:$positionOffset positionOffsetPixels:$positionOffsetPixels")
        when {
            // Within one page, each change between two nonzero offsets during dragging or settling
            // drags the target by the difference times viewWidth; for example, 0.30 to 0.25 with
            // width 1000 gives 50px.
            mLastPosition == position -> if(mLastOffset != 0f && positionOffset != 0f && (mScrollState == ViewPager2.SCROLL_STATE_DRAGGING || mScrollState == ViewPager2.SCROLL_STATE_SETTLING)) {
                //The amount of scrolling is the difference between the two offsets, multiplied by the width of the view
                Logger.logWarningTagged("ScrollState", "width:$viewWidth scroll:${(mLastOffset - positionOffset) * viewWidth}")
                targetVP.beginFakeDrag()
                targetVP.fakeDragBy((mLastOffset - positionOffset) * viewWidth)
            }
            // Reached when the position changed and the offset is nonzero; a change with offset
            // zero only records the new position below.
            positionOffset != 0f -> { //If we change page
                Logger.logWarningTagged("ScrollState", "change page position mLastPosition:$mLastPosition position:$position")
                targetVP.endFakeDrag() //Cancel fake drag
                targetVP.setCurrentItem(position, true) //Smooth scroll to new page
                targetVP.beginFakeDrag() //Start new fake drag
                mLastOffset = 0f // We have switched to the new pager
            }
        }
        mLastOffset = positionOffset
        mLastPosition = position
    }

    companion object{
        var currentType: Placement? = null
        const val maxPages = 8
    }
}
