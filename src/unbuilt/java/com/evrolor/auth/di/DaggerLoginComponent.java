/*
 * Wires the login options screen. The builder collects a BaseSubComponent and the
 * LoginOptionsActivity, and the constructor builds a chain of providers from them. Retrofit and
 * the application are read from the subcomponent through small adapter providers. The auth API,
 * SmartLockUtil and the three auth helpers are wrapped in DoubleCheck, so each is built once per
 * component and then shared. inject hands the activity a fresh LoginOptionsPresenter made from
 * those cached objects, the activity itself, and the tracking helper and shared-preferences
 * manager taken straight from the subcomponent.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.helpers.GoogleAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.auth.ui.loginoptions.LoginOptionsActivity;
import com.evrolor.auth.ui.loginoptions.LoginOptionsActivity_MembersInjector;
import com.evrolor.auth.ui.loginoptions.LoginOptionsPresenter;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.BaseSubComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLoginComponent implements LoginComponent {
  private BaseSubComponent baseSubComponent;

  /**
   * The activity being injected; it is also passed to the presenter as a constructor argument.
   */
  private LoginOptionsActivity seedInstance;

  private Provider<IAuthAPI> providesIAuthAPIProvider;

  private RetrofitProvider getRetrofitProvider;

  private Provider<SmartLockUtil> providesSmartLockUtilProvider;

  private AppProvider getAppProvider;

  private Provider<AuthHelper> providesAuthHelperProvider;

  private Provider<GoogleAuthHelper> providesGoogleAuthHelperProvider;

  private Provider<FacebookAuthHelper> providesFacebookAuthHelperProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call. Only the Provider-backed arguments are cached; the app,
   * tracking helper and preferences manager are fetched from the subcomponent every time, and a
   * null from any of them throws NullPointerException.
   */
  private LoginOptionsPresenter getLoginOptionsPresenter() {
    return new LoginOptionsPresenter(
        Preconditions.checkNotNull(
            baseSubComponent.getApp(), "Cannot return null from a non-@Nullable component method"),
        seedInstance,
        Preconditions.checkNotNull(
            baseSubComponent.getTrackingHelper(),
            "Cannot return null from a non-@Nullable component method"),
        providesIAuthAPIProvider.get(),
        providesSmartLockUtilProvider.get(),
        providesAuthHelperProvider.get(),
        providesGoogleAuthHelperProvider.get(),
        providesFacebookAuthHelperProvider.get(),
        Preconditions.checkNotNull(
            baseSubComponent.getCommonSPManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.baseSubComponent = builder.baseSubComponent;
    this.seedInstance = builder.seedInstance;
    // Order matters here: each create call stores the provider field value it is given, so the
    // auth API and app providers must be assigned before the helper factories that take them, or
    // those factories would hold null.
    this.getRetrofitProvider = new RetrofitProvider(builder.baseSubComponent);
    this.providesIAuthAPIProvider =
        DoubleCheck.provider(
            LoginModule_ProvidesIAuthAPIFactory.create(getRetrofitProvider));
    this.getAppProvider = new AppProvider(builder.baseSubComponent);
    this.providesSmartLockUtilProvider =
        DoubleCheck.provider(
            LoginModule_ProvidesSmartLockUtilFactory.create(getAppProvider));
    // All three helpers receive the same cached IAuthAPI instance through
    // providesIAuthAPIProvider.
    this.providesAuthHelperProvider =
        DoubleCheck.provider(
            LoginModule_ProvidesAuthHelperFactory.create(
                getAppProvider, providesIAuthAPIProvider));
    this.providesGoogleAuthHelperProvider =
        DoubleCheck.provider(
            LoginModule_ProvidesGoogleAuthHelperFactory.create(
                getAppProvider, providesIAuthAPIProvider));
    this.providesFacebookAuthHelperProvider =
        DoubleCheck.provider(
            LoginModule_ProvidesFacebookAuthHelperFactory.create(
                getAppProvider, providesIAuthAPIProvider));
  }

  @Override
  public void inject(LoginOptionsActivity activity) {
    injectLoginOptionsActivity(activity);
  }

  private LoginOptionsActivity injectLoginOptionsActivity(LoginOptionsActivity instance) {
    LoginOptionsActivity_MembersInjector.injectPresenter(instance, getLoginOptionsPresenter());
    return instance;
  }

  /**
   * Adapts the subcomponent's getApp to a Provider, re-reading and null-checking it on each get
   * rather than caching it.
   */
  private static class AppProvider implements Provider<BaseApplication> {
    private final BaseSubComponent baseSubComponent;

    AppProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public BaseApplication get() {
      return Preconditions.checkNotNull(
          baseSubComponent.getApp(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the subcomponent's Retrofit; its only consumer is the DoubleCheck-wrapped
   * auth API provider, so it is read when that cached API is first built.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final BaseSubComponent baseSubComponent;

    RetrofitProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          baseSubComponent.getRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder extends LoginComponent.Builder {
    private BaseSubComponent baseSubComponent;

    private LoginOptionsActivity seedInstance;

    /**
     * Both inputs are required; calling build before seedInstance or plus throws
     * IllegalStateException naming the missing type.
     */
    @Override
    public LoginComponent build() {
      if (baseSubComponent == null) {
        throw new IllegalStateException(
            BaseSubComponent.class.getCanonicalName() + " must be set");
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            LoginOptionsActivity.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    @Override
    public void seedInstance(LoginOptionsActivity seedInstance) {
      // Rejects null immediately with NullPointerException, so build's null check only catches a
      // setter that was never called.
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }

    @Override
    public Builder plus(BaseSubComponent baseSubComponent) {
      // Returns this builder so plus can be chained before seedInstance and build.
      this.baseSubComponent = Preconditions.checkNotNull(baseSubComponent);
      return this;
    }
  }
}
