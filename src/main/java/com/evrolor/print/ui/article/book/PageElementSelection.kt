/*
 * A closed set of picker results: either one element type or the special-dates choice.
 */
package com.evrolor.print.ui.article.book

import app.journal.element.JournalElement

sealed class PageElementSelection {
    data class ElementTypeSelection(val type: JournalElement.ElementType) : PageElementSelection()
    data object SpecialDatesSelection : PageElementSelection()
}
