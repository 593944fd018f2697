/*
 * Carries a preview theme's id, display name and optional image guid.
 */
package print.model

data class BookPreviewTheme(
    val id: String,
    val name: String,
    val themeImageGuid: String?

)
