/*
 * HiltPolaroidActivity casts its generated component to this and calls inject once.
 */
package app.polaroid;

import com.evrolor.print.ui.article.polaroid.PolaroidActivity;

public interface PolaroidActivityInjector {
  void inject(PolaroidActivity activity);
}
