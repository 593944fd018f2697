/*
 * Shared base for screen view models. It keeps a loading flag and error reports in both LiveData
 * and Flow form, so views of either style can observe them, and it stores the order article id in
 * the saved state. Subclasses report network failures through handleError, which either finishes
 * the screen or surfaces the error.
 */
package app.picker.inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.res.ViewEvent
import com.evrolor.common.network.TalretorError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.net.HttpURLConnection

abstract class BaseViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val loading = MutableLiveData(false)
    private val loadingState = MutableStateFlow(false)

    private val errors = MutableLiveData<ViewEvent<TalretorError>>()
    /**
     * Replay of one lets a collector that subscribes late still get the latest error; clearErrors
     * overwrites it with null, so collectors must accept null.
     */
    private val errorChannel = MutableSharedFlow<TalretorError?>(replay = 1)
    private val errorFlow = errorChannel.asSharedFlow()
    private val finishEvents = MutableLiveData<ViewEvent<Unit>>()

    fun clearErrors(){
        // replaces the replayed error with null
        errorChannel.tryEmit(null)
    }

    fun getLoadingState(): StateFlow<Boolean> = loadingState

    fun getErrorFlow() = errorFlow

    fun getFinishEvents(): LiveData<ViewEvent<Unit>> {
        return finishEvents
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    open fun getOrderArticleId(): Int {
        // Returns 0 when nothing is stored under the key, for example before setOrderArticleId has
        // run.
        return savedStateHandle["orderArticleId"] ?: 0
    }

    fun getErrors(): LiveData<ViewEvent<TalretorError>> {
        return errors
    }

    fun handleError(error: TalretorError) {
        when{
            // A server error with HTTP 403 emits only a finish event, and nothing reaches the
            // error streams.
            error is TalretorError.ServerError && error.code == HttpURLConnection.HTTP_FORBIDDEN -> {
                // forbidden: finish instead of showing the error
                finishEvents.value = ViewEvent(Unit)
            }
            else -> {
                // Every other error goes to both outlets; assigning LiveData.value requires the
                // main thread.
                errors.value = ViewEvent(error)
                errorChannel.tryEmit(error)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // Keeps the StateFlow and the LiveData in step; this must also run on the main thread
        // because of the LiveData assignment.
        loadingState.value = isLoading
        loading.value = isLoading
    }

    open fun setOrderArticleId(orderArticleId: Int) {
        savedStateHandle["orderArticleId"] = orderArticleId
    }

    companion object
}
