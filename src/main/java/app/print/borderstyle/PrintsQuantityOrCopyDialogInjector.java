package app.print.borderstyle;

/**
 * The component that BaseDialogFragment casts to, to inject PrintsQuantityOrCopyDialog.
 */
public interface PrintsQuantityOrCopyDialogInjector {
  void inject(PrintsQuantityOrCopyDialog injectedFragment);
}
