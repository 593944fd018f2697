package app.print.borderstyle;

/**
 * The component that BottomSheetDialogFragmentBase casts to, to inject BorderStyleColorSheet.
 */
public interface BorderStyleColorSheetInjector {
  void inject(BorderStyleColorSheet injectedFragment);
}
