package app.polaroid;

import com.evrolor.print.ui.article.polaroid.PolaroidMelreBexActivity;

/**
 * Injection entry point for PolaroidMelreBexActivity.
 */
public interface PolaroidMelreBexInjector {
  void inject(PolaroidMelreBexActivity activity);
}
