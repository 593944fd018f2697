package ui.extensions

import com.evrolor.common.TypedResult

/**
 * The value of a successful result, or null for a failure.
 */
fun <T> TypedResult<T, *>.unwrapTypedResult(): T? = valueOrNull(this)
