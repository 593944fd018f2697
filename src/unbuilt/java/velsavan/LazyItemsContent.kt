package velsavan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.beans.EntryItem

// Content of one item in a lazy list of entries: shows the pictures of the entry at the given index
class LazyItemsContent(
    val items: List<CaptureViewModel.UiEntryItem>,
    val onClick: (EntryItem) -> Unit,
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // items.get throws IndexOutOfBoundsException when index is outside 0 until items.size, so
        // the caller must pass a valid list index.
        val entry = items.get(index)
        val pictures = mutableListOf<Picture>()
        // Contents that are not a Picture are skipped; an entry with no pictures yields an empty
        // list.
        entry.contents.forEach {
            if(it is Picture)
                pictures.add(it)
        }
        // Keyed on onClick and entry, so the same click action is reused across recompositions
        // until either one changes.
        val clickAction = remember(onClick, entry) {
            DelegatedClickAction(onClick, entry)
        }
        showCaptureEntryDisplay(pictures = pictures, onClick = clickAction)
    }
}
