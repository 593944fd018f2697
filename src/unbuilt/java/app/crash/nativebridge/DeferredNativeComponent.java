/*
 * Fronts a NativeComponent that arrives later through a deferred handle; the constructor registers
 * onComponentAvailable with that handle. Until it stores the real component, getSessionFiles
 * returns the shared null-file object and isAvailable and hasSession return false; after that they
 * forward to it. openSession never reads delegate: it logs, then queues a callback that takes the
 * component from the provider and opens the session there.
 */
package app.crash.nativebridge;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import um.f0_2;
import um.g0_2;

public final class DeferredNativeComponent implements NativeComponent {

    /**
     * One shared instance, returned whenever no component is stored; each of its getters returns
     * null.
     */
    public static final SessionFiles empty = new DeferredNativeComponent.NullSessionFiles();

    public final kn.a_2 deferredComponent;
    /**
     * Null until onComponentAvailable runs. AtomicReference lets readers on any thread see the
     * stored component without locking.
     */
    public final AtomicReference<NativeComponent> delegate = new AtomicReference(null);

    public DeferredNativeComponent(kn.a_2 deferred) {
        this.deferredComponent = deferred;
        deferred.a(provider -> onComponentAvailable(provider));
    }

    public static void openSessionWhenReady(String sessionId, String source, long startTime, g0_2 sessionData, kn.b_2 provider) {
        ((NativeComponent) provider.get()).openSession(sessionId, source, startTime, sessionData);
    }

    public SessionFiles getSessionFiles(String sessionId) {
        // Reading once into a local means the null check and the call use the same component.
        NativeComponent component = (NativeComponent)this.delegate.get();
        return component != null ? component.getSessionFiles(sessionId) : empty;
    }

    public boolean isAvailable() {
        NativeComponent component = (NativeComponent)this.delegate.get();
        return component != null && component.isAvailable();
    }

    public void openSession(String sessionId, String source, long startTime, g0_2 sessionData) {
        CrashLogger.getInstance().verbose("Deferring native open session: " + sessionId);
        this.deferredComponent.a(provider -> openSessionWhenReady(sessionId, source, startTime, sessionData, provider));
    }

    public boolean hasSession(String sessionId) {
        NativeComponent component = (NativeComponent)this.delegate.get();
        return component != null && component.hasSession(sessionId);
    }

    public final void onComponentAvailable(kn.b_2 provider) {
        CrashLogger.getInstance().debug("Crashlytics native component now available.");
        this.delegate.set((NativeComponent)provider.get());
    }

    public static final class NullSessionFiles implements SessionFiles {

        public File getLogFile() {
            return null;
        }

        public f0_2.a_2 getFileProvider() {
            return null;
        }

        public File getSessionFile() {
            return null;
        }

        public File getMetadataFile() {
            return null;
        }

        public File getAppFile() {
            return null;
        }

        public File getBinaryImagesFile() {
            return null;
        }

        public File getDeviceFile() {
            return null;
        }
    }
}
