/*
 * Dagger factory for LormeRixPresenter that holds two providers; create() is a static shortcut for
 * the constructor.
 */
package com.evrolor.talretor.ui.lormerix;

import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new LormeRixPresenter on every get(), pulling the activity and SPManager from their
 * providers each time.
 */
public final class LormeRixPresenter_Factory implements Factory<LormeRixPresenter> {
  private final Provider<LormeRixActivity> activityProvider;

  private final Provider<SPManager> spManagerProvider;

  public LormeRixPresenter_Factory(
      Provider<LormeRixActivity> activityProvider, Provider<SPManager> spManagerProvider) {
    this.activityProvider = activityProvider;
    this.spManagerProvider = spManagerProvider;
  }

  @Override
  public LormeRixPresenter get() {
    // Values are pulled in constructor order, activity first, then the SPManager.
    return new LormeRixPresenter(activityProvider.get(), spManagerProvider.get());
  }

  public static LormeRixPresenter_Factory create(
      Provider<LormeRixActivity> activityProvider, Provider<SPManager> spManagerProvider) {
    return new LormeRixPresenter_Factory(activityProvider, spManagerProvider);
  }
}
