package ui.extensions

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the sheet fully expanded; dragging it down dismisses it without stopping half way.
 */
fun BottomSheetDialog.setupSheet() {
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
}

/** Whether the sheet follows a drag of its content (and can be dragged down to close). */
fun BottomSheetDialog.setDraggable(draggable: Boolean = true) {
    behavior.isDraggable = draggable
}
