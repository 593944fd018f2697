/*
 * Models the intro page picture as the server's original element, an explicit removal or a newly
 * chosen picture.
 */
package app.dormevo

import com.evrolor.image.beans.Element
import com.evrolor.image.beans.Picture

sealed class IntroPageImageState {
    data class Initial(val imageElement: Element.ImageElement) : IntroPageImageState()
    data object Removed : IntroPageImageState()
    data class Selected(val picture: Picture) : IntroPageImageState()

    fun isPictureSet() = this !is Initial
}
