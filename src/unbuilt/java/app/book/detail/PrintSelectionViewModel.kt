/*
 * Exposes an article configuration whose content selections are reduced to date and map entries,
 * along with a feature flag read from the provider. pages holds a null flow until observeConfig
 * replaces it with one derived from the given LiveData. Collectors that took the earlier flow keep
 * seeing null.
 */
package app.book.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evrolor.common.bean.FeatureFlagsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import print.model.ArticleConfiguration
import print.model.ContentSelection

class PrintSelectionViewModel(private val featureFlagsProvider: FeatureFlagsProvider) : ViewModel() {

    /**
     * observeConfig reassigns this property, so observers must read it after that call.
     */
    var pages: StateFlow<ArticleConfiguration?> = MutableStateFlow(null)
        private set

    fun observeConfig(config: LiveData<ArticleConfiguration?>) {
        // Each call builds a new flow; once collected, Lazily keeps it running until
        // viewModelScope is cancelled.
        pages = config.asFlow()
            .map { config -> config?.copy(contentSelection = filterPages(config)) }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)
    }

    // Only date and map selections are kept, in the order listed here.
    private fun filterPages(config: ArticleConfiguration?): List<ContentSelection> {
        val order = listOf(ContentSelection.ContentKey.DATE, ContentSelection.ContentKey.MAP)
        // Maps each key to its rank, with DATE at 0 and MAP at 1, for the sort below.
        val orderIndex = order.withIndex().associate { it.value to it.index }
        // Example: selections [MAP, some other key, DATE] become [DATE, MAP]; a null config or a
        // null list yields an empty list.
        return config?.contentSelection
            ?.filter { it.key in order }
            ?.sortedWith { o1, o2 ->
                compareValues(orderIndex[o1.key], orderIndex[o2.key])
            }
            ?: emptyList()
    }

    /**
     * The flag is read from the provider on every access rather than cached.
     */
    val hasAldaVel: Boolean
        get() = featureFlagsProvider.isAldaVel()
}
