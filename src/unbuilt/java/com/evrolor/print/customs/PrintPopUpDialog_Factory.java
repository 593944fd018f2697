/*
 * Builds a new PrintPopUpDialog on each get call and asks the activity provider for a BaseActivity
 * at that moment, not when the factory is constructed; create is a static shortcut for the
 * constructor.
 */
package com.evrolor.print.customs;

import com.evrolor.common.base.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintPopUpDialog_Factory implements Factory<PrintPopUpDialog> {
  private final Provider<BaseActivity> activityProvider;

  public PrintPopUpDialog_Factory(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PrintPopUpDialog get() {
    return new PrintPopUpDialog(activityProvider.get());
  }

  public static PrintPopUpDialog_Factory create(Provider<BaseActivity> activityProvider) {
    return new PrintPopUpDialog_Factory(activityProvider);
  }
}
