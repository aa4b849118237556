/*
 * Forwards the WebView's page title and loading progress, after the platform's default handling,
 * to an optional page-load delegate; with a null delegate only the default handling runs.
 */
package ng.jiji.app.pages.info.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class DefaultWebChromeClient extends WebChromeClient {
    private final IPageLoadDelegate listener;

    public DefaultWebChromeClient(IPageLoadDelegate listener) {
        this.listener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(listener != null) listener.onReceivedTitle(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress is the platform's 0 to 100 percentage, passed on unchanged.
        if(listener != null) listener.onPageLoadingProgress(newProgress);
    }
}
