package app.share2

/**
 * What an upload gives back: the picture's guid and its colour.
 */
data class UploadResponse(val guid: String, val color: Int)
