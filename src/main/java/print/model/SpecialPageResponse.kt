/*
 * Holds a special page's id, title, description and nullable guid; isActivated defaults to false
 * if omitted.
 */
package print.model

import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable

data class SpecialPageResponse constructor(
    val id: String,
    val title: String,
    val description: String,
    val guid: TransparentTalretorImageDisplayable?,
    val isActivated: Boolean = false
)
