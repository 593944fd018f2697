/*
 * Sets the presenter field of a TripStartActivity. injectMembers takes a fresh presenter from the
 * provider on each call, while the static injectPresenter takes one from the caller, as
 * DaggerTripStartComponent does.
 */
package com.evrolor.talretor.ui.tripstart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripStartActivity_MembersInjector implements MembersInjector<TripStartActivity> {
  private final Provider<TripStartPresenter> presenterProvider;

  public TripStartActivity_MembersInjector(Provider<TripStartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripStartActivity> create(
      Provider<TripStartPresenter> presenterProvider) {
    return new TripStartActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripStartActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TripStartActivity instance, TripStartPresenter presenter) {
    // The field is assigned directly, so it has to stay visible within this package.
    instance.presenter = presenter;
  }
}
