@file:JvmName("UiStateExtensions")

package com.evrolor.common.ui.state

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import app.gallery.ErrorDisplayable
import app.res.AppException
import com.evrolor.common.TypedResult

/*
 * Moves between the states of a UiState holder (a MutableStateFlow or a MutableLiveData) while
 * keeping the data it already holds. Several names are used for the same step by the callers.
 */

/** Loading, keeping the current data as pending. */
fun <T> MutableStateFlow<UiState<T>>.setLoading() {
    value = UiState.Content(value.data)
}

fun <T> MutableStateFlow<UiState<T>>.startLoading() = setLoading()

fun <T> MutableStateFlow<UiState<T>>.showLoading() = setLoading()

/**
 * Ends a loading state: the data it holds becomes Loaded; without data the state stays as it is.
 * Loaded and Error states are left alone.
 */
fun <T> MutableStateFlow<UiState<T>>.stopLoading() {
    val current = value
    if (current is UiState.Content) {
        current.pending?.let { value = UiState.Loaded(it) }
    }
}

fun <T> MutableStateFlow<UiState<T>>.hideLoading() = stopLoading()

fun <T> MutableStateFlow<UiState<T>>.finishLoading() = stopLoading()

fun <T> MutableStateFlow<UiState<T>>.clearLoading() = stopLoading()

/** Loaded with the current data. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<UiState<T>>.setLoaded() {
    value = UiState.Loaded(value.data as T)
}

/**
 * Shows [error] beside the current data; a null error clears an error and returns to the data
 * (Loaded, or loading when there is none yet).
 */
fun <T> MutableStateFlow<UiState<T>>.setError(error: ErrorDisplayable?) {
    value = withError(value, error)
}

fun <T> MutableStateFlow<UiState<T>>.resetState(error: ErrorDisplayable? = null) = setError(error)

fun <T> MutableStateFlow<UiState<T>>.reset(error: ErrorDisplayable? = null) = setError(error)

fun <T> MutableStateFlow<UiState<T>>.resetUiState(error: ErrorDisplayable? = null) = setError(error)

fun <T> MutableStateFlow<UiState<T>>.setUiState(error: ErrorDisplayable?) = setError(error)

/** Loaded with the value of a success, or the error of a failure beside the current data. */
fun <T, E> MutableStateFlow<UiState<T>>.setResult(result: TypedResult<T, E>) where E : AppException, E : ErrorDisplayable {
    value = fromResult(value, result)
}

fun <T, E> MutableStateFlow<UiState<T>>.setState(result: TypedResult<T, E>) where E : AppException, E : ErrorDisplayable =
    setResult(result)

fun <T, E> MutableStateFlow<UiState<T>>.applyResult(result: TypedResult<T, E>) where E : AppException, E : ErrorDisplayable =
    setResult(result)

/** Back to the empty state, dropping the data. */
fun <T> MutableStateFlow<UiState<T>>.setEmpty() {
    value = UiState.Content(null)
}

/** The state as Loaded, or null when it is not loaded. */
fun <T> UiState<T>.asLoaded(): UiState.Loaded<T>? = this as? UiState.Loaded<T>

/** The same kind of state with its data passed through [transform]; a state without data stays. */
fun <T> UiState<T>.mapData(transform: (T) -> T): UiState<T> = when (this) {
    is UiState.Content -> pending?.let { UiState.Content(transform(it)) } ?: this
    is UiState.Loaded -> UiState.Loaded(transform(data))
    is UiState.Error -> data?.let { UiState.Error(error, transform(it), retry) } ?: this
}

fun <T> MutableLiveData<UiState<T>>.setLoading() {
    value = UiState.Content(value?.data)
}

fun <T> MutableLiveData<UiState<T>>.stopLoading() {
    val current = value
    if (current is UiState.Content) {
        current.pending?.let { value = UiState.Loaded(it) }
    }
}

fun <T> MutableLiveData<UiState<T>>.setError(error: ErrorDisplayable?) {
    value = withError(value, error)
}

fun <T, E> MutableLiveData<UiState<T>>.setResult(result: TypedResult<T, E>) where E : AppException, E : ErrorDisplayable {
    value = fromResult(value, result)
}

private fun <T> withError(current: UiState<T>?, error: ErrorDisplayable?): UiState<T> {
    val data = current?.data
    return when {
        error != null -> UiState.Error(error, data)
        data != null -> UiState.Loaded(data)
        else -> UiState.Content(null)
    }
}

private fun <T, E> fromResult(current: UiState<T>?, result: TypedResult<T, E>): UiState<T> where E : AppException, E : ErrorDisplayable =
    when (result) {
        is TypedResult.Success -> UiState.Loaded(result.value)
        is TypedResult.Failure -> UiState.Error(result.error, current?.data)
    }
