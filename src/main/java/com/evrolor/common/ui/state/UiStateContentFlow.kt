package com.evrolor.common.ui.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Writes every value of [flow] into this state: while the state holds no data yet the value
 * becomes new content through [create] (Loaded), afterwards [merge] merges it into the content
 * the state already holds, keeping the kind of state (loading, loaded or error) as it is.
 * The returned flow does this as it is collected.
 */
fun <T, V> MutableStateFlow<UiState<T>>.updateContentWithFlow(
    flow: Flow<V>,
    create: (V) -> T,
    merge: (content: T, value: V) -> T,
): Flow<V> = flow.onEach { value ->
    update { state ->
        val content = state.data
        if (content == null) {
            UiState.Loaded(create(value))
        } else {
            state.mapData { merge(it, value) }
        }
    }
}
