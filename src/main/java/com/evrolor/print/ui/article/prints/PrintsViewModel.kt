/*
 * Holds the state of the prints options screen. It derives the index of the currently selected
 * print by combining the repository's print list with the print id of its format selection. It
 * sends screen actions as ViewEvent values through LiveData, and it records a completion status in
 * analytics before cancel, session end and submit. The mode must be set, or restorable from the
 * saved state, before setOrderArticleId or articleId is used, because both go through mode2.
 */
package com.evrolor.print.ui.article.prints

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.AmplitudeTracker
import app.gallery.ResultAction
import app.image.glide.BitmapCache
import app.picker.inject.ArticleOptionsViewModel
import app.print.api.PrintService
import app.print.preview.PrintCategory
import app.print.preview.PrintsPreviewViewModel
import app.res.ViewEvent
import analytics.EventTracker
import com.evrolor.print.beans.PrintPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PrintsViewModel @Inject constructor(
    val printsRepository: PrintsPreviewViewModel,
    private val iPrintAPI: PrintService,
    private val trackingHelper: EventTracker,
    private val amplitudeTracker: AmplitudeTracker,
    private val handle: SavedStateHandle
) : ArticleOptionsViewModel(handle) {

    companion object {}

    /**
     * Actions the screen receives through getEvents; PreviewDetailed carries the id of the clicked
     * print.
     */
    sealed class ViewAction {
        object Dismiss : ViewAction()
        object Retry : ViewAction()
        data class PreviewDetailed(val printId: Int) : ViewAction()
    }

    // Falls back to the value kept in the saved state; every change is written back to it.
    var mode: PrintCategory? = null
        get() = field ?: handle.get<PrintCategory>("mode")
        set(value) {
            field = value
            handle["mode"] = value
        }
    private var pageIndex: Int = 0
    private var articleExtra: String? = null

    /**
     * Eagerly starts collecting at once in viewModelScope, so the combine below always has a list,
     * starting with the empty initial value.
     */
    private val printList = PrintListFlow(printsRepository.uiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Maps the selected print id to its position in the list, with -1 turned into null. For
     * example, ids [4, 7, 9] with selection 7 give 1, and selection 5 gives null. The value stays
     * null until a non-null id arrives.
     */
    private val selectedIndex = printList
        .combine(PageIndexFlow(printsRepository.formatSelection.map { it?.second?.print?.printId })) { list, printId ->
            list
                .indexOfFirst { it.print.printId == printId }
                .takeIf { it != -1 }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val events = MutableLiveData<ViewEvent<ViewAction>>()

    val helper by lazy { BitmapCache() }

    /**
     * Fails with a NullPointerException when mode is unset and the saved state has no "mode"
     * entry.
     */
    val mode2: PrintCategory get() = mode!!

    private fun trackCompletion(resultAction: ResultAction) {
        // The status is stored on the summary before trackScreen, so the tracked screen carries
        // it.
        printsRepository.printsPreviewSummary.completionStatus = resultAction
        amplitudeTracker.trackScreen(printsRepository.printsPreviewSummary)
    }

    override fun getOrderArticleId(): Int = pageIndex

    /**
     * The new id is stored right away, while the repository update runs in a coroutine that reads
     * mode2 and articleExtra inside it.
     */
    override fun setOrderArticleId(value: Int) {
            pageIndex = value

            viewModelScope.launch {
                printsRepository.setArticle(value, mode2, articleExtra)
            }
        }

    override val articleId: String
        get() = when (mode2) {
            PrintCategory.PRINTS -> "prints"
            PrintCategory.PHOTO_CARDS -> "pelrorix"
        }

    override val tracker: EventTracker get() = trackingHelper

    override val print: PrintService get() = iPrintAPI

    /**
     * A missing required option closes the screen through a Dismiss event.
     */
    override fun showRequiredOptionsError() {
        events.value = ViewEvent(ViewAction.Dismiss)
    }

    /**
     * Prints never reach this path; if it is called, it fails with an exception.
     */
    override fun showTitleUnconfirmed() {
        throw IllegalStateException("Not expected for prints")
    }

    /**
     * Saved options ask the screen to retry through a Retry event.
     */
    override fun onArticleOptionsSaved() {
        events.value = ViewEvent(ViewAction.Retry)
    }

    fun onCancel() {
        trackCompletion(ResultAction.cancel)
    }

    fun onSessionEnded() {
        trackCompletion(ResultAction.session_ended)
    }

    fun onPrintClicked(printPage: PrintPage) {
        events.value = ViewEvent(ViewAction.PreviewDetailed(printPage.print.printId))
    }

    fun updateMode(newMode: PrintCategory) {
        mode = newMode
    }

    fun setArticleExtra(articleExtra: String?) {
        this.articleExtra = articleExtra
    }

    fun getArticleExtra() = articleExtra

    override fun validateAndSubmit(): Job {
        // The proceed status is tracked before super runs, whatever the submission's outcome.
        trackCompletion(ResultAction.proceed)
        return super.validateAndSubmit()
    }

    /**
     * Returns the index read before the selection is cleared. Because null ids are dropped by
     * PageIndexFlow, clearing does not produce a new index.
     */
    fun consumeSelectedIndex(): Int? {
        val value = selectedIndex.value
        printsRepository.formatSelection.value = null
        return value
    }

    /**
     * Exposes the events as read-only LiveData.
     */
    fun getEvents(): LiveData<ViewEvent<ViewAction>> = events

    // Passes on only the non-null values of the source flow.
    private class PageIndexFlow(private val flow: Flow<Int?>) : Flow<Int> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
            flow.collect(PageIndexCollector(collector))
        }

        private class PageIndexCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Int>) : kotlinx.coroutines.flow.FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                if (value != null) {
                    collector.emit(value)
                }
            }
        }
    }

    // Emits the print list carried by each state, skipping states without one.
    private class PrintListFlow(private val flow: Flow<com.evrolor.common.ui.state.UiState<kotlin.Pair<*, kotlin.collections.List<PrintPage>>?>>) : Flow<kotlin.collections.List<PrintPage>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.collections.List<PrintPage>>) {
            flow.collect(PrintListCollector(collector))
        }

        private class PrintListCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.collections.List<PrintPage>>) : kotlinx.coroutines.flow.FlowCollector<com.evrolor.common.ui.state.UiState<kotlin.Pair<*, kotlin.collections.List<PrintPage>>?>> {
            override suspend fun emit(value: com.evrolor.common.ui.state.UiState<kotlin.Pair<*, kotlin.collections.List<PrintPage>>?>) {
                // A state whose data, or whose data's second value, is null emits nothing
                // downstream.
                val data = value.data
                val list = data?.second
                if (list != null) {
                    collector.emit(list)
                }
            }
        }
    }
}
