package print.model

import com.evrolor.print.beans.BookThemeListModel

/**
 * The data model for the book themes response
 */
data class BookThemeResponse(
    val themes: List<BookThemeListModel>
)
