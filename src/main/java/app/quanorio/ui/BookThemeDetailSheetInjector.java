package app.quanorio.ui;

/**
 * Implemented by the generated component to fill BookThemeDetailBottomSheetFragment's fields.
 */
public interface BookThemeDetailSheetInjector {
  void injectBookThemeDetailBottomSheetFragment(BookThemeDetailBottomSheetFragment fragment);
}
