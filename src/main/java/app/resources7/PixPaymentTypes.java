/*
 * Exposes a fixed one-element list of supported payment method types, holding only "pix".
 */
package app.resources7;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class PixPaymentTypes {
    public static final List<String> SUPPORTED_TYPES = CollectionsKt.listOf("pix");

    public static final List<String> getSupportedTypes() {
        return SUPPORTED_TYPES;
    }
}
