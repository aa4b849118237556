/*
 * Builds the headers attached to outgoing requests and feeds response headers back into shared
 * state. getDefaultRequestHeaders merges the caller-set custom headers with the user agent,
 * locale, config hash, flags hash, an advertising or device ID and stored cookies.
 * onResponseHeaders sends the config, flags, Date and Set-Cookie headers to the config provider,
 * cookie store and server-time provider. The cookie store is used in both directions, so cookies
 * and flags taken from one response appear in the next request's headers. setCustomHeader edits
 * the map that is copied into every later header set.
 */
package ng.jiji.app.net.requests;

import android.webkit.HttpAuthHandler;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ng.jiji.app.JijiApp;
import ng.jiji.app.api.ApiConst;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.net.cookies.ICookieStore;
import ng.jiji.app.net.time.ITimeProvider;
import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.http.HttpHeaderMap;
import ng.jiji.networking.requests.IHeaderHandler;

import okhttp3.Request;

import org.json.JSONObject;

public class DefaultHttpHeaderHandler implements IHeaderHandler {

    private final ICookieStore cookieStore;
    private final ConfigProvider configProvider;
    private final ITimeProvider serverTimeProvider;
    private final IDeviceIDProvider deviceIDProvider;
    private final DomainsProvider domainsProvider;

    /**
     * Headers set through setCustomHeader; each call to getDefaultRequestHeaders copies them
     * first, before the fixed headers are put.
     */
    private final HttpHeaderMap customHeaders = new HttpHeaderMap();

    @Inject
    public DefaultHttpHeaderHandler(ICookieStore cookieStore,
                                    ConfigProvider configProvider,
                                    ITimeProvider serverTimeProvider,
                                    IDeviceIDProvider deviceIDProvider,
                                    DomainsProvider domainsProvider) {

        this.cookieStore = cookieStore;
        this.configProvider = configProvider;
        this.serverTimeProvider = serverTimeProvider;
        this.deviceIDProvider = deviceIDProvider;
        this.domainsProvider = domainsProvider;
    }

    @SuppressWarnings("unused")
    public static String[] getWebCookieHosts() {
        return new String[] {
                JijiApp.app().getDomains().getDomain(),
                "*." + JijiApp.app().getDomains().getDomain()
        };
    }

    @SuppressWarnings("unused")
    public static boolean handleWebAuthRequest(HttpAuthHandler handler, String host, String realm) {
        return false;
    }

    @SuppressWarnings({ "unused", "UnusedParameters" })
    public static void addDebugHeaders(Request.Builder builder) {
    }

    @SuppressWarnings({ "unused", "UnusedParameters" })
    public static void addDebugHeaders(Map<String, String> headers) {
    }

    @Override
    public HttpHeaderMap getDefaultRequestHeaders() {
        // A new map on every call, so callers can add to the result without changing
        // customHeaders.
        final HttpHeaderMap headers = new HttpHeaderMap();
        headers.putHeaders(customHeaders);

        headers.put("User-Agent", ApiConst.INSTANCE.getUSER_AGENT());
        headers.put("Form-V2", "True");

        // calculate the locale String as <language>_<COUNTRY>
        Locale locale = Locale.getDefault();
        // Example: a default locale of French in Canada gives "fr_CA", a locale with language "fr"
        // and no country gives "fr", and an empty language falls back to "en".
        String localeStr = (locale.getLanguage() == null || locale.getLanguage().isEmpty() ? "en" : locale.getLanguage())
                + (locale.getCountry() == null || locale.getCountry().isEmpty() ? "" : "_" + locale.getCountry());
        headers.put("Accept-Language", localeStr);

        // add current App config hash
        String configHash = configProvider.getPrefs().getConfigHash();

        // A missing hash is sent as the literal "undefined" instead of leaving the header out.
        headers.put("X-Config", configHash == null ? "undefined" : configHash);
        headers.put("X-Flags-V2", cookieStore.getXFlagsHash());

        // Prefers the advertising ID and falls back to the device ID; if both are null, the header
        // is left out.
        String adId = deviceIDProvider.getDeviceAdvertisingId();
        if (adId == null) {
            adId = deviceIDProvider.getDeviceID();
        }
        if (adId != null) {
            headers.put("X-Advertising-ID", adId);
        }

        // add cookies, if any
        String cookiesStr = cookieStore.getCookiesString();
        // The Cookie header is left out when the store returns null or an empty string, so it is
        // never sent empty.
        if (cookiesStr != null && !cookiesStr.isEmpty()) {
            headers.put("Cookie", cookiesStr);
        }

        return headers;
    }

    @Override
    public void onResponseHeaders(List<HttpHeader> headers, boolean isBackground) {

        // Collects every Set-Cookie name and value in this response into one object, so the store
        // is updated only once, after the loop.
        JSONObject cookies = new JSONObject();
        for (HttpHeader header : headers) {
            // Header names are lowercased so matching ignores case; headers not listed here are
            // ignored.
            switch (header.getKey().toLowerCase()) {
                case "x-config": {
                    final String configHash = header.getValue();
                    configProvider.update(configHash);
                    break;
                }
                case "x-flags-v2":
                    String flags = header.getValue();
                    cookieStore.updateXFlags(flags);
                    break;
                case "x-push":
                    // recognized, but its value is ignored
                    break;
                case "date": {
                    final String serverTime = header.getValue();
                    // The raw Date header text goes to the server-time provider, which does any
                    // parsing.
                    serverTimeProvider.setServerTime(serverTime);
                    break;
                }
                case "set-cookie": {
                    String cookieStr = header.getValue();
                    // The name is the text before the first '=' and the value runs to the next
                    // ';', so attributes are dropped. Example: "sid=abc; Path=/" gives sid →
                    // "abc", "flag=on" gives "on", and text with no '=' is skipped. A later cookie
                    // with the same name in this response replaces the earlier one.
                    int i = cookieStr.indexOf("=");
                    if (i >= 0) {
                        String key = cookieStr.substring(0, i);
                        String value;
                        int j = cookieStr.indexOf(";", i);
                        if (j >= 0) {
                            value = cookieStr.substring(i + 1, j);
                        } else {
                            value = cookieStr.substring(i + 1);
                        }
                        // If putting a cookie fails, the stack trace is printed and only that
                        // cookie is lost.
                        try {
                            cookies.put(key.trim(), value.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
        if (cookies.length() > 0) {
            cookieStore.updateCookies(cookies, true);
        }
    }

    @Override
    public void setCustomHeader(String name, String value) {
        // A null value removes the custom header; any other value adds it or replaces it for all
        // later requests.
        if (value == null) {
            customHeaders.remove(name);
        } else {
            customHeaders.put(name, value);
        }
    }
}
