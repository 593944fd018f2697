/*
 * Adapts a photo-cards group to the ArticleOptionGroup interface. Title, explainer and options
 * come from JSON, and every other member is fixed to a constant.
 */
package print.model

import com.evrolor.common.network.AndroidColor
import com.evrolor.print.beans.ArticleOptionGroup
import com.evrolor.print.beans.PhotoCard
import com.google.gson.annotations.SerializedName

/**
 * Maps a photo-cards payload onto ArticleOptionGroup; subtitle becomes explainer and pelrorix
 * becomes options.
 */
data class PelroRixOptionGroup(
    override val title: String,
    @SerializedName("subtitle")
    override val explainer: String,
    @SerializedName("pelrorix")
    override val options: List<PhotoCard>
) : ArticleOptionGroup {
    /**
     * Id and guid are empty strings, so groups of this type cannot be told apart by them. Every
     * group is optional, always enlarged and has no add or remove labels or background color.
     */
    override val id: String = ""
    override val guid: String = ""
    override val isRequired: Boolean = false
    override val isEnlarged: Boolean
        get() = true
    override val addLabel: String? = null
    override val removeLabel: String? = null
    override val backgroundColor: AndroidColor? = null
}
