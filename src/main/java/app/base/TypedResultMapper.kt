package app.base

import app.gallery.ErrorDisplayable
import app.res.AppException
import com.evrolor.common.TypedResult

/**
 * The receiver of SafeStateFlow's coroutine blocks: map() gives the value of a success; a failure
 * goes into the state as an error and ends the block.
 */
interface TypedResultMapper {
    fun <T, E> TypedResult<T, E>.map(): T where E : AppException, E : ErrorDisplayable
}
