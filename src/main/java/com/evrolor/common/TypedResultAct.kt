package com.evrolor.common

import app.res.AppException

/**
 * Runs [onSuccess] with the value of a success or [onFailure] with the error of a failure, and
 * hands the result back unchanged so calls can go on from it.
 */
inline fun <T, E : AppException> TypedResult<T, E>.act(
    onSuccess: (T) -> Unit,
    onFailure: (E) -> Unit,
): TypedResult<T, E> {
    when (this) {
        is TypedResult.Success -> onSuccess(value)
        is TypedResult.Failure -> onFailure(error)
    }
    return this
}
