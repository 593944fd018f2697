/*
 * Assembles the journal dependency graph from a BaseApplication seed. The builder checks the seed
 * and supplies a default module, and the constructor wires the providers once. Prefs feed the
 * OkHttp builder, which feeds Retrofit, and each of these is cached after its first get().
 * Retrofit plus the seed build an ImageUploadHelper on request. The nested subcomponents hold no
 * state of their own, so every one made from a given component reads that component's cached
 * objects.
 */
package com.evrolor.talretor.components;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.ImageSubComponent;
import com.evrolor.common.di.module.AppSubComponent;
import com.evrolor.common.di.module.NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory;
import com.evrolor.common.di.module.NetworkModule_ProvidesRetrofit$common_prodReleaseFactory;
import com.evrolor.common.di.module.RepositoryModule_ProvidePrefs$common_prodReleaseFactory;
import com.evrolor.common.helpers.ImageUploadHelper;
import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.common.tracking.FirebasePerfHelper;
import com.evrolor.common.utils.CommonSPManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerJournalComponent implements JournalComponent {
  private BaseApplication seedInstance;

  private JournalModule journalModule;

  private Provider<BaseApplication> seedInstanceProvider;

  private Provider<CommonSPManager> providePrefs$common_prodReleaseProvider;

  private Provider<OkHttpClient.Builder> providesOkHttpBuilder$common_prodReleaseProvider;

  private Provider<Retrofit> providesRetrofit$common_prodReleaseProvider;

  private Provider<IntentHelper> providesIntentHelperProvider;

  private Provider<FirebasePerfHelper> providesPerformanceHelperProvider;

  private DaggerJournalComponent(Builder builder) {
    initialize(builder);
  }

  public static JournalComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: every call runs the module's provides method again. The Retrofit it receives comes
   * from the cached chain, so it is the same object on each call.
   */
  private ImageUploadHelper getImageUploadHelper() {
    return JournalModule_ProvidesImageUploadHelperFactory
        .proxyProvidesImageUploadHelper(
            journalModule, seedInstance, providesRetrofit$common_prodReleaseProvider.get());
  }

  /**
   * Each provider is passed into the factory created after it, so this order must hold; moving a
   * line above the one that sets its input would hand a still-null field to that factory.
   * DoubleCheck keeps the first value each wrapped provider returns and hands back that same
   * object on later get() calls.
   */
  private void initialize(final Builder builder) {
    this.providesIntentHelperProvider =
        DoubleCheck.provider(JournalModule_ProvidesIntentHelperFactory.create(builder.journalModule));
    this.providesPerformanceHelperProvider =
        DoubleCheck.provider(JournalModule_ProvidesPerformanceHelperFactory.create(builder.journalModule));
    this.journalModule = builder.journalModule;
    this.seedInstance = builder.seedInstance;
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    this.providePrefs$common_prodReleaseProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidePrefs$common_prodReleaseFactory.create(seedInstanceProvider));
    this.providesOkHttpBuilder$common_prodReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory.create(
                seedInstanceProvider, providePrefs$common_prodReleaseProvider));
    this.providesRetrofit$common_prodReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesRetrofit$common_prodReleaseFactory.create(
                providesOkHttpBuilder$common_prodReleaseProvider));
  }

  @Override
  public void inject(BaseApplication baseApplication) {}

  @Override
  public ImageSubComponent.Builder imageSubComponentBuilder() {
    return new ImageSubComponentBuilder();
  }

  @Override
  public AppSubComponent.Builder appSubComponentBuilder() {
    return new AppSubComponentBuilder();
  }

  /**
   * Only seedInstance can be set from outside; journalModule has no setter here, so build always
   * falls back to a new JournalModule.
   */
  private static final class Builder extends JournalComponent.Builder {
    private JournalModule journalModule;

    private BaseApplication seedInstance;

    @Override
    public JournalComponent build() {
      if (journalModule == null) {
        this.journalModule = new JournalModule();
      }
      // A seed that was never set fails here with IllegalStateException naming BaseApplication,
      // while passing null to seedInstance fails earlier, inside checkNotNull.
      if (seedInstance == null) {
        throw new IllegalStateException(BaseApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerJournalComponent(this);
    }

    @Override
    public void seedInstance(BaseApplication instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * These builders carry no settings; each build returns a fresh subcomponent object that only
   * reaches back into the enclosing component.
   */
  private final class ImageSubComponentBuilder implements ImageSubComponent.Builder {
    @Override
    public ImageSubComponent build() {
      return new ImageSubComponentImpl(this);
    }
  }

  private final class AppSubComponentBuilder implements AppSubComponent.Builder {
    @Override
    public AppSubComponent build() {
      return new AppSubComponentImpl(this);
    }
  }

  private final class ImageSubComponentImpl implements ImageSubComponent {
    private ImageSubComponentImpl(ImageSubComponentBuilder builder) {}

    @Override
    public ImageUploadHelper getImageUploadHelper() {
      return DaggerJournalComponent.this.getImageUploadHelper();
    }
  }

  /**
   * Both getters return values from the outer component's DoubleCheck providers, so all
   * AppSubComponents from one component hand out the same IntentHelper and the same
   * FirebasePerfHelper.
   */
  private final class AppSubComponentImpl implements AppSubComponent {
    private AppSubComponentImpl(AppSubComponentBuilder builder) {}

    @Override
    public IntentHelper getIntentHelper() {
      return DaggerJournalComponent.this.providesIntentHelperProvider.get();
    }

    @Override
    public FirebasePerfHelper getPerformanceHelper() {
      return DaggerJournalComponent.this.providesPerformanceHelperProvider.get();
    }
  }
}
