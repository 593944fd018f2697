/*
 * Turns the repository's pair of available print sizes and print pages into a preview summary of
 * size rows and per-format sections. The summary is republished whenever the repository's state
 * emits or the local list of staged format ids changes. The view reads sectionsStateFlow for the
 * summary and pickerEventsFlow for one-off events such as errors, pickers and scroll targets, each
 * wrapped in Event. User actions either edit the staged ids and rebuild at once, or launch a
 * repository call in viewModelScope whose failure becomes a ShowError event.
 */
package com.evrolor.print.ui.article.prints.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.CreatePrint
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.beans.PrintProduct
import app.gallery.ErrorDisplayable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.print.preview.PrintCategory
import app.print.preview.PrintsPreviewViewModel as PrintsRepository
import app.injection2.PrintPreviewSection as PreviewSection
import app.injection2.PrintPreviewSizeSelection as PreviewSizeItem
import app.injection2.PrintPreview as PreviewSummary
import analytics.EventTracker
import com.evrolor.common.TypedResult
import com.evrolor.common.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PrintsPreviewViewModel @Inject constructor(
    private val printsRepository: PrintsRepository,
    private val trackingHelper: EventTracker
) : ViewModel() {

    /**
     * Starts as Loading with no data until the repository's state is first collected.
     */
    private val sectionsState = MutableStateFlow<UiState<PreviewSummary>>(UiState.Loading(null))
    val sectionsStateFlow: StateFlow<UiState<PreviewSummary>> = sectionsState
    /**
     * Holds only the latest event, so a new event replaces one the view has not read yet.
     */
    private val pickerEvents = MutableStateFlow<Event<ViewEvent>?>(null)
    val pickerEventsFlow: StateFlow<Event<ViewEvent>?>
        get() = pickerEvents
    val mode: PrintCategory
        get() = printsRepository.mode
    // Format ids the user selected; a size counts as selected while it has prints or is in this list.
    // An id is removed again when the user deselects a size that has no prints.
    private var addedFormatIds: MutableList<String> = ArrayList()

    init {
        viewModelScope.launch {
            // The emitted value is ignored because publishSections reads the repository's current
            // value itself.
            printsRepository.uiState.collect { publishSections() }
        }
    }

    fun addPrints(prints: List<CreatePrint>) {
        viewModelScope.launch {
            // Only failures produce an event; a successful add emits nothing from here.
            when (val result = printsRepository.addPrints(prints)) {
                is TypedResult.Failure -> {
                    pickerEvents.value = Event(ViewEvent.ShowError(result.error))
                }
                is TypedResult.Success -> {
                }
            }
        }
    }

    /**
     * Runs from the collector and also right after addedFormatIds changes, since that local list
     * is not part of the repository's state. The kind of state (Content, Loaded, Error) is kept
     * and only its data pair of sizes and pages is converted.
     */
    private fun publishSections() {
        val current = printsRepository.uiState.value
        sectionsState.value = when (current) {
            is UiState.Content -> UiState.Content(current.data?.let { buildSummary(it.first, it.second) })
            is UiState.Loaded -> UiState.Loaded(buildSummary(current.data.first, current.data.second))
            is UiState.Error -> UiState.Error(current.error, current.data?.let { buildSummary(it.first, it.second) })
        }
    }

    /**
     * Example: sizes A, B, C; pages A(qty 2), A(qty 1), C(qty 3); addedFormatIds [B]. The size
     * rows become A count 3 selected, B count 0 selected, C count 3 selected. Sections start as
     * B(empty), A, C and are sorted to A, B, C.
     */
    private fun buildSummary(
        sizes: List<PrintProduct>,
        pages: List<PrintPage>
    ): PreviewSummary {
        // groupBy keeps formats in the order they first appear in pages, which is why a final sort
        // is needed.
        val countByFormat = pages.groupBy { it.print.formatId }

        // Size rows in the order of the available sizes, with quantity and selected state.
        val sizeItems = sizes.map { size ->
            val count = countByFormat[size.formatId]?.sumOf { it.print.quantity } ?: 0
            PreviewSizeItem(
                product = size,
                count = count,
                isSelected = count > 0 || size.formatId in addedFormatIds
            )
        }

        // Section rows: one per format, holding the pages of that format.
        val sections = mutableListOf<PreviewSection>()

        // Selected sizes that have no pages yet get an empty section.
        val unrenderedAdded = addedFormatIds.filter { it !in countByFormat.keys }
        // Ids in addedFormatIds are only taken from the current size rows, so a matching size is
        // expected; an id is skipped if the size list no longer holds it.
        sections += unrenderedAdded.mapNotNull { sizes.firstOrNull { s -> s.formatId == it }?.let { p -> PreviewSection(product = p, pages = emptyList()) } }

        // Formats that have pages; formats without a matching size are skipped.
        val serverOrder = countByFormat.map { (formatId, instancePages) ->
            PreviewSection(
                product = sizes.firstOrNull { it.formatId == formatId } ?: return@map null,
                pages = instancePages
            )
        }
        sections += serverOrder.filterNotNull()

        // Sections follow the order of the available sizes.
        val sizeIndex = sizes.withIndex().associate { it.value.formatId to it.index }
        // sortBy is stable, and every section's product came from sizes, so each section finds an
        // index.
        sections.sortBy { section -> sizeIndex[section.product.formatId] }

        return PreviewSummary(sizeItems, sections.toList())
    }

    fun openAddMorePicker(printProduct: PrintProduct) {
        pickerEvents.value = Event(ViewEvent.OpenAddMorePicker(printProduct))
        trackingHelper.trackButtonWithProperties("add_photos_size", mapOf("size" to printProduct.productId, "mode" to printsRepository.mode))
    }

    fun openDestinationPicker(printProduct: PrintProduct) {
        // error throws IllegalStateException when no summary has been published yet.
        val sizes = sectionsState.value.data?.sizesSelection ?: error("Expected content")
        // Every other size in the summary is offered, compared by equality, including sizes that
        // are not selected.
        val destinations = sizes.map { it.product }.filterNot { it == printProduct }
        pickerEvents.value = Event(ViewEvent.PresentDestinationSizePicker(printProduct, destinations))
    }

    fun openDeletionOptions(printProduct: PrintProduct) {
        pickerEvents.value = Event(ViewEvent.PresentSizeDeletionOptions(printProduct))
    }

    /**
     * Tracking happens before the repository call, so it is recorded even when removal fails. A
     * null result sends Dismissed and a failure shows its error.
     */
    fun onConfirmDeleteSize(printProduct: PrintProduct) {
        trackingHelper.trackButtonWithProperties("delete_size", mapOf("mode" to printsRepository.mode))
        viewModelScope.launch {
            when (val result = printsRepository.removeFormat(printProduct.formatId)) {
                null -> pickerEvents.value = Event(ViewEvent.Dismissed)
                is TypedResult.Failure -> pickerEvents.value = Event(ViewEvent.ShowError(result.error))
                is TypedResult.Success -> {}
            }
        }
    }

    /**
     * Tracked before the call; the result of replaceFormat is not checked, so no event follows a
     * failed move.
     */
    fun onConfirmMovePrints(fromProduct: PrintProduct, toProduct: PrintProduct) {
        trackingHelper.trackButtonWithProperties("move_to_size", mapOf("source_size" to fromProduct.formatId, "target_size" to toProduct.formatId, "mode" to printsRepository.mode))
        viewModelScope.launch {
            printsRepository.replaceFormat(fromProduct.formatId, toProduct.formatId)
        }
    }

    /**
     * productId is matched against each row's formatId. first throws NoSuchElementException when
     * no row matches, and a missing summary throws IllegalStateException.
     */
    fun onSelectSize(productId: String) {
        viewModelScope.launch {
            val summary = sectionsStateFlow.value.data ?: throw IllegalStateException()
            val item = summary.sizesSelection.first { it.product.formatId == productId }

            when {
                !item.isSelected -> {
                    // New selection: stage it and scroll to its section.
                    addedFormatIds.add(productId)
                    publishSections()
                    // Read again after publishing, because the staged id adds an empty section
                    // that shifts positions. Example: sizes A, B, C with only A having pages;
                    // selecting C gives sections A, C and index 1.
                    val updated = sectionsStateFlow.value.data ?: throw IllegalStateException()
                    val index = updated.sections.indexOfFirst {
                        it.product.formatId == productId
                    }
                    pickerEvents.value = Event(ViewEvent.ScrollToSection(index))
                    trackingHelper.trackButtonWithProperties("add_size", mapOf("size" to productId, "mode" to printsRepository.mode))
                }
                item.count > 0 -> {
                    // Selected size with prints: show its edit controls.
                    pickerEvents.value = Event(ViewEvent.PresentSizeEditControls(item.product))
                }
                else -> {
                    // Deselecting a selected size that has no prints.
                    addedFormatIds.removeAll { it == productId }
                    // After unstaging, a size without prints loses both its selected state and its
                    // empty section.
                    publishSections()
                }
            }
        }
    }

    /**
     * Pages are flattened in the given section order, and each print takes the format of the
     * section it now sits in. Dragging a page into another section therefore moves it to that
     * format. Each page must be a PrintPage, or the cast throws.
     */
    fun onUserRearrangedPages(sections: List<PreviewSection>) {
        viewModelScope.launch {
            val newOrder = sections.flatMap { section ->
                section.pages.map { (it as PrintPage).print.copy(formatId = section.product.formatId) }
            }
            when (val result = printsRepository.updatePrints(newOrder)) {
                is TypedResult.Failure -> pickerEvents.value = Event(ViewEvent.ShowError(result.error))
                is TypedResult.Success -> {}
            }
        }
    }

    /**
     * Asks the repository to reload its data.
     */
    fun reload() {
        viewModelScope.launch { printsRepository.reload() }
    }

    /**
     * Events the view handles once; the position in ScrollToSection indexes the summary's sections
     * list.
     */
    sealed class ViewEvent {
        data class ShowError(val errorDisplayable: ErrorDisplayable) : ViewEvent()
        data class OpenAddMorePicker(val printProduct: PrintProduct) : ViewEvent()
        data class PresentSizeEditControls(val printProduct: PrintProduct) : ViewEvent()
        data class PresentDestinationSizePicker(val fromProduct: PrintProduct, val destinations: List<PrintProduct>) : ViewEvent()
        data class PresentSizeDeletionOptions(val printProduct: PrintProduct) : ViewEvent()
        data class ScrollToSection(val position: Int) : ViewEvent()
        object Dismissed : ViewEvent()
    }
}
