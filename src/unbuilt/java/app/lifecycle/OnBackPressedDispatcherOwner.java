/*
 * A LifecycleOwner that also hands out an OnBackPressedDispatcher through one getter.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
