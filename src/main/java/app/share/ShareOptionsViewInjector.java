/*
 * Declares the hook that fills a ShareOptionsView's injected fields.
 */
package app.share;

import com.evrolor.common.customs.ShareOptionsView;

public interface ShareOptionsViewInjector {
    void injectShareOptionsView(ShareOptionsView shareOptionsView);
}
