/*
 * Adapts a flow of pair-holding states into a flow of PrintPageProduct states by routing every
 * collection through FirstProductCollector, which drops each pair's first element.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import model.PrintPageProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstProductFlow(val flow: Flow<UiState<Pair<*, PrintPageProduct>>>) : Flow<UiState<PrintPageProduct>> {

    override suspend fun collect(collector: FlowCollector<UiState<PrintPageProduct>>) {
        flow.collect(FirstProductCollector(collector))
    }

}
