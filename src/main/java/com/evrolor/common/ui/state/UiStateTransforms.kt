package com.evrolor.common.ui.state

import app.gallery.ErrorDisplayable
import app.res.AppException
import com.evrolor.common.TypedResult

/*
 * New UiState values made from an existing one (where UiStateExtensions moves a holder between
 * states): the same data while loading, the data of another type, the outcome of a result.
 */

/** Loading, keeping the data this state holds as pending. */
fun <T> UiState<T>.toLoading(): UiState<T> = UiState.Content(data)

/** Same as [toLoading]. */
fun <T> UiState<T>.loading(): UiState<T> = toLoading()

/** The same kind of state with its data passed through [transform]; a state without data stays without. */
fun <T, R> UiState<T>.map(transform: (T) -> R): UiState<R> = when (this) {
    is UiState.Content -> UiState.Content(pending?.let(transform))
    is UiState.Loaded -> UiState.Loaded(transform(data))
    is UiState.Error -> UiState.Error(error, data?.let(transform), retry)
}

/** Loaded with the value of a success, or the error of a failure beside the data this state holds. */
fun <T, E> UiState<T>.withResult(result: TypedResult<T, E>): UiState<T> where E : AppException, E : ErrorDisplayable =
    when (result) {
        is TypedResult.Success -> UiState.Loaded(result.value)
        is TypedResult.Failure -> UiState.Error(result.error, data)
    }
