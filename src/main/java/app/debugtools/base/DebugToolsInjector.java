/*
 * BaseDebugActivity casts its generated component to this type and calls injectActivity on itself.
 */
package app.debugtools.base;

import com.evrolor.inappdebugtools.ui.InAppDebugToolsActivity;

public interface DebugToolsInjector {
    void injectActivity(InAppDebugToolsActivity activity);

}
