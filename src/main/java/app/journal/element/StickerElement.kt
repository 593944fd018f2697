/*
 * Sticker journal element that passes validation only when its text is non-empty.
 */
package app.journal.element

import app.journal.element.JournalElement.ElementType

data class StickerElement(
        var text : String
) : JournalElement(ElementType.STICKER) {

    override fun validate(): Boolean {
        return text.isNotEmpty()
    }
}
