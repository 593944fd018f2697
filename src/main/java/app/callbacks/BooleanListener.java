/*
 * Callback that extends Callbacks with one method receiving a boxed Boolean, which can be null.
 */
package app.callbacks;

import app.gallery.Callbacks;

public interface BooleanListener extends Callbacks {

    void onToggle(Boolean booleanEvent);
}
