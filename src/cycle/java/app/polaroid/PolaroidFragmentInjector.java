package app.polaroid;

import com.evrolor.print.ui.article.polaroid.PolaroidDetailsFragment;

/**
 * Injection entry point for PolaroidDetailsFragment.
 */
public interface PolaroidFragmentInjector {
  void injectPolaroidFragment(PolaroidDetailsFragment polaroidFragment);
}
