/*
 * Holds either a value or an AppException subtype, never both. mapValue and mapError each
 * transform one side and rebuild the other side unchanged, so the Success/Failure branch always
 * survives.
 */
package com.evrolor.common

import app.res.AppException

sealed class TypedResult<out T, out E : AppException> {
    data class Success<T>(val value: T) : TypedResult<T, Nothing>()
    data class Failure<E : AppException>(val error: E) : TypedResult<Nothing, E>()

    fun <RE : AppException> mapError(transform: (E) -> RE): TypedResult<T, RE> = when (this) {
        is Success -> Success(value)
        is Failure -> Failure(transform(error))
    }

    fun <RT> mapValue(transform: (T) -> RT): TypedResult<RT, E> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> Failure(error)
    }

    companion object
}
