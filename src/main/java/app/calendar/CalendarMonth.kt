/*
 * Wraps a month with a context and its selected elements. It gives the month's full name in the
 * context's locale, and a picker style built from the month's color, that name, a fixed selected
 * color and a multi-month selection string.
 */
package app.calendar

import android.content.Context
import app.resources3.ColorResourceIds
import app.resources6.StringIds
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.PickerElement
import java.time.Month
import java.time.format.TextStyle
import ui.extensions.locale

data class CalendarMonth(
    val context: Context,
    val month: Month,
    val selectedProtoElements: ArrayList<ArticleElement> = arrayListOf(),
) {

    fun hasSelectedElements(): Boolean {
        return this.selectedProtoElements.isNotEmpty()
    }

    fun getMonthName(): String {
        // Uses the full text style, so an English locale gives "January" rather than "Jan".
        return month.getDisplayName(TextStyle.FULL, context.locale)
    }

    fun toPickerStyle(): PickerElement.Style {
        val color = month.toColorRes()
        val title = getMonthName()
        val selectedColor = ColorResourceIds.purple_loading
        val pluralStringForSelected = context.getString(StringIds.picturechooser_selection_multiple_months)
        return PickerElement.Style(color, title, selectedColor, pluralStringForSelected)
    }
}
