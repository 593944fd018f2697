/*
 * Turns a flow of optional index-and-page states into a flow of pages, collecting the source
 * through NonNullPageCollector to skip nulls.
 */
package com.evrolor.print.ui.article.calendar

import au.o_2
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullPageFlow(
    private val flow: Flow<UiState<Pair<Int, o_2>>?>
): Flow<o_2> {
    override suspend fun collect(collector: FlowCollector<o_2>) {
        flow.collect(NonNullPageCollector(collector))
    }
}
