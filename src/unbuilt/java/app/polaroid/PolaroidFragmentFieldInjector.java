/*
 * Assigns a PolaroidPreviewSummary to the previewSummary field of a PolaroidSheetFragment
 * instance.
 */
package app.polaroid;

import com.evrolor.print.ui.article.polaroid.PolaroidSheetFragment;

public abstract class PolaroidFragmentFieldInjector {
  public static void injectPreviewSummary(PolaroidSheetFragment instance,
      PolaroidPreviewSummary fieldValue) {
    instance.previewSummary = fieldValue;
  }
}
