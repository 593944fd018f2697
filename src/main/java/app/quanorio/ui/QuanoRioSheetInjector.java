package app.quanorio.ui;

/**
 * Implemented by the generated component to fill QuanoRioBottomSheetFragment's fields.
 */
public interface QuanoRioSheetInjector {
  void injectQuanoRioBottomSheetFragment(QuanoRioBottomSheetFragment fragment);
}
