/*
 * Payment component for the "onlineBanking_PL" type. The base class receives the saved state,
 * delegate and configuration, and this class adds only two things: an empty payment method object
 * and the list of types it handles.
 */
package payment.onlinebanking

import androidx.lifecycle.SavedStateHandle
import com.adyen.checkout.components.model.payments.request.OnlineBankingPLPaymentMethod
import com.adyen.checkout.onlinebankingpl.OnlineBankingPLConfiguration
import payment.base.BasePaymentComponent
import payment.provider.GenericComponentProvider
import payment.provider.PaymentMethodDelegate

class OnlineBankingPLComponent(
    savedStateHandle: SavedStateHandle,
    paymentMethodDelegate: PaymentMethodDelegate,
    configuration: OnlineBankingPLConfiguration,
) : BasePaymentComponent<OnlineBankingPLPaymentMethod>(savedStateHandle, paymentMethodDelegate, configuration) {

    override fun buildPaymentMethod(): OnlineBankingPLPaymentMethod {
        return OnlineBankingPLPaymentMethod()
    }

    override fun getPaymentMethodTypes(): Array<String> = PAYMENT_METHOD_TYPES

    companion object {
        /**
         * Holds a GenericComponentProvider created for this class.
         */
        val LOG = GenericComponentProvider(OnlineBankingPLComponent::class.java)
        /**
         * getPaymentMethodTypes returns this same array instance to every caller.
         */
        private val PAYMENT_METHOD_TYPES = arrayOf("onlineBanking_PL")
    }
}
