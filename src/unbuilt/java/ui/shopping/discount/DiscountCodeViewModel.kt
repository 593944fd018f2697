/*
 * Holds the discount-code screen state, running load, apply and remove through CheckoutRepository
 * and folding each result into one UiState flow. Each action first sets loading. processResult
 * then replaces the state with Content built from the applied and available discounts, or sets the
 * error. A successful apply or remove also fires a one-shot Boolean event, which the reset methods
 * set back to false. The text input is kept in its own flow, loading starts as soon as the model
 * is built, and tracking uses the name DiscountCode.
 */
package ui.shopping.discount

import analytics.EventTracker
import analytics.Trackable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.response.OrderDiscountState
import app.gallery.ErrorDisplayable
import app.order.checkout.CheckoutRepository
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoading
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.customviews.TalretorTextFieldInput

class DiscountCodeViewModel(
   private val checkoutRepository: CheckoutRepository,
   private val trackingHelper: EventTracker
) : ViewModel(), Trackable {

   private val mutableState = MutableStateFlow<UiState>(UiState.Initial(null))
   val uiState: StateFlow<UiState> get() = mutableState.asStateFlow()

   private val inputState = MutableStateFlow(TalretorTextFieldInput())
   val state: StateFlow<TalretorTextFieldInput> = inputState.asStateFlow()

   /**
    * There is no replay and one buffer slot. With no collector, the value is dropped. tryEmit
    * returns false only while a collector has not yet taken the buffered value.
    */
   private val _applyEvents = MutableSharedFlow<Boolean>(
      extraBufferCapacity = 1
   )
   val applyEvents: SharedFlow<Boolean> get() = _applyEvents

   /**
    * Emits false so collectors can treat the earlier true as consumed.
    */
   fun resetApplyEvent() {
      _applyEvents.tryEmit(false)
   }

   private val _removeEvents = MutableSharedFlow<Boolean>(
      extraBufferCapacity = 1
   )
   val removeEvents: SharedFlow<Boolean> get() = _removeEvents

   fun resetRemoveEvent() {
      _removeEvents.tryEmit(false)
   }

   fun clearError() {
      mutableState.setError(null)
   }

   fun loadDiscounts() = viewModelScope.launch {
      mutableState.setLoading()
      checkoutRepository.loadDiscounts()
         .processResult()
   }

   fun applyDiscountCode(code: String) = viewModelScope.launch {
      mutableState.setLoading()
      checkoutRepository.applyDiscount(code)
         .processResult { _applyEvents.tryEmit(true) }
   }

   fun updateInput(input: TalretorTextFieldInput) {
      // Replaces the whole input and ignores the previous value.
      inputState.update {
         input
      }
   }

   fun removeDiscountCode(code: String) = viewModelScope.launch {
      mutableState.setLoading()
      // The remove outcome reaches the state before fetchDiscounts runs, and the fetch's return
      // value is not passed through processResult here.
      checkoutRepository.removeDiscount(code).processResult { _removeEvents.tryEmit(true) }
      checkoutRepository.fetchDiscounts()
   }

   /**
    * Process result and update state based on it. Successful result will provide a list
    * of applied discounts as well as a list of discounts that can be applied to current order
    * @param onSuccess callback that will be invoked on result success
    */
   private fun TypedResult<OrderDiscountState, ErrorDisplayable>.processResult(
      onSuccess: () -> Unit = {}
   ) = apply {
      // apply returns the receiver, so further calls can chain on the same result.
      when (this) {
         is TypedResult.Success -> {
            mutableState.update {
               UiState.Content(
                  DiscountScreenUiModel(
                     value.appliedDiscounts,
                     value.discounts
                  )
               )
            }
            // Runs after Content is set, so a collector reacting to the event can already read the
            // new lists from uiState.
            onSuccess()
         }
         is TypedResult.Failure -> {
            mutableState.setError(error)
         }
      }
   }

   override fun getEventName(): String {
      return "DiscountCode"
   }

   override fun getTracker(): EventTracker {
      return trackingHelper
   }

   override var extras: Map<String, Any>? = null

   fun refreshTracking() {
      track()
   }

   /**
    * Declared last, so all the flows above exist before the first load writes to them.
    */
   init {
      loadDiscounts()
   }
}
