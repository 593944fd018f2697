/*
 * Holds an uploaded image's guid together with an integer color.
 */
package app.share2

data class ImageUploadResult(val guid: String, val color: Int)
