/*
 * Receives start, stop and destroy lifecycle callbacks, with no return values.
 */
package analytics;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
