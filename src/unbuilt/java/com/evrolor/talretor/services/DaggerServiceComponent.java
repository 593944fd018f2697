/*
 * Wires a SyncService with its app, ITalretorAPI and SPManager, all supplied through one
 * ServiceModule. The Builder must be given that module before build(). The constructor then wraps
 * each module factory in DoubleCheck, so each value is made once per component on first use and
 * shared by every later inject call.
 */
package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.network.retrofit.ITalretorAPI;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
    private Provider<BaseApplication> providesAppProvider;

    private Provider<ITalretorAPI> providesITalretorAPIProvider;

    private Provider<SPManager> providesSPManagerProvider;

    private DaggerServiceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The app provider is set up first because the API and SPManager factories below are
        // handed it; reversing the order would pass them a field that is still null.
        this.providesAppProvider = DoubleCheck.provider(ServiceModule_ProvidesAppFactory.create(builder.serviceModule));
        this.providesITalretorAPIProvider =
                DoubleCheck.provider(
                        ServiceModule_ProvidesITalretorAPIFactory.create(
                                builder.serviceModule, providesAppProvider));
        this.providesSPManagerProvider =
                DoubleCheck.provider(
                        ServiceModule_ProvidesSPManagerFactory.create(
                                builder.serviceModule, providesAppProvider));
    }

    @Override
    public void inject(SyncService syncService) {
        injectSyncService(syncService);
    }

    private SyncService injectSyncService(SyncService instance) {
        // The first get() on each DoubleCheck provider builds its value, so the first inject also
        // creates the API and SPManager, and both read the already cached app.
        SyncService_MembersInjector.injectApp(instance, providesAppProvider.get());
        SyncService_MembersInjector.injectTalretorApi(instance, providesITalretorAPIProvider.get());
        SyncService_MembersInjector.injectSpManager(instance, providesSPManagerProvider.get());
        return instance;
    }

    public static final class Builder {
        private ServiceModule serviceModule;

        private Builder() {}

        public ServiceComponent build() {
            // A null module never reaches this point, since serviceModule() rejects it with
            // NullPointerException. This check only catches a setter that was never called.
            if (serviceModule == null) {
                throw new IllegalStateException(
                        ServiceModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceComponent(this);
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }
    }
}
