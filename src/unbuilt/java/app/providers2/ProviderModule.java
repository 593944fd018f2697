/*
 * Holds four sources given at construction and exposes them through getters that the factory
 * classes call. Settings, the GaugeManager and the RemoteConfigManager are not stored; they come
 * from static calls each time they are requested.
 */
package app.providers2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

public class ProviderModule {
    public final fm.f_2 sessionSource;
    public final ln.g_2 configSource;
    public final kn.b_2 cacheSource;
    public final kn.b_2 logSource;

    /**
     * cacheSource and logSource share the kn.b_2 type, so swapping those two arguments still
     * compiles but mixes up the sources.
     */
    public ProviderModule(fm.f_2 sessionSource, ln.g_2 configSource, kn.b_2 cacheSource, kn.b_2 logSource) {
        this.sessionSource = sessionSource;
        this.configSource = configSource;
        this.cacheSource = cacheSource;
        this.logSource = logSource;
    }

    public tn.a_2 createSettings() {
        return tn.a_2.f();
    }

    public fm.f_2 getSessionSource() {
        return sessionSource;
    }

    public ln.g_2 getConfigSource() {
        return configSource;
    }

    public GaugeManager getGaugeManager() {
        return GaugeManager.getInstance();
    }

    public kn.b_2 getCacheSource() {
        return cacheSource;
    }

    public RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    public kn.b_2 getLogSource() {
        return logSource;
    }

}
