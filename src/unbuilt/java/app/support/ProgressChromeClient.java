/*
 * Forwards every WebView page-progress change to the listener without the progress value; a null
 * listener makes each call throw.
 */
package app.support;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {
    public WebHost.ProgressListener listener;

    public ProgressChromeClient(WebHost.ProgressListener listener) {
        this.listener = listener;
    }

    public void onProgressChanged(WebView view, int progress) {
        this.listener.onProgressUpdate();
    }
}
