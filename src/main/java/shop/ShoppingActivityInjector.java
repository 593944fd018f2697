package shop;

import com.evrolor.print.ui.shopping.ShoppingActivity;

/**
 * ShoppingBaseActivity casts the activity component to this type to inject ShoppingActivity.
 */
public interface ShoppingActivityInjector {
    void injectShoppingActivity(ShoppingActivity activity);
}
