package print.model;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ProductSummary extends ProductIdentifiable {
    /**
     * Both title and subtitle depend on a Context, which points to resource lookup.
     */
    @NotNull
    String titleText(@NotNull Context context);
    @NotNull
    String subtitleText(@NotNull Context context);
    @NotNull
    @Override
    String getProductId();
    @NotNull
    String getIcon();
}
