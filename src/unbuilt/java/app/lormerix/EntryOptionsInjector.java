/*
 * Single inject method for an EntryOptionsActivity, reached by casting s0() to this type.
 */
package app.lormerix;

import com.evrolor.talretor.ui.lormerix.EntryOptionsActivity;

public interface EntryOptionsInjector {

    void inject(final EntryOptionsActivity activity);
}
