/*
 * Defines a payment component that reports "teltelio" as its only supported type and builds a
 * DotpayPaymentMethod as its payment method. Input changes are cast to ComponentInputData and
 * passed to createComponentOutput, which defers entirely to the base class.
 */
package app.teltelio;

import androidx.annotation.NonNull;
import androidx.lifecycle.x0_2;

import com.adyen.checkout.components.model.payments.request.DotpayPaymentMethod;
import com.adyen.checkout.dotpay.DotpayConfiguration;

import base.ClassLogger;
import base.InputData;
import base.OutputData;
import base.StateRegistryOwner;

import component.BasePaymentComponent;
import component.ComponentInputData;
import component.ComponentOutputData;

import core.Logger;

public final class TeltelioComponent extends BasePaymentComponent {

    @NonNull
    public static final Logger LOGGER = new ClassLogger(TeltelioComponent.class);
    public static final String[] PAYMENT_METHODS = {"teltelio"};

    public TeltelioComponent(@NonNull x0_2 viewModelStoreOwner,
                    @NonNull StateRegistryOwner savedStateRegistryOwner,
                    @NonNull DotpayConfiguration configuration) {
        // The Dotpay configuration goes to the base class unchanged, and this class keeps no
        // instance fields of its own.
        super(viewModelStoreOwner, savedStateRegistryOwner, configuration);
    }

    @Override
    public OutputData onInputDataChanged(InputData inputData) {
        // Narrows the general input to this component's own input type.
        return createComponentOutput((ComponentInputData) inputData);
    }

    @NonNull
    @Override
    public ComponentOutputData createComponentOutput(@NonNull ComponentInputData paymentComponentData) {
        return super.createComponentOutput(paymentComponentData);
    }

    @NonNull
    @Override
    public DotpayPaymentMethod createPaymentMethod() {
        // A new instance is built on each call, and no fields are set on it here.
        DotpayPaymentMethod teltelioPaymentMethod = new DotpayPaymentMethod();
        return teltelioPaymentMethod;
    }

    @NonNull
    @Override
    public String[] getSupportedPaymentMethodTypes() {
        // Returns the shared static array, not a copy, so every instance reports the same types.
        return PAYMENT_METHODS;
    }
}
