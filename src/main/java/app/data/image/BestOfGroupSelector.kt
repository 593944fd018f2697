/*
 * Picks best-of-group images by querying images with a filter built from a suggestion's date
 * ranges and an optional score, then keeping only the flagged ones. Two wrappers fix that score at
 * 0.5 or -1.0.
 */
package app.data.image

import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SystemImage
import javax.inject.Inject

class BestOfGroupSelector @Inject constructor(
    private val systemImageDao: SmartImageQueries,
) {

    companion object {}

    /**
     * A null isInCluster builds the filter without a score. Any other value, including -1.0, is
     * passed as the score. Images whose isBestOfGroup is null are dropped, the same as false.
     */
    suspend fun findBestOfGroup(
        smartSuggestionModel: SmartSuggestionModel,
        isInCluster: Double?
    ): List<SystemImage> =
        systemImageDao.queryImages(
            if (isInCluster != null)
                FilterModel(ranges = smartSuggestionModel.dateFilters.toMutableList(), score = isInCluster)
            else
                FilterModel(ranges = smartSuggestionModel.dateFilters.toMutableList())
        ).filter { it.isBestOfGroup == true }
    suspend fun findBestOfGroupAtMidpoint(smartSuggestionModel: SmartSuggestionModel):List<SystemImage> =
        findBestOfGroup(smartSuggestionModel, 0.5)
    suspend fun findBestOfGroupUnfiltered(smartSuggestionModel: SmartSuggestionModel):List<SystemImage> =
        findBestOfGroup(smartSuggestionModel, -1.0)
}
