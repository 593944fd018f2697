package extensions

import com.evrolor.common.TypedResult

/**
 * The value of a successful result; a failure throws its error, so a coroutine launched through a
 * SafeStateFlow turns it into an error state.
 */
fun <T> TypedResult<T, *>.getOrThrow(): T = when (this) {
    is TypedResult.Success -> value
    is TypedResult.Failure -> throw error
}

/** [getOrThrow] for a result passed as an argument. */
fun <T> unwrap(result: TypedResult<T, *>): T = result.getOrThrow()
