/*
 * Holds the selected theme's id, name and themeImageGuid strings.
 */
package print.model

data class SelectedThemeResponse(
    val id: String,
    val name: String,
    val themeImageGuid: String
)
