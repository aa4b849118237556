/*
 * Adapts WebView navigation callbacks to the page-load delegate. Subresource GET requests are
 * reported as they are fetched, main-frame URL loads can be claimed by the delegate, and the first
 * finished page triggers a one-time loaded notification. HTTP auth challenges go first to the
 * app's shared header handler and reach the platform default only when that handler declines. No
 * response is replaced here: both intercept overloads return the default result.
 */
package ng.jiji.app.pages.info.webview;

import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import ng.jiji.app.net.requests.DefaultHttpHeaderHandler;
import ng.jiji.networking.http.HttpMethod;

public class DefaultWebViewClient extends WebViewClient {
    private final IPageLoadDelegate delegate;

    public DefaultWebViewClient(IPageLoadDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // Runs off the UI thread. Main-frame navigations reach the delegate only through
        // shouldOverrideUrlLoading, which the platform calls on the UI thread (from API 24 via
        // the request overload's default); the request is never blocked.
        if (!request.isForMainFrame() && HttpMethod.GET.method().equals(request.getMethod())) {
            if (delegate != null) delegate.onLoadResource(request.getUrl());
        }
        return super.shouldInterceptRequest(webView, request);
    }

    private static String headerToString(Map.Entry<String, String> entry) {
        return entry.getKey() + ": " + entry.getValue();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                          String host, String realm) {
        // handleWebAuthRequest returning true means it has answered the handler itself, so the
        // default handling must not also run.
        if (!DefaultHttpHeaderHandler.handleWebAuthRequest(handler, host, realm)) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL; without a delegate every load
        // proceeds inside the WebView.
        return delegate != null && delegate.interceptUrlLoading(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Set on the first onPageFinished and never reset, so onPageLoaded fires at most once per
     * client, even across later navigations or redirects.
     */
    private boolean initialPageLoaded = false;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!initialPageLoaded) {
            initialPageLoaded = true;
            if (delegate != null) {
                delegate.onPageLoaded();
            }
        }
    }
}
