/*
 * Declares the method a component implements to inject WeekStartDialog members.
 */
package app.weekstart;

public interface BottomSheetInjector {
  void injectWeekStartDialog(WeekStartDialog bottomSheet);
}
