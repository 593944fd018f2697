package ui.extensions

import com.evrolor.common.TypedResult

/**
 * The value of a successful result, or null for a failure, whose error is dropped.
 */
fun <T> valueOrNull(result: TypedResult<T, *>): T? =
    (result as? TypedResult.Success<T>)?.value

/**
 * The value of a successful result; a failure throws its error.
 */
fun <T> TypedResult<T, *>.requireValue(): T = when (this) {
    is TypedResult.Success -> value
    is TypedResult.Failure -> throw error
}

/**
 * The value of a successful result as the type the caller names; a failure throws its error.
 */
@Suppress("UNCHECKED_CAST")
fun <T> TypedResult<*, *>.unwrap(): T = requireValue() as T
