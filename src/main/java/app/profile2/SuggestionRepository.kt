package app.profile2

import com.evrolor.image.beans.FilterDate
import com.evrolor.image.beans.FilterLocation
import com.evrolor.talretor.beans.SuggestedSystemImagesGroup

/**
 * Entry suggestions from the device's media: groups of pictures taken together.
 */
interface SuggestionRepository {

    suspend fun loadSuggestionFor(suggestion: SuggestedSystemImagesGroup)

    /**
     * A null filterDate or filterLocation leaves that side unfiltered.
     */
    suspend fun loadSuggestions(
        filterDate: FilterDate? = null,
        filterLocation: FilterLocation? = null
    ): List<SuggestedSystemImagesGroup>
}
