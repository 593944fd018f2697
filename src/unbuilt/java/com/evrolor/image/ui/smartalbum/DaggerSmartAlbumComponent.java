/*
 * Wires the objects a SmartAlbumFragment needs and hands them over on inject. The Builder takes a
 * BaseSubComponent and the fragment, then build checks both and calls initialize, which chains
 * factories: an Instagram Retrofit service feeds the Instagram API, which feeds SmartAlumUtil,
 * while the sub-component's app and Retrofit feed the auth API and then FacebookAuthHelper. Each
 * chain end is wrapped in DoubleCheck, so its object is built lazily on first get and reused by
 * every later injection through this component.
 */
package com.evrolor.image.ui.smartalbum;

import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.BaseSubComponent;
import com.evrolor.common.di.module.ExternalNetworkModule_ProvidesExternalOkHttpBuilder$common_prodReleaseFactory;
import com.evrolor.common.di.module.ExternalNetworkModule_ProvidesInstagramService$common_prodReleaseFactory;
import com.evrolor.image.network.IInstagramAPI;
import com.evrolor.image.utils.SmartAlumUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSmartAlbumComponent implements SmartAlbumComponent {
  private Provider<IInstagramAPI> providesIInstagramAPIProvider;

  private Provider<SmartAlumUtil> providesSmartAlbumUtilProvider;

  private BaseSubComponentAppProvider getAppProvider;

  private BaseSubComponentRetrofitProvider getRetrofitProvider;

  private Provider<IAuthAPI> providesIAuthAPIProvider;

  private Provider<FacebookAuthHelper> providesFacebookAuthHelperProvider;

  /**
   * Not wrapped in DoubleCheck; it is only reached when the cached Instagram API provider builds
   * its value.
   */
  private ExternalNetworkModule_ProvidesInstagramService$common_prodReleaseFactory
      providesInstagramService$common_prodReleaseProvider;

  private DaggerSmartAlbumComponent(Builder builder) {
    initialize(builder);
  }

  public static SmartAlbumComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates providers in dependency order: each create call receives fields assigned earlier, so
   * moving a line above its inputs would pass a still-null field. Nothing is built here; objects
   * appear only when a provider's get runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The external OkHttp builder factory feeds the Instagram service factory, whose output is the
    // Retrofit the Instagram API is made from.
    this.providesInstagramService$common_prodReleaseProvider =
        ExternalNetworkModule_ProvidesInstagramService$common_prodReleaseFactory.create(
            ExternalNetworkModule_ProvidesExternalOkHttpBuilder$common_prodReleaseFactory
                .create());
    this.providesIInstagramAPIProvider =
        DoubleCheck.provider(
            SmartAlbumModule_ProvidesIInstagramAPIFactory.create(
                providesInstagramService$common_prodReleaseProvider));
    this.providesSmartAlbumUtilProvider =
        DoubleCheck.provider(
            SmartAlbumModule_ProvidesSmartAlbumUtilFactory.create(providesIInstagramAPIProvider));
    // Adapters over the sub-component set by plus; they read from it only when a cached consumer
    // below first builds.
    this.getAppProvider = new BaseSubComponentAppProvider(builder.baseSubComponent);
    this.getRetrofitProvider = new BaseSubComponentRetrofitProvider(builder.baseSubComponent);
    this.providesIAuthAPIProvider =
        DoubleCheck.provider(SmartAlbumModule_ProvidesIAuthAPIFactory.create(getRetrofitProvider));
    this.providesFacebookAuthHelperProvider =
        DoubleCheck.provider(
            SmartAlbumModule_ProvidesFacebookAuthHelperFactory.create(
                getAppProvider, providesIAuthAPIProvider));
  }

  @Override
  public void inject(SmartAlbumFragment smartAlbumFragment) {
    // Delegates to injectSmartAlbumFragment and drops its return value.
    injectSmartAlbumFragment(smartAlbumFragment);
  }

  /**
   * The first call triggers both chains: getting the util builds the Instagram API from its
   * Retrofit, and getting the helper builds the auth API from the sub-component's Retrofit and
   * app. A second fragment injected through the same component receives the same two instances.
   */
  private SmartAlbumFragment injectSmartAlbumFragment(SmartAlbumFragment instance) {
    SmartAlbumFragment_MembersInjector.injectSmartAlbumUtil(
        instance, providesSmartAlbumUtilProvider.get());
    SmartAlbumFragment_MembersInjector.injectFacebookLoginHelper(
        instance, providesFacebookAuthHelperProvider.get());
    return instance;
  }

  /**
   * Exposes the sub-component's application as a Provider so factories can take it.
   */
  private static class BaseSubComponentAppProvider implements Provider<BaseApplication> {
    private final BaseSubComponent baseSubComponent;

    BaseSubComponentAppProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public BaseApplication get() {
      // Throws NullPointerException with this message if the sub-component returns null, so null
      // never reaches FacebookAuthHelper.
      return Preconditions.checkNotNull(
          baseSubComponent.getApp(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BaseSubComponentRetrofitProvider implements Provider<Retrofit> {
    private final BaseSubComponent baseSubComponent;

    BaseSubComponentRetrofitProvider(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = baseSubComponent;
    }

    @Override
    public Retrofit get() {
      // Same null check as the app adapter, applied to the Retrofit the auth API is built from.
      return Preconditions.checkNotNull(
          baseSubComponent.getRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs; build throws IllegalStateException naming whichever is
   * missing, checking the sub-component first.
   */
  private static final class Builder extends SmartAlbumComponent.Builder {
    private BaseSubComponent baseSubComponent;

    private SmartAlbumFragment seedInstance;

    private Builder() {}

    @Override
    public SmartAlbumComponent build() {
      if (baseSubComponent == null) {
        throw new IllegalStateException(
            BaseSubComponent.class.getCanonicalName() + " must be set");
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            SmartAlbumFragment.class.getCanonicalName() + " must be set");
      }
      return new DaggerSmartAlbumComponent(this);
    }

    @Override
    public void seedInstance(SmartAlbumFragment instance) {
      // Rejects null at once with NullPointerException, so build's null check only catches a
      // setter that was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public Builder plus(BaseSubComponent subComponent) {
      // Returns this for chaining, while seedInstance returns nothing and needs its own call.
      this.baseSubComponent = Preconditions.checkNotNull(subComponent);
      return this;
    }
  }
}
