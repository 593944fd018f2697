package book.preview;

/**
 * Implemented by the generated component to fill BookPreviewFragment's fields.
 */
public interface BookPreviewFragmentInjector {
  void injectBookPreviewFragment(BookPreviewFragment bookPreviewFragment);
}
