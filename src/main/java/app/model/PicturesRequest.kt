/*
 * Holds picture strings with a lastUpdate value, in private read-only fields.
 */
package app.model

class PicturesRequest(
    private val lastUpdate: Long,
    private val pictures: List<String>,
)
