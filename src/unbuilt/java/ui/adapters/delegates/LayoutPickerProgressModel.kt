package ui.adapters.delegates

import app.ui.delegates.UniqueContent

class LayoutPickerProgressModel(val text:String?): UniqueContent {
    /**
     * Same id for every instance, so lists treat all progress rows as one item.
     */
    override val uniqueId: String = LayoutPickerProgressModel::class.java.simpleName
}
