package print.model

import com.evrolor.print.beans.PageImpl

data class CalendarPage(
    val top: PageImpl,
    val bottom: PageImpl,
    val color: Int,
    val elementsLeft: Int) {
    /**
     * True only while counter is below elementsLeft, so with elementsLeft 3, a counter of 2 passes
     * but 3 fails.
     */
    /** The frames on the month's top part, which is where elements go. */
    val estimatedElementCount: Int
        get() = top.frames.size

    fun hasElementSpace(counter: Int): Boolean {
        return elementsLeft - counter > 0
    }
}
