/*
 * Lists the media types that a photo request can be filtered to.
 */
package app.guid

data class Filters(
    val mediaTypeFilter: List<MediaType>,
) {
    enum class MediaType {
        ALL_MEDIA,
        VIDEO,
        PHOTO,
    }
}
