/*
 * Shows web content inside an app page, either inline HTML carried by the request or a URL loaded
 * over the network. onViewCreated binds the WebView, reads the url, title and inline content from
 * the request, then calls loadPage. For a URL, a background task first builds the request headers.
 * Back on the main thread, the app's cookies are copied into the WebView cookie store and the URL
 * is loaded with those headers plus a Cookie header. Callbacks from the WebView clients drive the
 * top bar's loading, reload and progress views.
 */
package ng.jiji.app.pages.info;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.ApiConst;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.net.requests.DefaultHttpHeaderHandler;
import ng.jiji.app.pages.info.webview.DefaultWebChromeClient;
import ng.jiji.app.pages.info.webview.DefaultWebViewClient;
import ng.jiji.app.pages.info.webview.IPageLoadDelegate;
import ng.jiji.app.views.bars.BarAppearance;
import ng.jiji.app.views.bars.TopBar;
import ng.jiji.app.views.loaders.LoadingCircle;
import ng.jiji.utils.collections.Sets;

public class BaseWebPage extends BasePage implements IPageLoadDelegate {

    protected WebView webView;
    private LoadingCircle loading;
    private View reload;
    private View progress;

    /**
     * The address to open. It is also the base and history URL for inline content, and the start
     * page that subclasses compare navigation against.
     */
    protected String url;
    /**
     * Inline HTML from the request. When it is non-empty it wins over url in loadPage.
     */
    private String pageContent;
    private CharSequence pageTitle;

    public BaseWebPage(int layoutId) {
        super(layoutId);
    }

    @Override
    public String getPageName() {
        return "Webview";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the window secure while this page exists, which keeps its content out of
        // screenshots and off non-secure displays. onDestroy clears the flag again because the
        // window belongs to the activity and outlives the page.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        // Order matters: loadPage uses webView and reads url and pageContent, so bindSubviews and
        // setInitialData must both run before it.
        bindSubviews(root);
        setInitialData(request);
        loadPage();
    }

    protected void bindSubviews(View root) {
        webView = root.findViewById(R.id.webview);
    }

    protected void setInitialData(PageRequest request) {
        this.url = request.getExtraUrl();
        this.pageTitle = request.getExtra();
        this.pageContent = request.getUserExtra();
    }

    @Override
    public int getTopBarLayout() {
        return R.layout.menu_def_back_loading;
    }

    @Override
    public void setupTopBar(TopBar topBar) {
        super.setupTopBar(topBar);
        reload = topBar.findViewById(R.id.reload);
        progress = topBar.findViewById(R.id.progressBar);
        // A top bar layout may lack the reload, progress or loading view, so each is null-checked
        // here and again in setLoading.
        if (reload != null) {
            reload.setOnClickListener(this);
        }
        loading = topBar.findViewById(R.id.loading);
    }

    private boolean loadTracePage(View view) {
        url = JijiApp.app().domains.getHttpsDomain() + "/cdn-cgi/trace";
        loadPage();
        return true;
    }

    public void setLoading(boolean isLoading) {
        // While loading, the loading and progress views are shown and reload is hidden; when
        // loading ends, the reverse applies.
        if (loading != null) loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (reload != null) reload.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (progress != null) progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        return Sets.newHashSet(R.id.title, R.id.reload);
    }

    @Override
    protected BarAppearance getBottomBarAppearance() {
        return BarAppearance.HIDDEN;
    }

    @Override
    protected CharSequence getTitle() {
        // Falls back to the app_promo string when the request carried no title.
        return pageTitle != null ? pageTitle : getString(R.string.app_promo);
    }

    @Override
    public void onClick(View view) {
        // Reload repeats the whole loadPage path, so a URL page gets freshly built headers and
        // cookies.
        if (view.getId() == R.id.reload) loadPage();
        else super.onClick(view);
    }

    // shows the inline content if there is any, otherwise opens the url

    protected void loadPage() {
        setLoading(true);
        if (pageContent != null && !pageContent.isEmpty()) {
            setupWebViewWithYoutube();
            // Relative links in the inline HTML resolve against url, which also serves as the
            // history entry.
            this.webView.loadDataWithBaseURL(this.url, this.pageContent, "text/html", "UTF-8", this.url);
            // Inline data needs no network wait, so loading ends at once instead of waiting for
            // onPageLoaded. This step is skipped if the page is closing.
            if (!isFinishing()) setLoading(false);
        } else {
            // Headers are built off the main thread, and the task calls loadUrlWithCookies when it
            // finishes.
            new PrepareAndOpenWebPageTask(this, JijiApp.app().getDeviceIDProvider()).execute();
        }
    }

    protected void loadUrlWithCookies(Map<String, String> headers) {
        // Settings and clients are set before loadUrl, so the first load already runs with
        // JavaScript, DOM storage and the app's user agent, and reports through this page's
        // delegate methods.
        WebSettings webSettings = webView.getSettings();
        setWebSettings(webSettings);
        webView.setWebChromeClient(new DefaultWebChromeClient(this));
        webView.setWebViewClient(new DefaultWebViewClient(this));
        String cookies = requestWebCookies();
        // The same cookie string is stored in CookieManager and also sent as this request's Cookie
        // header.
        if (cookies != null && !cookies.isEmpty()) headers.put("Cookie", cookies);
        webView.loadUrl(url, headers);
    }

