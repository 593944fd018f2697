/*
 * Supplies the BaseApplication held by a ServiceModule. A null result is refused with a
 * NullPointerException whose message names the broken @Provides contract.
 */
package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvidesAppFactory implements Factory<BaseApplication> {
    private final ServiceModule module;

    public ServiceModule_ProvidesAppFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public BaseApplication get() {
        return Preconditions.checkNotNull(
                module.providesApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ServiceModule_ProvidesAppFactory create(ServiceModule module) {
        return new ServiceModule_ProvidesAppFactory(module);
    }

    /**
     * Makes the same null-checked call as get(), but on a module passed in directly, without
     * building a factory.
     */
    public static BaseApplication proxyProvidesApp(ServiceModule instance) {
        return Preconditions.checkNotNull(
                instance.providesApp(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
