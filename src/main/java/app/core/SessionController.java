package app.core;

public interface SessionController {

    void start();

    /**
     * Replaces the listener that receives session callbacks.
     */
    void setListener(final IterableShopBanner iterableShopBanner);

    kotlinx.coroutines.flow.Flow getState();

    /**
     * Removes the given banner so it is no longer shown.
     */
    void dismiss(final IterableShopBanner iterableShopBanner);
}
