/*
 * Holds the book settings configuration: init turns a LiveData of configurations into a StateFlow
 * whose content selection keeps only the date and map entries in that fixed order, and the AldaVel
 * feature flag is read on demand.
 */
package com.evrolor.print.ui.article.book.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evrolor.common.bean.FeatureFlagsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import printmodel.BookConfiguration
import print.model.ContentSelection
import javax.inject.Inject

@HiltViewModel
class BookSettingsViewModel @Inject constructor(
    private val featureFlagsProvider: FeatureFlagsProvider
) : ViewModel() {

    /**
     * Replaced as a whole by init; a collector of the earlier flow keeps seeing null, so read it
     * only after init.
     */
    var configuration: StateFlow<BookConfiguration?> = MutableStateFlow(null)
        private set

    private fun sortContentSelection(configuration: BookConfiguration?): List<ContentSelection> {
        val mandatoryPageKeys = listOf(ContentSelection.Key.DATE, ContentSelection.Key.MAP)
        // A key's position in the list decides its place in the sorted result
        val sortOrder = mandatoryPageKeys.withIndex().associate { it.value to it.index }
        // For example, a selection of MAP, another key and DATE becomes DATE, MAP; a null
        // configuration gives an empty list.
        return configuration?.contentSelection
            ?.filter { contentKey ->
                mandatoryPageKeys.contains(contentKey.key)
            }
            ?.sortedBy { sortOrder[it.key] }
            ?: emptyList()
    }

    fun init(config: LiveData<BookConfiguration?>) {
        // Eager sharing collects the LiveData at once in viewModelScope, holding null until the
        // first value arrives.
        configuration = config.asFlow()
            .map { it?.copy(contentSelection = sortContentSelection(it)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    fun isAldaVelEnabled() = featureFlagsProvider.isAldaVel()
}
