package app.polaroid;

import com.evrolor.print.ui.article.polaroid.PolaroidFragment;

/**
 * Injection entry point for PolaroidFragment.
 */
public interface PolaroidFragmentInjector {
  void injectPolaroidFragment(PolaroidFragment polaroidFragment);
}
