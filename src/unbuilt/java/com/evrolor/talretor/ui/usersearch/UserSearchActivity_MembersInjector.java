/*
 * Assigns a UserSearchPresenter to a UserSearchActivity's presenter field, either from a provider
 * through injectMembers or directly through the static injectPresenter, which
 * DaggerUserSearchComponent calls.
 */
package com.evrolor.talretor.ui.usersearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSearchActivity_MembersInjector
    implements MembersInjector<UserSearchActivity> {
  private final Provider<UserSearchPresenter> presenterProvider;

  public UserSearchActivity_MembersInjector(Provider<UserSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserSearchActivity> create(
      Provider<UserSearchPresenter> presenterProvider) {
    return new UserSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserSearchActivity instance) {
    // Asks the provider for a presenter on each injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      UserSearchActivity instance, UserSearchPresenter presenter) {
    // Writes the field directly, so presenter must be visible within this package.
    instance.presenter = presenter;
  }
}
