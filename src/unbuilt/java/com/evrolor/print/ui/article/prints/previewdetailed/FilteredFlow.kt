/*
 * Wraps a flow of states so that each collection feeds its downstream collector through a fresh
 * FilteredCollector, which skips states whose isLoading is true.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import model.PrintPageProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(val flow: Flow<UiState<PrintPageProduct>>) : Flow<UiState<PrintPageProduct>> {

    override suspend fun collect(collector: FlowCollector<UiState<PrintPageProduct>>) {
        flow.collect(FilteredCollector(collector))
    }

}
