/*
 * Wraps one url string as an immutable data class value.
 */
package app.video.model

data class VideoCookieResponse(
    val url: String
)
