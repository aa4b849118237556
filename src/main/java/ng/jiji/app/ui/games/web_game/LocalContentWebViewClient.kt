/*
 * A WebView client that answers every resource request itself through the given
 * WebViewAssetLoader, so pages get only content that the loader serves.
 */
package ng.jiji.app.ui.games.web_game

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

open class LocalContentWebViewClient(
    private val assetLoader: WebViewAssetLoader
) : WebViewClientCompat() {

    // anything the asset loader does not serve is answered with a "forbidden" text
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // The loader returns null for URLs outside its domain or its registered paths, and when a
        // path handler returns null.
        return assetLoader.shouldInterceptRequest(request.url) ?:
        WebResourceResponse("text/plain", "utf-8",
            "forbidden".byteInputStream())
    }

}
