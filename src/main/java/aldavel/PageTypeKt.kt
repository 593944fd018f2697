/*
 * Maps a page type string to SpecialPageType by exact, case-sensitive match; any other string,
 * including an empty one, yields UNKNOWN.
 */
package aldavel

fun String.parsePageType(): SpecialPageType {
    return when (this) {
        "blank-page" -> SpecialPageType.BLANK_PAGE
        "intro" -> SpecialPageType.INTRO
        "inscription" -> SpecialPageType.INSCRIPTION_PAGE
        else -> SpecialPageType.UNKNOWN
    }
}
