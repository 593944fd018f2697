package app.print.editor

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.beans.PrintProduct
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [PrintItemsFlow]; converts the value of every [UiState]
 * branch into [PreviewDetail]s and forwards the result.
 */
class PrintItemsCollector(
    private val downstream: FlowCollector<UiState<List<PreviewDetail>?>>,
) : FlowCollector<UiState<Pair<List<PrintProduct>, List<PrintPage>>>> {

    /**
     * The state kind and any error are kept as they are, and only the value changes, so downstream
     * can still tell loading and error states apart.
     */
    override suspend fun emit(value: UiState<Pair<List<PrintProduct>, List<PrintPage>>>) {
        val mapped: UiState<List<PreviewDetail>?> = when (value) {
            is UiState.Content -> UiState.Content(value.value.pairToPreviewDetails())
            is UiState.Loaded -> UiState.Loaded(value.value.pairToPreviewDetails())
            is UiState.Error -> UiState.Error(value.error, value.value.pairToPreviewDetails())
        }
        // Emits exactly one mapped state for each upstream state, in the same order, with nothing
        // dropped or merged.
        downstream.emit(mapped)
    }

    // Pairs each page with the first product of the same print format; throws if none matches.
    private fun Pair<List<PrintProduct>, List<PrintPage>>?.pairToPreviewDetails(): List<PreviewDetail>? {
        // A null pair maps to a null list in the same state kind rather than to an empty list; an
        // empty page list gives an empty list.
        return this?.let { (prints, pages) ->
            pages.map { page ->
                PreviewDetail(
                    printPage = page,
                    product = prints.first { it.formatId == page.print.formatId },
                )
            }
        }
    }
}
