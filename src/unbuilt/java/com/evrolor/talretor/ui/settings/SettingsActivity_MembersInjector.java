/*
 * Supplies SettingsActivity's presenter field. injectMembers takes a SettingsPresenter from the
 * provider on each call and passes it to the static injectPresenter, which callers can also use
 * directly with a presenter they already hold.
 */
package com.evrolor.talretor.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsActivity instance,
      SettingsPresenter presenter) {
    // Assigns the field directly, so presenter must not be private in SettingsActivity.
    instance.presenter = presenter;
  }
}
