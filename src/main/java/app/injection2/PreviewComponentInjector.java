/*
 * Lets a generated component inject dependencies into a prints preview fragment.
 */
package app.injection2;

import com.evrolor.print.ui.article.prints.preview.PrintsPreviewFragment;

public interface PreviewComponentInjector {

    void inject(PrintsPreviewFragment printsPreviewFragment);

}
