/*
 * Provider that only forwards its Context to the ComponentProvider base.
 */
package app.teltelio;

import android.content.Context;

import component.ComponentProvider;

public class TeltelioProvider extends ComponentProvider {

    public TeltelioProvider(Context context) {
        super(context);
    }
}
