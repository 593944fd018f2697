/*
 * HiltBaseFragment casts its generated component to this and calls inject once.
 */
package app.print.book;

public interface PrintFragmentInjector {
  void inject(BookRearrangePagesFragment fragment);
}
