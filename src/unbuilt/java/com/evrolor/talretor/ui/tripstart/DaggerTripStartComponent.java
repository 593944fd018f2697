/*
 * Wires the trip start screen. A caller gets a Builder from builder(), gives it the activity
 * through seedInstance and a BaseSubComponent through plus, then calls build, which throws
 * IllegalStateException if either is missing. inject then sets the activity's presenter field to a
 * new TripStartPresenter built around the seeded activity.
 */
package com.evrolor.talretor.ui.tripstart;

import com.evrolor.common.di.BaseSubComponent;

import dagger.internal.Preconditions;

public final class DaggerTripStartComponent implements TripStartComponent {
  private TripStartActivity seedInstance;

  private DaggerTripStartComponent(Builder builder) {
    initialize(builder);
  }

  public static TripStartComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on each call; none is cached.
   */
  private TripStartPresenter getTripStartPresenter() {
    return new TripStartPresenter(seedInstance);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.seedInstance = builder.seedInstance;
  }

  @Override
  public void inject(TripStartActivity activity) {
    injectTripStartActivity(activity);
  }

  private TripStartActivity injectTripStartActivity(TripStartActivity instance) {
    TripStartActivity_MembersInjector.injectPresenter(instance, getTripStartPresenter());
    return instance;
  }

  private static final class Builder extends TripStartComponent.Builder {
    private BaseSubComponent baseSubComponent;

    private TripStartActivity seedInstance;

    @Override
    public TripStartComponent build() {
      if (baseSubComponent == null) {
        throw new IllegalStateException(BaseSubComponent.class.getCanonicalName() + " must be set");
      }
      if (seedInstance == null) {
        throw new IllegalStateException(TripStartActivity.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripStartComponent(this);
    }

    @Override
    public void seedInstance(TripStartActivity instance) {
      // checkNotNull rejects null when the value is set, before build checks it.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public Builder plus(BaseSubComponent component) {
      this.baseSubComponent = Preconditions.checkNotNull(component);

      return this;
    }
  }
}
