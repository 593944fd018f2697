package app.core;

public interface SessionController {

    void start();

    /**
     * Replaces the listener that receives session callbacks.
     */
    void setListener(final IterableShopBanner iterableShopBanner);

    v30.h_2 getState();
}
