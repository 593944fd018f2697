package app.video

/**
 * Where an entry's video plays from: the address without its scheme. The cookies that open it
 * come in the reply's Set-Cookie headers.
 */
data class VideoCookiesResponse(val url: String)
