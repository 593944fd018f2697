/*
 * Holds one font record, pairing its id and name with a picture guid.
 */
package print.model

data class Font(
    val fontId: String,
    val name: String,
    val pictureGuid: String,
)
