/*
 * Exposes the page-to-product pairing as a flow: each collection collects upstream through a new
 * ProductListCollector, so any lookup exception surfaces in that collect call.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PrintPageDetails
import com.evrolor.print.beans.PrintProduct
import model.PrintPageProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductListFlow(val flow: Flow<UiState<Pair<List<PrintProduct>, List<PrintPageDetails>>>>) : Flow<UiState<List<PrintPageProduct>>> {

    override suspend fun collect(collector: FlowCollector<UiState<List<PrintPageProduct>>>) {
        flow.collect(ProductListCollector(collector))
    }

}
