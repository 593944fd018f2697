/*
 * Groups the section, element and album styles into one immutable value passed together.
 */
package injection

import com.evrolor.image.beans.Album
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.ui.melrebex.PickerSectionStyle

internal class PickerStyleSet(
    val sectionStyle: PickerSectionStyle,
    val elementStyle: PickerElement.Style,
    val albumStyle: Album.AlbumStyle
)
