/*
 * Dagger factory that builds a TrackingHelper from the application, the common API and the
 * shared-preference manager. Each get call reads all three providers again and constructs a new
 * TrackingHelper; the factory itself caches nothing. create is a static shortcut for the
 * constructor.
 */
package com.evrolor.common.tracking;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.network.ICommonAPI;
import com.evrolor.common.utils.CommonSPManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingHelper_Factory implements Factory<TrackingHelper> {
    private final Provider<BaseApplication> appProvider;

    private final Provider<ICommonAPI> iCommonAPIProvider;

    private final Provider<CommonSPManager> spManagerProvider;

    public TrackingHelper_Factory(Provider<BaseApplication> appProvider,
            Provider<ICommonAPI> iCommonAPIProvider, Provider<CommonSPManager> spManagerProvider) {
        this.appProvider = appProvider;
        this.iCommonAPIProvider = iCommonAPIProvider;
        this.spManagerProvider = spManagerProvider;
    }

    @Override
    public TrackingHelper get() {
        return new TrackingHelper(appProvider.get(), iCommonAPIProvider.get(), spManagerProvider.get());
    }

    public static TrackingHelper_Factory create(Provider<BaseApplication> appProvider,
            Provider<ICommonAPI> iCommonAPIProvider, Provider<CommonSPManager> spManagerProvider) {
        return new TrackingHelper_Factory(appProvider, iCommonAPIProvider, spManagerProvider);
    }
}
