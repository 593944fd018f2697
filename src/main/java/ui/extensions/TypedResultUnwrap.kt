package ui.extensions

import com.evrolor.common.TypedResult

/**
 * The value of a successful result as the type the caller names; a failure throws its error, and
 * a value of another type fails the cast.
 */
@Suppress("UNCHECKED_CAST")
fun <T> TypedResult<*, *>.unwrap(): T = when (this) {
    is TypedResult.Success -> value as T
    is TypedResult.Failure -> throw error
}

/**
 * The value of a successful result, or null for a failure.
 */
fun <T> TypedResult<T, *>.unwrapTypedResult(): T? = valueOrNull(this)
