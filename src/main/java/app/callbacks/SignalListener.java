/*
 * Callback that extends Callbacks with one method taking no arguments and returning nothing.
 */
package app.callbacks;

import app.gallery.Callbacks;

public interface SignalListener extends Callbacks {
    void onReset();
}
