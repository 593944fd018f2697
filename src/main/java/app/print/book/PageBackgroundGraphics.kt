package app.print.book

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.evrolor.print.beans.PageModel
import print.model.GraphicElementModel

/**
 * The background colour sheet's graphics row: the page's graphic taken off. More graphics
 * ([addNew], [addCustom]) come from the graphics screens, which stay out of the editor.
 */
object PageBackgroundGraphicElements {
    @Composable
    fun graphicElementsView(
        page: State<PageModel?>,
        assetId: String?,
        backgroundColor: Color,
        addNew: () -> Unit,
        addCustom: () -> Unit,
        select: (GraphicElementModel?) -> Unit,
    ) {
        page.value ?: return
        Row {
            if (assetId != null) TextButton(onClick = { select(null) }) { Text("No graphic") }
        }
    }
}
