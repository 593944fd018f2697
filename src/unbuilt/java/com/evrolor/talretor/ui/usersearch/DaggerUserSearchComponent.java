/*
 * Dagger component that injects a UserSearchPresenter into a UserSearchActivity. The builder needs
 * the activity and a BaseSubComponent before build, and initialize then wires providers that read
 * Retrofit and the application from that subcomponent. The API, auth API and Facebook helper
 * providers are wrapped in DoubleCheck, so each object is created once per component and reused. A
 * new presenter is built on each inject call.
 */
package com.evrolor.talretor.ui.usersearch;

import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.BaseSubComponent;
import com.evrolor.talretor.network.retrofit.ITalretorAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerUserSearchComponent implements UserSearchComponent {
  private BaseSubComponent baseSubComponent;

  private UserSearchActivity seedInstance;

  /**
   * Asks the subcomponent for Retrofit on every get; the API providers built on top of it cache
   * their result.
   */
  private RetrofitProvider getRetrofitProvider;

  private Provider<ITalretorAPI> providesITalretorAPIProvider;

  private AppProvider getAppProvider;

  /**
   * Read only as a dependency of the Facebook helper provider, not by the presenter directly.
   */
  private Provider<IAuthAPI> providesIAuthAPIProvider;

  private Provider<FacebookAuthHelper> providesFacebookAuthHelperProvider;

  private DaggerUserSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static UserSearchComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private UserSearchPresenter getUserSearchPresenter() {
    // The application is read straight from the subcomponent and rejected if null, while the API
    // and helper come from the cached providers, so repeated injections share them.
    return new UserSearchPresenter(
        Preconditions.checkNotNull(
            baseSubComponent.getApp(), "Cannot return null from a non-@Nullable component method"),
        seedInstance,
        providesITalretorAPIProvider.get(),
        providesFacebookAuthHelperProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.baseSubComponent = builder.baseSubComponent;
    this.seedInstance = builder.seedInstance;
    this.getRetrofitProvider = new RetrofitProvider(builder.baseSubComponent);
    this.providesITalretorAPIProvider =
        DoubleCheck.provider(
            UserSearchModule_ProvidesITalretorAPIFactory.create(getRetrofitProvider));
    this.getAppProvider = new AppProvider(builder.baseSubComponent);
    this.providesIAuthAPIProvider =
        DoubleCheck.provider(
            UserSearchModule_ProvidesIAuthAPIFactory.create(getRetrofitProvider));
    // Must come after the app and auth API providers are assigned, since this factory is created
    // from them.
    this.providesFacebookAuthHelperProvider =
        DoubleCheck.provider(
            UserSearchModule_ProvidesFacebookAuthHelperFactory.create(
                getAppProvider, providesIAuthAPIProvider));
  }

  @Override
  public void inject(UserSearchActivity userSearchActivity) {
    injectUserSearchActivity(userSearchActivity);
  }

  @SuppressWarnings("unchecked")
  private UserSearchActivity injectUserSearchActivity(UserSearchActivity instance) {
    // Each injected activity receives a freshly built presenter.
    UserSearchActivity_MembersInjector.injectPresenter(instance, getUserSearchPresenter());
    return instance;
  }

  private static final class Builder extends UserSearchComponent.Builder {
    private UserSearchActivity seedInstance;

    private BaseSubComponent baseSubComponent;

    @Override
    public UserSearchComponent build() {
      // Both inputs are required, and build throws IllegalStateException naming whichever type is
      // missing.
      if (baseSubComponent == null) {
        throw new IllegalStateException(BaseSubComponent.class.getCanonicalName() + " must be set");
      }
      if (seedInstance == null) {
        throw new IllegalStateException(UserSearchActivity.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserSearchComponent(this);
    }

    @Override
    public void seedInstance(UserSearchActivity instance) {
      // A null activity is rejected here by checkNotNull rather than later at injection.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public Builder plus(BaseSubComponent baseSubComponent) {
      // Returns the builder so the call can be chained, unlike seedInstance.
      this.baseSubComponent = Preconditions.checkNotNull(baseSubComponent);
      return this;
    }
  }

  private static class RetrofitProvider implements Provider<Retrofit> {
    private final BaseSubComponent baseSubComponent;

    RetrofitProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public Retrofit get() {
      // Null is checked on every get because the subcomponent method is not declared nullable.
      return Preconditions.checkNotNull(
          baseSubComponent.getRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppProvider implements Provider<BaseApplication> {
    private final BaseSubComponent baseSubComponent;

    AppProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public BaseApplication get() {
      return Preconditions.checkNotNull(
          baseSubComponent.getApp(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
