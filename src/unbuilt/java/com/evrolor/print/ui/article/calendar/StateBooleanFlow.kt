/*
 * Presents a UI state flow as a flow of its loading flags, collecting the source anew through a
 * fresh StateBooleanCollector for each collector.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateBooleanFlow(
    private val flow: Flow<UiState<*>>
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(StateBooleanCollector(collector))
    }
}
