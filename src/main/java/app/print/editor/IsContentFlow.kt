package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a Boolean indicating whether each upstream
 * [com.evrolor.common.ui.state.UiState] is [UiState.Content].
 */
class IsContentFlow(
    private val upstream: Flow<UiState<*>>,
) : Flow<Boolean> {

    /**
     * Emits one Boolean per upstream state; repeated equal results are passed on, not
     * deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsContentCollector(collector))
    }
}
