package app.orders;

import print.model.OrderSummary;

import v30.q0_2;

public interface AdyenSessionController {
    /**
     * Returns the current payment session as a q0_2.
     */
    q0_2 getPaymentSession();

    void dismiss();

    void onPaymentResult(OrderSummary orderSummary);
}
