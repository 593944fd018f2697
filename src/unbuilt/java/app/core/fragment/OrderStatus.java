package app.core.fragment;

import org.jetbrains.annotations.NotNull;

import p00.a_2;
import p00.b_2;

/**
 * Order stages in declaration order, from awaiting payment to delivered.
 */
public enum OrderStatus {
    WaitingForPayment,
    OrderSuccessful,
    Production,
    InDelivery,
    DeliveryGracePeriod,
    Delivered;

    /**
     * Cached once at class load; reordering constants changes ordinals and entry order.
     */
    private static final a_2 entries = b_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return entries;
    }
}
