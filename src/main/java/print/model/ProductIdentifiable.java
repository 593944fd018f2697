package print.model;

import org.jetbrains.annotations.NotNull;

/**
 * Anything that has a non-null product id.
 */
public interface ProductIdentifiable {
    @NotNull
    String getProductId();
}
