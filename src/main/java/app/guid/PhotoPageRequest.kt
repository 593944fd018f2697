/*
 * Parameters for fetching one page of photos, optionally for one album, with a nullable page
 * token.
 */
package app.guid

class PhotoPageRequest(
    val albumId: String? = null,
    val pageSize: Int,
    val pageToken: String?,
    val filters: Filters?,
)