    private void setWebSettings(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUserAgentString(ApiConst.INSTANCE.getUSER_AGENT());
        webSettings.setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * Uses the same clients and core settings as setWebSettings, plus a single-column layout and
     * inside-overlay scrollbars, but leaves the user agent unchanged.
     */
    private void setupWebViewWithYoutube() {
        webView.setWebChromeClient(new DefaultWebChromeClient(this));
        webView.setWebViewClient(new DefaultWebViewClient(this));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
    }

    protected String requestWebCookies() {
        // Replaces the WebView cookie jar with the app's cookies. Session and stored cookies are
        // removed first, then each name=value piece of the app cookie string, plus hide-app=1, is
        // set for the domain, for .domain and for *.domain.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cm = CookieManager.getInstance();
        cm.removeSessionCookie();
        cm.removeAllCookies(aBoolean -> { });
        cm.setAcceptCookie(true);
        cm.setAcceptThirdPartyCookies(webView, true);
        String cookies = JijiApp.app().cookieStore.getCookiesString();
        if (cookies == null || cookies.isEmpty()) {
            // Example: a store string "a=1" becomes "a=1;hide-app=1;", and a null or empty one
            // becomes just "hide-app=1;". The separator check keeps the two entries from running
            // together.
            cookies = "hide-app=1;";
        } else {
            if (!cookies.endsWith(";")) cookies += ";";
            cookies += "hide-app=1;";
        }
        // split drops the trailing empty piece, and the isEmpty check skips empty pieces left by
        // doubled separators such as "a=1;;b=2".
        String[] data = cookies.split(";");
        for (String aData : data) {
            if (!aData.isEmpty()) {
                String domain = JijiApp.app().domains.getDomain();
                cm.setCookie(domain, aData + ";");
                cm.setCookie("." + domain, aData + ";");
                cm.setCookie("*." + domain, aData + ";");
            }
        }
        // flush persists the new cookies before the load starts, and the CookieSyncManager call
        // does the same through the older sync API.
        cm.flush();
        CookieSyncManager.getInstance().sync();
        // Returns the full string, including hide-app=1, which loadUrlWithCookies then sends as
        // the Cookie header.
        return cookies;
    }

    // ------------------------------------------------------------
    // IPageLoadDelegate implementation

    @Override
    public void onPageLoaded() {
        // The WebView client calls this when a load ends. A closing page skips the view update.
        if (!isFinishing()) setLoading(false);
    }

    @Override
    public void onPageLoadingProgress(int progress) {
        if (this.progress != null) {
            try {
                // The progress value becomes the bar's layout weight, so the bar widens as loading
                // advances. If the params are not LinearLayout params, the cast throws and the
                // error is only logged.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.progress.getLayoutParams();
                layoutParams.weight = progress;
                this.progress.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean interceptUrlLoading(String url) {
        // Returning false lets the WebView load every URL itself. Subclasses override this to take
        // over chosen URLs.
        return false;
    }

    @Override
    public void onReceivedTitle(String title) { }

    // ------------------------------------------------------------------------------------------------
    // Async task for creating headers and preparing to open url in webview

    private static class PrepareAndOpenWebPageTask extends AsyncTask<Void, Void, Map<String, String>> {

        /**
         * Weak references keep the task from holding the page or the provider alive after the page
         * closes.
         */
        private final WeakReference<BaseWebPage> pageRef;
        private final WeakReference<IDeviceIDProvider> deviceIDProviderRef;

        PrepareAndOpenWebPageTask(BaseWebPage page, IDeviceIDProvider deviceIDProvider) {
            this.pageRef = new WeakReference<>(page);
            this.deviceIDProviderRef = new WeakReference<>(deviceIDProvider);
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // The user agent and debug headers are always added. The advertising ID, device ID and
            // push token come from the provider, and each is added only when non-null.
            Map<String, String> headers = new HashMap<>();
            headers.put("User-Agent", ApiConst.INSTANCE.getUSER_AGENT());
            DefaultHttpHeaderHandler.addDebugHeaders(headers);
            try {
                IDeviceIDProvider provider = deviceIDProviderRef.get();
                if (provider != null) {
                    String adId = provider.getDeviceAdvertisingId();
                    if (adId != null) headers.put("X-Advertising-ID", adId);
                    String deviceId = provider.getDeviceID();
                    if (deviceId != null) headers.put("Device-ID", deviceId);
                    String fcmToken = provider.getPushToken();
                    if (fcmToken != null) headers.put("Android-Push-ID", fcmToken);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return headers;
        }

        @Override
        protected void onPostExecute(Map<String, String> headers) {
            BaseWebPage page = pageRef.get();
            // Runs on the main thread. It is skipped if the page has been collected or is
            // finishing, so no load starts on a closed page.
            if (page != null && !page.isFinishing()) page.loadUrlWithCookies(headers);
        }
    }

}
