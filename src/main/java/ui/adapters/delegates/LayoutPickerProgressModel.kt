/*
 * Progress row item in which every instance reports the same unique id, the class name.
 */
package ui.adapters.delegates

import app.ui.delegates.UniqueContent

class LayoutPickerProgressModel(val text:String?): UniqueContent {
    override fun getUniqueId(): String = LayoutPickerProgressModel::class.java.simpleName
}
