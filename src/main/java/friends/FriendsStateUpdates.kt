package friends

import androidx.compose.ui.text.input.TextFieldValue
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Replaces the data of the current state with what [block] makes of it (null before anything has
 * loaded), keeping the kind of state: still loading, loaded, or an error beside the data.
 */
fun <T> MutableStateFlow<UiState<T>>.updateContentOrError(block: (T?) -> T) {
    update { current -> current.withData(block(current.data)) }
}

/** Like [updateContentOrError], but only once the state holds data; before that nothing changes. */
fun <T : Any> MutableStateFlow<UiState<T>>.updateIfContentOrError(block: (T) -> T) {
    update { current -> current.data?.let { current.withData(block(it)) } ?: current }
}

private fun <T> UiState<T>.withData(data: T): UiState<T> = when (this) {
    is UiState.Content -> UiState.Content(data)
    is UiState.Loaded -> UiState.Loaded(data)
    is UiState.Error -> UiState.Error(error, data, retry)
}

/** The search text as friends and journals are matched against it: without surrounding blanks. */
fun TextFieldValue.normalizedQuery(): String = text.trim()
