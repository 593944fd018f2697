/*
 * Holds an update notice's texts and links, each of which may be null.
 */
package app.update

data class UpdateInfo(
    val title: String?,
    val message: String?,
    val buttonText: String?,
    val buttonLink: String?,
    val helpLink: String?
)
