package app.fastscroll

/**
 * An adapter that names the section each of its rows belongs to, for the label of a fast scroller.
 */
interface SectionNameProvider {
    fun getSectionName(position: Int): String
}
