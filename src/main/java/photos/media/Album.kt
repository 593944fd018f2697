/*
 * Immutable album record where only id and productUrl are never null.
 */
package photos.media

data class Album(
    val id: String,
    val title: String?,
    val productUrl: String,
    val coverPhotoBaseUrl: String?,
    val coverPhotoMediaItemId: String?,
    val isWriteable: Boolean?,
    val mediaItemsCount: Int?
)
