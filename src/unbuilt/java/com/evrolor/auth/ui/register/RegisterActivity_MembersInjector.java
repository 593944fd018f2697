/*
 * Sets the presenter on a RegisterActivity that already exists. injectMembers takes one
 * RegisterPresenter from the provider and delegates the assignment to injectPresenter.
 */
package com.evrolor.auth.ui.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegisterActivity instance, RegisterPresenter presenter) {
    // This is a plain field assignment with no null check, and a repeated injection overwrites the
    // previous presenter.
    instance.presenter = presenter;
  }
}
