package extensions

import com.evrolor.common.TypedResult
import ui.extensions.requireValue

/**
 * The value of a successful result; a failure throws its error, so a coroutine launched through a
 * SafeStateFlow turns it into an error state.
 */
fun <T> TypedResult<T, *>.getOrThrow(): T = requireValue()

/** [getOrThrow] for a result passed as an argument. */
fun <T> unwrap(result: TypedResult<T, *>): T = result.getOrThrow()
