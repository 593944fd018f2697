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
    fun hasElementSpace(counter: Int): Boolean {
        return elementsLeft - counter > 0
    }
}
