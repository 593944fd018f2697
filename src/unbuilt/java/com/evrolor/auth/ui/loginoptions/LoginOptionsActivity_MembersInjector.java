/*
 * Fills the presenter field of a LoginOptionsActivity that already exists rather than constructing
 * it. injectMembers pulls a presenter from the stored provider and hands it to the static
 * injectPresenter, which does the assignment.
 */
package com.evrolor.auth.ui.loginoptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOptionsActivity_MembersInjector implements MembersInjector<LoginOptionsActivity> {
  private final Provider<LoginOptionsPresenter> presenterProvider;

  public LoginOptionsActivity_MembersInjector(Provider<LoginOptionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginOptionsActivity> create(
      Provider<LoginOptionsPresenter> presenterProvider) {
    return new LoginOptionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginOptionsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginOptionsActivity instance,
      LoginOptionsPresenter presenter) {
    // This is a direct field write, so presenter must stay visible within this package. Calling it
    // again replaces any earlier presenter.
    instance.presenter = presenter;
  }
}
