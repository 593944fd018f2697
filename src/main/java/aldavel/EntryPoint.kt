package aldavel

/**
 * Each value string must stay unique, since lookup returns the first match.
 */
enum class EntryPoint(val value: String) {
    PAGE_EDITOR("page_editor"),
    PREVIEW("preview"),
    SETTINGS("settings");

    companion object {
        // Unknown values fall back to the page editor.
        fun fromValue(value: String): EntryPoint {
            // Matching is exact and case-sensitive.
            return EntryPoint.entries.find { it.value == value } ?: PAGE_EDITOR
        }
    }
}
