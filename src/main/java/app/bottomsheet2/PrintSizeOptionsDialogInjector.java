package app.bottomsheet2;

/**
 * The size options sheet's base casts its component to this type to inject PrintSizeOptionsDialog.
 */
public interface PrintSizeOptionsDialogInjector {
  void inject(PrintSizeOptionsDialog injectedFragment);
}
