/*
 * Holds the texts and picture for a celebration screen. The second button text is optional.
 */
package celebration

import com.evrolor.image.beans.Picture

data class CelebrationScreenUiModel(
    val label: String,
    val title: String,
    val description: String,
    val firstButton: String,
    val secondButton: String? = null,
    val picture: Picture
)
