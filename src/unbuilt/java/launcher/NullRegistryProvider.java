/*
 * Stateless provider that returns null; it supplies the default for ActivityResultRegistryLocal's
 * composition local, leaving lookup to the context walk.
 */
package launcher;

import h.ActivityResultRegistryOwner;

import kotlin.jvm.functions.Function0;

import w00.Lambda;

public final class NullRegistryProvider extends Lambda implements Function0 {
    public static final NullRegistryProvider INSTANCE = new NullRegistryProvider();

    public NullRegistryProvider() {
        super(0);
    }

    @Override
    public final ActivityResultRegistryOwner invoke() {
        return null;
    }
}
