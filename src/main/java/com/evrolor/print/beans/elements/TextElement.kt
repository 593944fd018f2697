/*
 * Text element item, valid only when its text contains a non-whitespace character.
 */
package com.evrolor.print.beans.elements

data class TextElement(var text: String) : ElementItem(
        elementType = ElementType.TEXT.id
) {
    override fun validate() = text.isNotEmpty() && text.isNotBlank()
}
