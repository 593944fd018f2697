/*
 * Assigns a raw Set straight to an InAppDebugToolsActivity's tabs field, storing the same
 * reference without copying or checking it.
 */
package app.debugtools.base;

import com.evrolor.inappdebugtools.ui.InAppDebugToolsActivity;

import java.util.Set;

public abstract class DebugToolsBinder {
    public static void bindSet(
            InAppDebugToolsActivity instance,
            Set set
    ) {
        instance.tabs = set;
    }

}
