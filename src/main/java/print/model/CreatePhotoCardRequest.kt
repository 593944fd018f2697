/*
 * Data class carrying only a photo card identifier, compared by value.
 */
package print.model

data class CreatePhotoCardRequest(
    val photocardId: String
)
