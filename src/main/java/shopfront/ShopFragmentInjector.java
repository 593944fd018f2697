package shopfront;

import app.shop.ShopFragment;

/**
 * Implemented by the generated fragment component; HiltShopFragmentBase casts its component to
 * this to inject the shop tab.
 */
public interface ShopFragmentInjector {
    void injectShopFragment(ShopFragment fragment);
}
