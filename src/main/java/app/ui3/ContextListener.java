/*
 * Single-method callback that InjectedFragmentBase.inject calls with the fragment itself.
 */
package app.ui3;

import common.BookFragment;

public interface ContextListener {
    void onContextReady( BookFragment contextHost);
}
