/*
 * Wires the application-wide object graph from a single BaseApplication seed. The Builder must
 * receive seedInstance before build(). The constructor then creates singleton providers for prefs,
 * the OkHttp builder, Retrofit and TrackingHelper, and each object is built lazily on its first
 * get(). Sub-components made through baseSubComponentBuilder read those same providers from the
 * outer instance, so every sub-component sees the same Retrofit, prefs and helper. getInitActions
 * returns a one-element set holding the tracker-start function.
 */
package com.evrolor.common.di;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.module.InitModule_InitTrackers$common_prodReleaseFactory;
import com.evrolor.common.di.module.NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory;
import com.evrolor.common.di.module.NetworkModule_ProvidesRetrofit$common_prodReleaseFactory;
import com.evrolor.common.di.module.RepositoryModule_ProvidePrefs$common_prodReleaseFactory;
import com.evrolor.common.tracking.TrackingHelper;
import com.evrolor.common.utils.CommonSPManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<BaseApplication> seedInstanceProvider;

  private BaseApplication seedInstance;

  private Provider<CommonSPManager> providePrefs$common_prodReleaseProvider;

  private Provider<OkHttpClient.Builder> providesOkHttpBuilder$common_prodReleaseProvider;

  private Provider<Retrofit> providesRetrofit$common_prodReleaseProvider;

  private Provider<TrackingHelper> providesTrackingHelperProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created after the providers it is given, because create()
   * stores the field's value at that moment and would otherwise capture null.
   */
  private void initialize(final Builder builder) {
    this.seedInstance = builder.seedInstance;
    // The seed is wrapped as a provider so that factories taking Provider<BaseApplication> can use
    // it; InstanceFactory hands back the same object on every get().
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // DoubleCheck caches the first result, so the component holds only one CommonSPManager, which
    // the OkHttp builder and TrackingHelper both reuse.
    this.providePrefs$common_prodReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidePrefs$common_prodReleaseFactory.create(seedInstanceProvider));
    this.providesOkHttpBuilder$common_prodReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory.create(seedInstanceProvider, providePrefs$common_prodReleaseProvider));
    this.providesRetrofit$common_prodReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofit$common_prodReleaseFactory.create(providesOkHttpBuilder$common_prodReleaseProvider));
    this.providesTrackingHelperProvider = DoubleCheck.provider(AppModule_ProvidesTrackingHelperFactory.create(seedInstanceProvider, providesRetrofit$common_prodReleaseProvider, providePrefs$common_prodReleaseProvider));
  }

  @Override
  public Set<Function0<Unit>> getInitActions() {
    return Collections.singleton(getInitTrackers());
  }

  @Override
  public void inject(BaseApplication baseApplication) {
  }

  @Override
  public BaseSubComponent.Builder baseSubComponentBuilder() {
    return new BaseSubComponentBuilder();
  }

  /**
   * This is not cached: each getInitActions call asks InitModule for a new function built from the
   * seed.
   */
  private Function0<Unit> getInitTrackers() {
    return InitModule_InitTrackers$common_prodReleaseFactory.proxyInitTrackers$common_prodRelease(seedInstance);
  }

  private static final class Builder extends ApplicationComponent.Builder {
    private BaseApplication seedInstance;

    @Override
    public void seedInstance(BaseApplication instance) {
      // A null instance is rejected at once with NullPointerException, so build() sees null only
      // when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ApplicationComponent build() {
      // Calling build() without a seed fails here, naming the missing type, rather than later when
      // a provider is first used.
      if (seedInstance == null) {
        throw new IllegalStateException(BaseApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }

  private final class BaseSubComponentBuilder implements BaseSubComponent.Builder {
    @Override
    public BaseSubComponent build() {
      return new BaseSubComponentImpl(this);
    }
  }

  /**
   * Holds no state of its own; each getter reads the outer component's fields, so instances are
   * shared across sub-components rather than made per sub-component.
   */
  private final class BaseSubComponentImpl implements BaseSubComponent {
    private BaseSubComponentImpl(BaseSubComponentBuilder builder) {
    }

    @Override
    public BaseApplication getApp() {
      return seedInstance;
    }

    @Override
    public Retrofit getRetrofit() {
      return providesRetrofit$common_prodReleaseProvider.get();
    }

    @Override
    public CommonSPManager getCommonSPManager() {
      return providePrefs$common_prodReleaseProvider.get();
    }

    @Override
    public TrackingHelper getTrackingHelper() {
      return providesTrackingHelperProvider.get();
    }
  }
}
