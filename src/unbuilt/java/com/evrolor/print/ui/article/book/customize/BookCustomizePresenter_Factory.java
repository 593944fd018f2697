/*
 * Creates a new BookCustomizePresenter on every get() call and fetches the activity from the
 * stored provider at that moment, not at construction. create() is a static shortcut for the
 * constructor.
 */
package com.evrolor.print.ui.article.book.customize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookCustomizePresenter_Factory implements Factory<BookCustomizePresenter> {
  private final Provider<BookSettingsActivity> activityProvider;

  public BookCustomizePresenter_Factory(Provider<BookSettingsActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BookCustomizePresenter get() {
    return new BookCustomizePresenter(activityProvider.get());
  }

  public static BookCustomizePresenter_Factory create(
      Provider<BookSettingsActivity> activityProvider) {
    return new BookCustomizePresenter_Factory(activityProvider);
  }
}
