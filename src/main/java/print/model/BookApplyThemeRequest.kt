/*
 * Wraps the one theme id needed to apply a theme to a book.
 */
package print.model

data class BookApplyThemeRequest(
    val themeId: String
)
