/*
 * Shows stored book suggestions together with image sync progress as shared flows for the UI.
 * startObserving collects three sources: the sync status and the book suggestions are cached in
 * two fields and merged by publishSuggestions into suggestions, while the debounced sync flag is
 * forwarded to loading. loadSuggestions emits the stored progress straight into the same flow and
 * can then start a sync. Merged values appear only after startObserving has received both inputs.
 */
package app.di.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.image.SmartImageSyncHelper
import app.data.image.SmartSuggestionProgress
import app.data.image.SuggestionsProgressRatio
import com.evrolor.image.beans.SmartSuggestionDao
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SuggestionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SuggestionsViewModel(
    private val imageSyncHelper: SmartImageSyncHelper,
    private val smartSuggestionsDao: SmartSuggestionDao
) : ViewModel() {

    /**
     * Stays null until the first sync status arrives, which holds back publishing.
     */
    private var lastSyncStatus: SuggestionsProgressRatio? = null
    private var bookSuggestions: List<SmartSuggestionModel>? = null

    /**
     * With replay of one, a collector that subscribes late still receives the latest progress at
     * once.
     */
    private val channel = MutableSharedFlow<SmartSuggestionProgress>(replay = 1)
    val suggestions: SharedFlow<SmartSuggestionProgress> = channel

    private val loadingChannel = MutableSharedFlow<Boolean>(replay = 1)
    val loading: SharedFlow<Boolean> = loadingChannel

    /**
     * The three collectors are children of the returned Job, so cancelling it stops all of them.
     */
    fun startObserving(): Job = viewModelScope.launch {
        launch {
            imageSyncHelper.syncRequests.collect {
                lastSyncStatus = it
                publishSuggestions()
            }
        }
        launch {
            smartSuggestionsDao.flowSuggestions(SuggestionType.Book).collect {
                bookSuggestions = it
                publishSuggestions()
            }
        }

        launch {
            imageSyncHelper.debouncedSync.collect {
                loadingChannel.tryEmit(it)
            }
        }

    }

    fun refreshImages(): Job = viewModelScope.launch {
        imageSyncHelper.cancelAllJobs()
    }

    fun loadSuggestions(skipSync: Boolean): Job = viewModelScope.launch {
        // retrieve latest progress
        val progress = imageSyncHelper.loadSyncProgress()
        channel.tryEmit(progress)

        // start a sync unless the caller asked to skip it
        if (!skipSync) {
            imageSyncHelper.launchSyncCoroutine(viewModelScope)
        }
    }

    // emits combined progress only once both the sync status and the suggestions are known
    private fun publishSuggestions() {
        // Copied into locals so the null checks smart-cast the mutable fields.
        val suggestionProgress = lastSyncStatus
        val suggestions = bookSuggestions
        if (suggestionProgress != null && suggestions != null) {
            // For example, a status whose ratio is 0.5 with 30 seconds left, plus three book
            // suggestions, yields one progress value that carries all three.
            channel.tryEmit(
                SmartSuggestionProgress(
                    ratio = suggestionProgress.ratio,
                    suggestions = suggestions,
                    timeLeftInSeconds = suggestionProgress.timeLeftInSeconds
                )
            )
        }
    }
}
