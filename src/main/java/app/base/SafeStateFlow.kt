/*
 * Wraps a MutableStateFlow of UiState and runs view-model coroutines whose failures become an
 * error state. Inside a block, TypedResultMapper.map unwraps a Success. For a Failure it writes
 * UiState.Error, keeping the current data, and throws ErrorStateException to stop the block.
 * launchCollect catches that exception and TalretorError and yields null. Errors not caught there
 * go to the exception handler, which stores TalretorError, ignores ErrorStateException and
 * rethrows anything else.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import app.gallery.ErrorDisplayable
import app.res.AppException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST")
class SafeStateFlow<S : UiState<*>>(private val stateFlow: MutableStateFlow<S>) : MutableStateFlow<S> by stateFlow {

    /**
     * Convenience constructor that wraps a new MutableStateFlow holding the initial state.
     */
    constructor(state: S) : this(MutableStateFlow(state))

    /**
     * Registered under CoroutineExceptionHandler's key so that coroutines launched with it use it
     * as their handler.
     */
    private val errorHandler = ExceptionHandler(CoroutineExceptionHandler)

    override var value: S
        get() = stateFlow.value
        set(value) {
            stateFlow.value = value
        }

    private fun handleError(context: CoroutineContext, throwable: Throwable) {
        // map has already written this failure to the state, so there is nothing more to record.
        if (throwable is ErrorStateException) return
        when (throwable) {
            is TalretorError -> {
                // The compare-and-set loop retries if another writer changed the state between the
                // read and the write. The latest data is carried into the error state and not
                // lost.
                do {
                    val currentState = stateFlow.value
                    val nextState = UiState.Error(error = throwable, data = currentState.data) as S
                } while (!stateFlow.compareAndSet(currentState, nextState))
            }
            else -> {
                // Any other error is not turned into state and propagates out of the handler.
                throw throwable
            }
        }
    }

    private suspend fun <R> invokeWithReceiver(block: suspend TypedResultMapper.() -> R): R {
        return ResultHandler().block()
    }

    context(viewModel: ViewModel)
    fun <R> launchCollect(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend TypedResultMapper.() -> R
    ): Deferred<R?> = viewModel.viewModelScope.async(
        errorHandler + context + SupervisorJob(viewModel.viewModelScope.coroutineContext[Job])
    ) {
        try {
            // The Deferred holds the block's result, or null when a caught error ended it.
            invokeWithReceiver(block)
        } catch (e: ErrorStateException) {
            // Expected catch: the failure was already written to the state
            null
        } catch (e: TalretorError) {
            handleError(coroutineContext, e)
            null
        }
    }

    context(viewModel: ViewModel)
    fun launchInScope(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend TypedResultMapper.() -> Unit
    ): Job = viewModel.viewModelScope.launch(errorHandler + context) {
        // A plain launch with no catches: errors the block doesn't handle itself reach
        // errorHandler.
        invokeWithReceiver(block)
    }

    private inner class ExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleError(context, exception)
        }
    }

    private inner class ResultHandler : TypedResultMapper {

        override fun <T, E> TypedResult<T, E>.map(): T where E : AppException, E : ErrorDisplayable {
            return when (this) {
                is TypedResult.Success -> {
                    this.value
                }
                is TypedResult.Failure -> {
                    do {
                        val currentState = stateFlow.value
                        val nextState = UiState.Error(error = this.error, data = currentState.data) as S
                    } while (!stateFlow.compareAndSet(currentState, nextState))
                    // Stops the caller's block once the error state is set. launchCollect catches
                    // it, and handleError ignores it.
                    throw ErrorStateException()
                }
            }
        }
    }
}
