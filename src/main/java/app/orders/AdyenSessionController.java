package app.orders;

import print.model.OrderSummary;

import kotlinx.coroutines.flow.StateFlow;

public interface AdyenSessionController {
    /**
     * Returns the current payment session as a StateFlow.
     */
    StateFlow<OrderSummary> getPaymentSession();

    void dismiss();

    void onPaymentResult(OrderSummary orderSummary);
}
