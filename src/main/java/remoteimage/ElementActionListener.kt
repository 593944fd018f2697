package remoteimage

import app.remoteimage.DisplayType
import com.evrolor.image.beans.PickerElement

/**
 * Receives what the user does in a picker source's grid: taps, long presses and drag ranges on
 * items, the select buttons of sections and suggestions, and the header and permission buttons.
 */
interface ElementActionListener {
    fun onActionSelected(items: List<PickerElement>, sectionPosition: Int, action: DisplayType)

    fun onSuggestionActionSelected(dates: List<Long>, items: List<PickerElement>, sectionPosition: Int, action: DisplayType)

    fun onItemSingleTap(position: Int)

    fun onItemLongPressed(position: Int)

    fun onItemTapped(position: Int)

    fun onRangeStart(start: Int)

    fun onRangeSelected(start: Int, end: Int, isSelected: Boolean)

    fun onPageScrolled(end: Int)

    fun onLinkOpened(link: String)

    fun onSharedAlbumUnavailable()

    fun onPickerUnavailable()

    fun onUploadUnavailable()

    fun onPermissionButtonClicked()

    fun showHelpDialog()
}
