/*
 * Exposes a layout and its page as UniqueContent, with layoutId as the string id.
 */
package print.model

import app.ui.delegates.UniqueContent
import com.evrolor.print.beans.PageModel

data class Layout(val layoutId: Int, val page: PageModel) : UniqueContent {
  override fun getUniqueId(): String = layoutId.toString()
}
