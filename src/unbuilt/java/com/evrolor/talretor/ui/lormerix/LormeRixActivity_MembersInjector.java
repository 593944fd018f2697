/*
 * Assigns the activity's presenter field, either from a stored provider through injectMembers or
 * directly through the static injectPresenter.
 */
package com.evrolor.talretor.ui.lormerix;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a LormeRixActivity; injectPresenter lets a component inject
 * without building a provider.
 */
public final class LormeRixActivity_MembersInjector
    implements MembersInjector<LormeRixActivity> {
  private final Provider<LormeRixPresenter> presenterProvider;

  public LormeRixActivity_MembersInjector(Provider<LormeRixPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LormeRixActivity> create(
      Provider<LormeRixPresenter> presenterProvider) {
    return new LormeRixActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LormeRixActivity instance) {
    // Calls get() once per injection, so whether activities share a presenter depends entirely on
    // the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LormeRixActivity instance, LormeRixPresenter presenter) {
    instance.presenter = presenter;
  }
}
