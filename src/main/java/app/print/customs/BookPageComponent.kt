/*
 * Wraps a BookPageView in Compose: the view is created once with its warning turned off, and each
 * update redraws it with the current scale and page.
 */
package app.print.customs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.evrolor.print.beans.Page
import com.evrolor.print.customs.BookPageView

@Composable
fun BookPageComponent(
    modifier: Modifier = Modifier,
    page: Page,
    scale: Float,
) {
    AndroidView(
        factory = { context -> BookPageView(context).apply {
            warningEnabled = false
        } },
        modifier = modifier,
        update = { bookPageView ->
            bookPageView.displayPage(scale, page)
        },
    )
}
