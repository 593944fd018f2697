/*
 * Maps each upstream state that carries a pair to a state of the same kind carrying only the
 * pair's second element, then forwards it. Every upstream emission therefore yields exactly one
 * downstream emission, and Loaded keeps its error.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import model.PrintPageProduct
import kotlinx.coroutines.flow.FlowCollector

class FirstProductCollector(private val collector: FlowCollector<UiState<PrintPageProduct>>) : FlowCollector<UiState<Pair<*, PrintPageProduct>>> {

    override suspend fun emit(value: UiState<Pair<*, PrintPageProduct>>) {
        val printPageProduct = when (value) {
            is UiState.UiStateSuccess -> {
                val firstPrint = value.value.second
                UiState.UiStateSuccess(firstPrint)
            }
            is UiState.UiStateEmpty -> {
                // Empty and Loaded may hold no pair; a null value stays null here rather than
                // failing.
                val firstPrint = value.value?.second
                UiState.UiStateEmpty(firstPrint)
            }
            is UiState.Loaded -> {
                val firstPrint = value.value?.second
                UiState.Loaded(value.error, firstPrint)
            }
        }
        collector.emit(printPageProduct)
    }

}
