/*
 * Six order states in declaration order, from WaitingForPayment to Delivered, plus an EnumEntries
 * list built once from values() and shared by every getEntries call.
 */
package app.core.fragment;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderStatus {
    WaitingForPayment,
    OrderSuccessful,
    Production,
    InDelivery,
    DeliveryGracePeriod,
    Delivered;

    private static final EnumEntries<OrderStatus> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OrderStatus> getEntries() {
        return entries;
    }
}
