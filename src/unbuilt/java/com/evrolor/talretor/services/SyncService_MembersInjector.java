/*
 * Fills a SyncService's app, talretorApi and spManager from three providers. injectMembers() reads
 * each provider once per call and hands the value to the matching static setter. A component can
 * also call those setters directly with values it already holds, without this object.
 */
package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.network.retrofit.ITalretorAPI;
import com.evrolor.talretor.utils.SPManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injector that writes app, talretorApi and spManager straight into SyncService's fields. Those
 * fields must be non-private and reachable from this package.
 */
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<ITalretorAPI> talretorApiProvider;

  private final Provider<SPManager> spManagerProvider;

  public SyncService_MembersInjector(
      Provider<BaseApplication> appProvider,
      Provider<ITalretorAPI> talretorApiProvider,
      Provider<SPManager> spManagerProvider) {
    this.appProvider = appProvider;
    this.talretorApiProvider = talretorApiProvider;
    this.spManagerProvider = spManagerProvider;
  }

  public static MembersInjector<SyncService> create(
      Provider<BaseApplication> appProvider,
      Provider<ITalretorAPI> talretorApiProvider,
      Provider<SPManager> spManagerProvider) {
    return new SyncService_MembersInjector(appProvider, talretorApiProvider, spManagerProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // Each call pulls values from the providers again, so whether two injected services share
    // objects depends on whether those providers cache.
    injectApp(instance, appProvider.get());
    injectTalretorApi(instance, talretorApiProvider.get());
    injectSpManager(instance, spManagerProvider.get());
  }

  public static void injectApp(SyncService instance, BaseApplication app) {
    // A plain field write with no check, so a null passed to any setter is stored as it is.
    instance.app = app;
  }

  public static void injectTalretorApi(SyncService instance, ITalretorAPI talretorApi) {
    instance.talretorApi = talretorApi;
  }

  public static void injectSpManager(SyncService instance, SPManager spManager) {
    instance.spManager = spManager;
  }
}
