/*
 * PolaroidSheetFragmentBase.inject casts its generated component to this and calls it once.
 */
package app.polaroid;

import com.evrolor.print.ui.article.polaroid.PolaroidSheetFragment;

public interface PolaroidSheetFragmentInjector {
  void injectPolaroidSheetFragment(PolaroidSheetFragment polaroidSheetFragment);
}
