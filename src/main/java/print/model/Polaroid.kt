/*
 * Holds a serializable polaroid made of one image element plus caption text, color and font. The
 * secondary constructor swaps in a new picture while copying the caption settings from an existing
 * polaroid.
 */
package print.model

import com.evrolor.image.beans.Element
import com.evrolor.image.beans.KnownPicture
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Polaroid(
    @SerializedName("image")
    private val element: Element = Element.ImageElement.EmptyImageElement,
    var text: String = "",
    var textColor: Int = 0,
    var textFont: String = ""
) : Serializable {
    /**
     * Rejects non-image elements at construction, and the cast in image relies on this.
     */
    init {
        require(element is Element.ImageElement) { "Polaroids only support ImageElements" }
    }

    constructor(newPicture: KnownPicture, polaroid: Polaroid) : this(
        Element.ImageElement(newPicture),
        polaroid.text,
        polaroid.textColor,
        polaroid.textFont
    )

    val image: Element.ImageElement
        get() = element as Element.ImageElement

    /**
     * A polaroid counts as empty when its image guid is an empty string.
     */
    fun isEmpty() = image.guid.isEmpty()
}
