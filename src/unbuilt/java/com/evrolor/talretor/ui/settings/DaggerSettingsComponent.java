/*
 * Builds the settings screen's dependency graph with Dagger and injects a SettingsPresenter into a
 * SettingsActivity. A Builder must receive both the parent BaseSubComponent and the activity
 * before build. Then initialize wraps each module factory in a provider, taking the application
 * and Retrofit from the parent on demand. Helper bindings are created once per component and
 * shared, while each injection builds a new presenter from them.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.helpers.GoogleAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.BaseSubComponent;
import com.evrolor.talretor.helpers.ShortcutsHelper;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSettingsComponent implements SettingsComponent {
  private BaseSubComponent baseSubComponent;

  private SettingsActivity seedInstance;

  private Provider<AuthHelper> providesAuthHelperProvider;

  private Provider<FacebookAuthHelper> providesFacebookAuthHelperProvider;

  private Provider<GoogleAuthHelper> providesGoogleAuthHelperProvider;

  private Provider<IAuthAPI> providesIAuthAPIProvider;

  private AppProvider getAppProvider;

  private Provider<SPManager> providesSPManagerProvider;

  private RetrofitProvider getRetrofitProvider;

  private Provider<ShortcutsHelper> providesShortcutsHelperProvider;

  private Provider<SmartLockUtil> providesSmartLockUtilProvider;

  private DaggerSettingsComponent(DaggerSettingsComponent.Builder builder) {
    initialize(builder);
  }

  public static SettingsComponent.Builder builder() {
    return new DaggerSettingsComponent.Builder();
  }

  /**
   * Creates a new presenter on each call. The application is read from the parent each time, and a
   * null one throws NullPointerException with the given message.
   */
  private SettingsPresenter getSettingsPresenter() {
    return new SettingsPresenter(
        Preconditions.checkNotNull(baseSubComponent.getApp(), "Cannot return null from a non-@Nullable component method"),
        seedInstance,
        providesSPManagerProvider.get(),
        providesShortcutsHelperProvider.get(),
        providesAuthHelperProvider.get(),
        providesGoogleAuthHelperProvider.get(),
        providesFacebookAuthHelperProvider.get(),
        providesSmartLockUtilProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerSettingsComponent.Builder builder) {
    this.baseSubComponent = builder.baseSubComponent;
    this.seedInstance = builder.seedInstance;
    // Order matters because each provider is built before those that take it. The app provider
    // comes before all module factories, and the auth API provider comes before the three auth
    // helpers.
    this.getAppProvider = new AppProvider(builder.baseSubComponent);
    // DoubleCheck caches the first value, so each helper is built at most once per component and
    // shared by every later get.
    this.providesSPManagerProvider = DoubleCheck.provider(SettingsModule_ProvidesSPManagerFactory.create(getAppProvider));
    this.providesShortcutsHelperProvider = DoubleCheck.provider(SettingsModule_ProvidesShortcutsHelperFactory.create(getAppProvider));
    this.getRetrofitProvider = new RetrofitProvider(builder.baseSubComponent);
    this.providesIAuthAPIProvider = DoubleCheck.provider(SettingsModule_ProvidesIAuthAPIFactory.create(getRetrofitProvider));
    this.providesAuthHelperProvider = DoubleCheck.provider(SettingsModule_ProvidesAuthHelperFactory.create(getAppProvider, providesIAuthAPIProvider));
    this.providesGoogleAuthHelperProvider = DoubleCheck.provider(SettingsModule_ProvidesGoogleAuthHelperFactory.create(getAppProvider, providesIAuthAPIProvider));
    this.providesFacebookAuthHelperProvider = DoubleCheck.provider(SettingsModule_ProvidesFacebookAuthHelperFactory.create(getAppProvider, providesIAuthAPIProvider));
    this.providesSmartLockUtilProvider = DoubleCheck.provider(SettingsModule_ProvidesSmartLockUtilFactory.create(getAppProvider));
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  /**
   * Sets the activity's presenter field. The activity passed here need not be the seed instance,
   * but the presenter always receives the seed.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectPresenter(instance, getSettingsPresenter());
    return instance;
  }

  private static final class Builder extends SettingsComponent.Builder {
    private BaseSubComponent baseSubComponent;

    private SettingsActivity seedInstance;

    /**
     * Both inputs are required, and a missing one throws IllegalStateException naming its type, so
     * neither plus nor seedInstance may be skipped.
     */
    @Override
    public SettingsComponent build() {
      if (baseSubComponent == null) {
        throw new IllegalStateException(BaseSubComponent.class.getCanonicalName() + " must be set");
      }
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    @Override
    public void seedInstance(SettingsActivity instance) {
      // A null activity throws NullPointerException at once rather than at build.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public DaggerSettingsComponent.Builder plus(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = Preconditions.checkNotNull(baseSubComponent);
      return this;
    }
  }

  /**
   * Reads the application from the parent on every get instead of keeping it, and rejects a null
   * result.
   */
  private static class AppProvider implements Provider<BaseApplication> {
    private final BaseSubComponent baseSubComponent;

    AppProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public BaseApplication get() {
      return Preconditions.checkNotNull(baseSubComponent.getApp(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same as AppProvider, for the parent's Retrofit, which the auth API factory uses.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final BaseSubComponent baseSubComponent;

    RetrofitProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(baseSubComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
