/*
 * Wires the register screen. The builder takes a BaseSubComponent and the RegisterActivity, and
 * the constructor turns them into providers. Retrofit and the application come from the
 * subcomponent through adapter providers. The auth API, SmartLockUtil and AuthHelper are wrapped
 * in DoubleCheck, so each is built once per component and shared. inject gives the activity a new
 * RegisterPresenter made from those cached objects, the activity itself and the shared-preferences
 * manager read from the subcomponent.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.auth.ui.register.RegisterActivity;
import com.evrolor.auth.ui.register.RegisterActivity_MembersInjector;
import com.evrolor.auth.ui.register.RegisterPresenter;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.BaseSubComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerRegisterComponent implements RegisterComponent {
  private BaseSubComponent baseSubComponent;

  private RegisterActivity seedInstance;

  private Provider<IAuthAPI> providesIAuthAPIProvider;

  private RetrofitProvider getRetrofitProvider;

  private Provider<SmartLockUtil> providesSmartLockUtilProvider;

  private AppProvider getAppProvider;

  private Provider<AuthHelper> providesAuthHelperProvider;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static RegisterComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter per call; the app and preferences manager are read from the subcomponent each
   * time, and a null from either throws NullPointerException. Argument order follows the
   * RegisterPresenter constructor, with AuthHelper last.
   */
  private RegisterPresenter getRegisterPresenter() {
    return new RegisterPresenter(
        Preconditions.checkNotNull(
            baseSubComponent.getApp(), "Cannot return null from a non-@Nullable component method"),
        seedInstance,
        providesIAuthAPIProvider.get(),
        providesSmartLockUtilProvider.get(),
        Preconditions.checkNotNull(
            baseSubComponent.getCommonSPManager(),
            "Cannot return null from a non-@Nullable component method"),
            providesAuthHelperProvider.get());
  }

  private void initialize(final Builder builder) {
    this.baseSubComponent = builder.baseSubComponent;
    this.seedInstance = builder.seedInstance;
    // Providers are assigned in dependency order because each create call stores the field value
    // it is given; building the AuthHelper factory before providesIAuthAPIProvider or
    // getAppProvider would leave it holding null.
    this.getRetrofitProvider = new RetrofitProvider(builder.baseSubComponent);
    this.providesIAuthAPIProvider =
        DoubleCheck.provider(
            RegisterModule_ProvidesIAuthAPIFactory.create(getRetrofitProvider));
    this.getAppProvider = new AppProvider(builder.baseSubComponent);
    this.providesSmartLockUtilProvider =
        DoubleCheck.provider(
            RegisterModule_ProvidesSmartLockUtilFactory.create(getAppProvider));
    // AuthHelper shares the single cached IAuthAPI with the presenter.
    this.providesAuthHelperProvider =
            DoubleCheck.provider(
                    RegisterModule_ProvidesAuthHelperFactory.create(
                            getAppProvider, providesIAuthAPIProvider));
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectPresenter(instance, getRegisterPresenter());
    return instance;
  }

  /**
   * Reads the app from the subcomponent on every get, failing with NullPointerException if it
   * returns null.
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
   * Feeds Retrofit only to the cached auth API provider, so it is read when that API is first
   * built.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final BaseSubComponent baseSubComponent;

    RetrofitProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          baseSubComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder extends RegisterComponent.Builder {
    private BaseSubComponent baseSubComponent;

    private RegisterActivity seedInstance;

    /**
     * Fails with IllegalStateException naming whichever required input, the subcomponent or the
     * activity, was never supplied.
     */
    @Override
    public RegisterComponent build() {
      if (baseSubComponent == null) {
        throw new IllegalStateException(
            BaseSubComponent.class.getCanonicalName() + " must be set");
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            RegisterActivity.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    @Override
    public void seedInstance(RegisterActivity seedInstance) {
      // Null is rejected here with NullPointerException rather than deferred to build.
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }

    @Override
    public Builder plus(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = Preconditions.checkNotNull(baseSubComponent);
      return this;
    }
  }
}
