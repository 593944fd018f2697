/*
 * Lets the fragment component inject the dependency fields of a TextEditFragment.
 */
package app.article.inject;

import com.evrolor.print.ui.article.elements.TextEditFragment;

public interface TextEditFragmentInjector {
    void inject(TextEditFragment textEditFragment);
}
