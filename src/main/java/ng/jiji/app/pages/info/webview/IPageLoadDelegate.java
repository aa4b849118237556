/*
 * Callbacks a WebView host implements to follow a page load; title and subresource notifications
 * are optional, while progress, URL interception and load completion are required.
 */
package ng.jiji.app.pages.info.webview;

import android.net.Uri;

public interface IPageLoadDelegate {
    default void onReceivedTitle(String title) {
    }

    default void onLoadResource(Uri url) {
    }

    void onPageLoadingProgress(int percentage);

    boolean interceptUrlLoading(String url);

    void onPageLoaded();
}
