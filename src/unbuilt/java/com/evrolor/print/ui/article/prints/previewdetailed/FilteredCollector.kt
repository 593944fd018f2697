/*
 * Passes upstream UI states on to the wrapped collector only when isLoading is false, silently
 * dropping the rest without buffering them.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import model.PrintPageProduct
import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(private val collector: FlowCollector<UiState<PrintPageProduct>>) : FlowCollector<UiState<PrintPageProduct>> {

    override suspend fun emit(value: UiState<PrintPageProduct>) {
        if (!value.isLoading) {
            collector.emit(value)
        }
    }

}
