/*
 * Static setters that write a ShopScreenViewModel.AssistedFactory and an IntentHelper into a
 * ProductPickerActivity's fields; the two are independent and may be called in either order.
 */
package app.picker.inject;

import app.shop.ShopScreenViewModel;

import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.article.ProductPickerActivity;

public abstract class ProductPickerSetters {
    public static void setListener(ProductPickerActivity type, ShopScreenViewModel.AssistedFactory factory) {
        type.shopScreenViewModelFactory = factory;
    }

    public static void setFeatureHelper(ProductPickerActivity type, IntentHelper helper) {
        type.intentHelper = helper;
    }
}
