/*
 * Holds one print's image and its text, colour, font, border, format, orientation and quantity
 * settings. The private element is read from the JSON key "image".
 */
package print.model

import com.google.gson.annotations.SerializedName
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.KnownPicture

data class Print (val printId: Int = 0,
                  @SerializedName( "image" ) private val element: Element = Element.ImageElement.EmptyImageElement,
                  var text: String = "",
                  var textColor: Int = 0xFF000000.toInt(),
                  var textFont: String = "",
                  var quantity: Int = 1,
                  var borderStyle: String = "",
                  var borderColor: Int = 0xFFFFFFFF.toInt(),
                  var formatId: String = "",
                  var orientation: Int = 1) {
    /**
     * Any element that is not an ImageElement throws IllegalArgumentException here, so the image
     * getter can cast without checking.
     */
    init {
        if (!(element is Element.ImageElement)) {
            throw IllegalArgumentException("Prints only support ImageElements")
        }
    }

    val image: Element.ImageElement
        get() = element as Element.ImageElement

    /**
     * Keeps every other setting but swaps in a new ImageElement built from the given picture.
     */
    fun copy(newPicture: KnownPicture): Print {
        return copy( element = Element.ImageElement(newPicture))
    }
}
