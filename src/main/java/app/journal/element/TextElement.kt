/*
 * Text journal element that validates only when its text holds a non-whitespace character.
 */
package app.journal.element

import app.journal.element.JournalElement.ElementType

data class TextElement(
        var text: String
) : JournalElement(ElementType.TEXT){

    override fun validate(): Boolean {
        return text.isNotEmpty() && text.isNotBlank()
    }
}
