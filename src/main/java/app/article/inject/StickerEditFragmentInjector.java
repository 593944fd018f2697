/*
 * Component contract for filling a StickerEditFragment's injected fields.
 */
package app.article.inject;

import com.evrolor.print.ui.article.elements.StickerEditFragment;

public interface StickerEditFragmentInjector {
    void inject(StickerEditFragment stickerEditFragment);
}
