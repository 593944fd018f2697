/*
 * Registers a rollouts listener for a UserMetadata. A null argument only logs a warning. Otherwise
 * the metadata is wrapped in a UserMetadataHolder and a callback is handed to the deferred
 * provider.
 */
package app.crash.nativebridge;

import tm.UserMetadata;

public class RolloutsRegistrar {

    public final kn.a_2 deferredProvider;

    public RolloutsRegistrar(kn.a_2 variable) {
        this.deferredProvider = variable;
    }

    public static void attachListener(UserMetadataHolder holder, kn.b_2 provider) {
        android.support.v4.media.session.b_2.a(provider.get());
        // Always ends in a NullPointerException.
        throw null;
    }

    public void registerRolloutsListener(UserMetadata userMetadata) {
        // The check comes before wrapping, so UserMetadataHolder is never built with null.
        if (userMetadata == null) {
            CrashLogger.getInstance().warn("Didn't successfully register with UserMetadata for rollouts listener");
        } else {
            UserMetadataHolder holder = new UserMetadataHolder(userMetadata);
            this.deferredProvider.a(provider -> attachListener(holder, provider));
        }
    }
}
