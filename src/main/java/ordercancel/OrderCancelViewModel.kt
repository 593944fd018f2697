/*
 * Loads cancel reasons for the order whose id sits in the SavedStateHandle, holds the user's
 * chosen reason and method in a UI state flow, and submits the cancellation. Loading starts from
 * init. submitCancel reads the current state's data, so it does nothing until a model is present.
 * It then either raises a support event or posts the request and reports the outcome through the
 * success or error LiveData. The two selection setters rebuild whichever state variant is current
 * around an updated copy of its data.
 */
package ordercancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.ErrorDisplayable
import app.model.OrderCancelRequest
import app.model.OrderCancelResponse
import app.print.api.PrintService
import app.res.ViewEvent
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OrderCancelViewModel @Inject constructor(
    private val printAPI: PrintService,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * Read from the handle on every access; it throws IllegalStateException when "orderId" was
     * never set.
     */
    val orderId: Int
        get() = handle.get<Int>("orderId")
            ?: throw IllegalStateException("OrderCancelViewModel started without a orderId")

    /**
     * Starts as Content with null data, so submitCancel returns early and the setters keep the
     * data null until a load sets a result.
     */
    private val mutableUiState = MutableStateFlow<UiState<OrderCancelUiModel>>(UiState.Content(null))
    val uiState: StateFlow<UiState<OrderCancelUiModel>> get() = mutableUiState

    private val cancelSuccessLive = MutableLiveData<ViewEvent<OrderCancelResponse>>()
    val cancelSuccess: LiveData<ViewEvent<OrderCancelResponse>> get() = cancelSuccessLive

    private val supportRequiredLive = MutableLiveData<ViewEvent<Unit>>()
    val supportRequired: LiveData<ViewEvent<Unit>> get() = supportRequiredLive

    private val cancelErrorLive = MutableLiveData<ViewEvent<ErrorDisplayable>>()
    val cancelError: LiveData<ViewEvent<ErrorDisplayable>> get() = cancelErrorLive

    /**
     * Loading begins on construction; loadCancelReasons can be called again later to reload.
     */
    init {
        loadCancelReasons()
    }

    fun loadCancelReasons() = viewModelScope.launch {
        mutableUiState.setLoading()
        val response = printAPI.getOrderCancelReasons(orderId)
        // Each load builds a new OrderCancelUiModel from the response value.
        val uiModel = response.mapValue { OrderCancelUiModel(it) }
        mutableUiState.setResult(uiModel)
    }

    fun submitCancel() {
        // Returns silently while no model is loaded, that is, while the data is null.
        val state = uiState.value.data ?: return

        // When the loaded response requires support, no request is sent and only the support event
        // fires.
        if (state.response.requireSupport) {
            supportRequiredLive.value = ViewEvent(Unit)
        } else {
            viewModelScope.launch {
                val response = printAPI.postOrderCancel(orderId, OrderCancelRequest(state.selectedReasonId, state.selectedMethodId))
                when (response) {
                    is TypedResult.Success -> {
                        // Success delivers the server's OrderCancelResponse, and Failure's error
                        // goes to cancelError.
                        cancelSuccessLive.postValue(ViewEvent(response.value))
                    }
                    is TypedResult.Failure -> {
                        cancelErrorLive.postValue(ViewEvent(response.error))
                    }
                }
            }
        }
    }

    /**
     * Keeps the current variant, including an Error's error, and replaces only the selected
     * reason. For example, Error(e, null) stays Error(e, null), so the selection is dropped.
     */
    fun setReasonId(reasonId: Int?) {
        val current = mutableUiState.value
        mutableUiState.value = when (current) {
            is UiState.Content -> UiState.Content(current.data?.copy(selectedReasonId = reasonId))
            is UiState.Loaded -> UiState.Loaded(current.data.copy(selectedReasonId = reasonId))
            is UiState.Error -> UiState.Error(current.error, current.data?.copy(selectedReasonId = reasonId))
        }
    }

    /**
     * The sub-reason is stored as selectedMethodId, which submitCancel sends as the request's
     * second argument.
     */
    fun setSubReasonId(subReasonId: Int?) {
        val current = mutableUiState.value
        mutableUiState.value = when (current) {
            is UiState.Content -> UiState.Content(current.data?.copy(selectedMethodId = subReasonId))
            is UiState.Loaded -> UiState.Loaded(current.data.copy(selectedMethodId = subReasonId))
            is UiState.Error -> UiState.Error(current.error, current.data?.copy(selectedMethodId = subReasonId))
        }
    }
}
