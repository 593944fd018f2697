/*
 * Drives the discount screen for one order. It loads, applies and removes discount codes through
 * PrintService and exposes loading, error and result streams to the UI. Each action launches a
 * coroutine in viewModelScope that turns loading on and calls the service. It then clears loading
 * and publishes data, a success signal or the error. After a code is removed, it signals
 * removeSuccess and fetches the lists again without showing loading. The orderId comes in through
 * the assisted factory, and an orderId of 0 makes construction throw.
 */
package ui.shopping.discount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.order.checkout.CheckoutRepository
import app.print.api.PrintService
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import print.model.AppliedDiscount
import print.model.Discount

class DiscountViewModel @AssistedInject constructor(
   @Assisted private val orderId: Int,
   private val iPrintAPI: PrintService,
   private val checkoutRepository: CheckoutRepository
) : ViewModel() {

   @dagger.assisted.AssistedFactory
   interface AssistedFactory {
      fun create(orderId: Int): DiscountViewModel
   }

   companion object {
      fun provideFactory(
         assistedFactory: AssistedFactory,
         orderId: Int
      ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
         // Ignores modelClass and always returns the assisted-created instance for the captured
         // orderId, cast to T.
         override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(orderId) as T
         }
      }
   }

   private val _loading = MutableLiveData(false)
   private val _error = MutableLiveData<TalretorError>()
   /**
    * First holds the applied discounts and second the discounts offered, both taken from the
    * service result.
    */
   private val _discounts = MutableLiveData<Pair<List<AppliedDiscount>, List<Discount>>>()
   private val _applySuccess = MutableLiveData<Unit>()
   /**
    * There is no replay, so only collectors active at the moment of emission receive the remove
    * signal, and a late subscriber sees nothing.
    */
   private val _removeSuccess = MutableSharedFlow<Unit>(0, 1)

   val loading: LiveData<Boolean> get() = _loading
   val error: LiveData<TalretorError> get() = _error
   val discounts: LiveData<Pair<List<AppliedDiscount>, List<Discount>>> get() = _discounts
   val applySuccess: LiveData<Unit> get() = _applySuccess
   val removeSuccess: SharedFlow<Unit> get() = _removeSuccess

   private fun setLoading(loading: Boolean) {
      _loading.value = loading
   }

   private fun postError(e: TalretorError) {
      _error.value = e
   }

   /**
    * When keepLoadingState is true, the loading flag is left unchanged at the start, but both
    * outcomes still set it to false.
    */
   private fun fetchDiscounts(keepLoadingState: Boolean) {
      viewModelScope.launch {
         if (!keepLoadingState) setLoading(true)
         when (val result = iPrintAPI.getOrderDiscounts(orderId)) {
            is TypedResult.Success -> {
               setLoading(false)
               _discounts.value =
                  result.value.appliedDiscounts to result.value.discounts
            }
            is TypedResult.Failure -> {
               setLoading(false)
               postError(result.error)
            }
         }
      }
   }

   fun applyDiscountCode(code: String) {
      viewModelScope.launch {
         setLoading(true)
         when (val result = iPrintAPI.postOrderDiscount(orderId, app.model.Discount(code))) {
            is TypedResult.Success -> {
               setLoading(false)
               _applySuccess.value = Unit
            }
            is TypedResult.Failure -> {
               setLoading(false)
               postError(result.error)
            }
         }
      }
   }

   /**
    * Delegates to the repository only, and none of this model's LiveData is updated by it.
    */
   fun loadDiscounts() = viewModelScope.launch {
      checkoutRepository.loadOrderDiscounts()
   }

   fun refreshDiscounts() {
      fetchDiscounts(false)
   }

   fun removeDiscountCode(code: String) {
      viewModelScope.launch {
         setLoading(true)
         when (val result = iPrintAPI.postOrderDiscountRemove(orderId, app.model.Discount(code))) {
            is TypedResult.Success -> {
               setLoading(false)
               _removeSuccess.emit(Unit)
               fetchDiscounts(true)
            }
            is TypedResult.Failure -> {
               setLoading(false)
               postError(result.error)
            }
         }
      }
   }

   /**
    * Runs after all field initializers. error() throws IllegalStateException, so no instance is
    * ever created for order 0.
    */
   init {
      if (orderId == 0) {
         error("invalid orderId")
      }
   }
}
