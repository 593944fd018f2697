/*
 * Abstract list-adapter base that passes null to the DelegatedListAdapter constructor.
 */
package app.ui2;

import app.ui.delegates.DelegatedListAdapter;

public abstract class BaseDecoder extends DelegatedListAdapter {
    public BaseDecoder() {
        super(null);
    }
}
