/*
 * Supplies TripStartPresenter instances for injection. Each get call takes the provider's current
 * activity and builds a new presenter around it.
 */
package com.evrolor.talretor.ui.tripstart;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripStartPresenter_Factory implements Factory<TripStartPresenter> {
  private final Provider<TripStartActivity> activityProvider;

  public TripStartPresenter_Factory(Provider<TripStartActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public TripStartPresenter get() {
    return new TripStartPresenter(activityProvider.get());
  }

  public static TripStartPresenter_Factory create(Provider<TripStartActivity> activityProvider) {
    return new TripStartPresenter_Factory(activityProvider);
  }
}
