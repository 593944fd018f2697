/*
 * Finds the ActivityResultRegistryOwner for composable code. The first candidate is the value read
 * through the composition local localRegistryOwner, whose default provider yields null. Otherwise
 * it takes the nearest context in the wrapper chain that is itself an owner. RememberLauncher uses
 * the result and throws when it is null.
 */
package launcher;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c1.Composer;
import c1.CompositionLocalKt;
import c1.ProvidableCompositionLocal;

import h.ActivityResultRegistryOwner;

public final class ActivityResultRegistryLocal {

    public static final ProvidableCompositionLocal localRegistryOwner;

    public static final ActivityResultRegistryLocal instance;

    static {
        instance = new ActivityResultRegistryLocal();
        // The default comes from NullRegistryProvider, so without a provided value the lookup
        // falls back to the context walk.
        localRegistryOwner = CompositionLocalKt.d(null, NullRegistryProvider.INSTANCE, 1, null);
    }

    public final ActivityResultRegistryOwner getActivityResultRegistryOwner(Composer composer, int i) {
        composer.z(1418020823);
        ActivityResultRegistryOwner registryOwner = (ActivityResultRegistryOwner) composer.D(localRegistryOwner);
        // Fallback walk from the context read through AndroidCompositionLocals_androidKt.g(): each
        // ContextWrapper that is not an owner is replaced by its base context. The walk ends with
        // null at the first context that is not a ContextWrapper, so an owner that is not a
        // ContextWrapper is never returned.
        if (registryOwner == null) {
            Context context = (Context) composer.D(AndroidCompositionLocals_androidKt.g());

            while (true) {
                if (context instanceof ContextWrapper) {
                    if (context instanceof ActivityResultRegistryOwner) {
                        registryOwner = (ActivityResultRegistryOwner) context;
                        break;
                    }

                    context = ((ContextWrapper) context).getBaseContext();
                    continue;
                }

                registryOwner = null;
                break;
            }
        }
        composer.R();
        return registryOwner;
    }
}
