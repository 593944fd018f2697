package app.ui3;

/**
 * Injection entry point called once when a fragment's context becomes available.
 */
public interface ContextListener {
    void onContextReady( ContextHost contextHost);
}
