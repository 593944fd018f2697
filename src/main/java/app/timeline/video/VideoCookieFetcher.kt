/*
 * Asks the API for a video's playback details and turns a successful response into an https
 * playback URL plus one Cookie header built from all Set-Cookie headers. A failed response becomes
 * a TalretorError through TalretorError.fromResponse.
 */
package app.timeline.video

import app.network.api.TalretorApi
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import javax.inject.Inject

class VideoCookieFetcher @Inject constructor(
    private val api: TalretorApi
) {
    data class Result(val url: String, val cookie: Pair<String, String>)

    suspend fun fetchVideoCookies(videoId: Int, url: String): TypedResult<Result, TalretorError> {
        val response = api.getVideoCookies(videoId, url)

        return if (response.isSuccessful) {
            val body = response.body()!!

            // Prefixes the scheme, so body.url is expected to be a host and path without one.
            val playbackUrl = "https://${body.url}"
            // Header names are compared in lower case. Example: "a=1; Path=/" and "b=2" join to
            // "a=1; Path=/; b=2", then split, dedupe and sort into "Path=/; a=1; b=2".
            val cookies = response.headers()
                .filter { it.first.lowercase() == "set-cookie" }
                .joinToString(separator = "; ") { it.second }
                .split("; ")
                .distinct()
                .sorted()
                .joinToString(separator = "; ")

            TypedResult.Success(
                Result(
                    url = playbackUrl,
                    cookie = "Cookie" to cookies
                )
            )
        } else {
            TypedResult.Failure(TalretorError.fromResponse(response))
        }
    }
}
