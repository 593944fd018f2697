package app.polaroid.textstyle;

/**
 * The component that BaseBottomSheetFragment casts to, to inject PolaroidTextStyleFragment.
 */
public interface PolaroidTextStyleFragmentInjector {
  void injectPolaroidTextStyleFragment(PolaroidTextStyleFragment polaroidTextStyleFragment);
}
