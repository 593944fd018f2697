/*
 * Exposes a UI-state flow as a boolean flow by wrapping each downstream collector in
 * BooleanStateCollector.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanStateFlow(private val source: Flow<UiState<Boolean>>) : Flow<Boolean> {

    /**
     * Each collect call starts a fresh collection of source.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(BooleanStateCollector(collector))
}
