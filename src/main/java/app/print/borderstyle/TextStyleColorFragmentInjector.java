package app.print.borderstyle;

/**
 * The component that TextStyleColorFragmentBase casts to, to inject TextStyleColorFragment.
 */
public interface TextStyleColorFragmentInjector {
  void inject(TextStyleColorFragment injectedFragment);
}
