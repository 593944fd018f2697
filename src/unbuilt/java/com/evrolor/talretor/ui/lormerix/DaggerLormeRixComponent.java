/*
 * Wires one LormeRixActivity. build() captures the parent component and the activity, initialize()
 * wraps the application lookup in a memoizing SPManager provider, and inject() hands the activity
 * a freshly built presenter. The SPManager is created at most once per component instance, while
 * each inject() call constructs a new presenter around it.
 */
package com.evrolor.talretor.ui.lormerix;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.BaseSubComponent;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for one LormeRixActivity; build() refuses to create it unless both the parent
 * BaseSubComponent and the activity have been supplied.
 */
public final class DaggerLormeRixComponent implements LormeRixComponent {
  private LormeRixActivity seedInstance;

  private AppProvider appProvider;

  /**
   * Wrapped in DoubleCheck, so the module method runs at most once per component and later get()
   * calls return the same SPManager.
   */
  private Provider<SPManager> providesSPManagerProvider;

  private DaggerLormeRixComponent(Builder builder) {

    initialize(builder);
  }

  public static LormeRixComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call, sharing the seeded activity and the single cached
   * SPManager.
   */
  private LormeRixPresenter getLormeRixPresenter() {
    return new LormeRixPresenter(seedInstance, providesSPManagerProvider.get());
  }

  private void initialize(final Builder builder) {
    this.seedInstance = builder.seedInstance;
    // appProvider must be assigned before the factory below is created, because create() captures
    // the reference passed to it; swapping these lines would hand the factory null.
    this.appProvider = new AppProvider(builder.baseSubComponent);
    this.providesSPManagerProvider =
        DoubleCheck.provider(LormeRixModule_ProvidesSPManagerFactory.create(appProvider));
  }

  @Override
  public void inject(LormeRixActivity lormeRixActivity) {
    injectLormeRixActivity(lormeRixActivity);
  }

  private LormeRixActivity injectLormeRixActivity(LormeRixActivity instance) {
    LormeRixActivity_MembersInjector.injectPresenter(instance, getLormeRixPresenter());
    return instance;
  }

  /**
   * Defers reading the application until get(), and throws NullPointerException rather than
   * passing on a null application.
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

  private static final class Builder extends LormeRixComponent.Builder {
    private BaseSubComponent baseSubComponent;

    private LormeRixActivity seedInstance;

    @Override
    public LormeRixComponent build() {
      // Both checks run at build time, so a missing plus() or seedInstance() call fails here
      // rather than later at injection.
      if (baseSubComponent == null) {
        throw new IllegalStateException(
            BaseSubComponent.class.getCanonicalName() + " must be set");
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            LormeRixActivity.class.getCanonicalName() + " must be set");
      }
      return new DaggerLormeRixComponent(this);
    }

    @Override
    public void seedInstance(LormeRixActivity lormeRixActivity) {
      this.seedInstance = Preconditions.checkNotNull(lormeRixActivity);
    }

    @Override
    public Builder plus(BaseSubComponent baseSubComponent) {
      this.baseSubComponent = Preconditions.checkNotNull(baseSubComponent);
      return this;
    }
  }
}
