/*
 * Narrows a flow of states to a flow of nullable selected indices by collecting upstream through
 * SelectedIndexCollector on every collection.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedIndexFlow(val flow: Flow<UiState<Pair<Int, *>>>) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow.collect(SelectedIndexCollector(collector))
    }

}
