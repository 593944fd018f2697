/*
 * Groups clip data, a drag shadow builder, optional state and flags.
 */
package app.print.customs

import android.content.ClipData
import android.view.View

data class DragData(
    val clipData: ClipData,
    val shadowBuilder: View.DragShadowBuilder,
    var state: Any? = null,
    var flags: Int = 0,
)
