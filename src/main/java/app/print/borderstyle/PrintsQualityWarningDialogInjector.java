package app.print.borderstyle;

/**
 * The component that BaseBottomSheetDialogFragment casts to, to inject PrintsQualityWarningDialog.
 */
public interface PrintsQualityWarningDialogInjector {
  void inject(PrintsQualityWarningDialog injectedFragment);
}
