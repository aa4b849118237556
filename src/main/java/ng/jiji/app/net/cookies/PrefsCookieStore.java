/*
 * Keeps HTTP cookies in an in-memory map, builds a Cookie header string from them, and saves that
 * string in the default shared preferences so they survive restarts. updateCookies merges JSON
 * cookies into the map and saves only when the app or uid value changes. The injected constructor
 * restores the saved string through parseCookies. X-Flags handling is handed to a Flags wrapper
 * over its own preferences. Changes to the map go through cookiesLock.
 */
package ng.jiji.app.net.cookies;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.net.CookieHandler;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.config.Flags;
import ng.jiji.app.managers.ProfileManager;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class PrefsCookieStore implements ICookieStore {
    private static final String LANG = "lang";
    private static final String PREF_USER_LAST_LOGIN_COOKIES = "cookies";

    private final SharedPreferences prefs;
    private final Flags flagPrefs;

    private Map<String, String> cookies;
    private final Object cookiesLock = new Object();
    /**
     * When non-null, getCookiesString returns it verbatim instead of rebuilding; every mutation
     * sets it back to null.
     */
    private String cookiesStr = null;

    @Inject
    public PrefsCookieStore(@ApplicationContext Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        flagPrefs = new Flags(Flags.prefs(context));
        // An empty string means nothing was saved, so restoring is skipped.
        final String lastSavedCookies = loadCookiesFromPersistence();
        if (!lastSavedCookies.isEmpty()) {
            try {
                // allowPersist is false because these values were just read from storage.
                updateCookies(parseCookies(lastSavedCookies), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This constructor restores nothing, so the map stays null until updateCookies or clearCookies
     * runs.
     */
    public PrefsCookieStore(SharedPreferences prefs, SharedPreferences flagPrefs) {
        this.prefs = prefs;
        this.flagPrefs = new Flags(flagPrefs);
    }

    public boolean isFlagActive(String flag) {
        return flagPrefs.isFlagActive(flag);
    }

    @Override
    public void updateXFlags(String xFlagsHeader) {
        try {
            flagPrefs.updateXFlags(xFlagsHeader);
        } catch (JSONException e) {
            // Malformed flag JSON is logged as a non-fatal event instead of being thrown to the
            // caller.
            JijiApp.app().eventsManager.log(new Event.NonFatal(e));
        }
    }

    @Override
    public String getXFlagsHash() {
        return flagPrefs.getXFlagsHash();
    }

    @Override
    public String getCookiesString() {
        final StringBuilder cookiesBuilder;
        synchronized (cookiesLock) {
            if (cookiesStr != null) {
                cookiesBuilder = new StringBuilder(cookiesStr);
            } else if (cookies != null && cookies.size() > 0) {
                // The header always starts with from_app=1 and each pair ends in ';'. For example,
                // {uid=7} with language fr gives from_app=1;uid=7;lang=fr; (HashMap order may
                // vary).
                cookiesBuilder = new StringBuilder("from_app=1;");
                final ProfileManager profileManager = ProfileManager.instance;
                final String lang = profileManager != null ? profileManager.getLanguage() : null;
                // lang is written into the map itself, so it also appears in later saved strings;
                // it defaults to en when there is no profile or language.
                cookies.put(LANG, lang != null ? lang : "en");
                for (Map.Entry<String, String> entry : this.cookies.entrySet()) {
                    cookiesBuilder.append(entry.getKey());
                    cookiesBuilder.append("=");
                    cookiesBuilder.append(entry.getValue());
                    cookiesBuilder.append(";");
                }
            } else {
                // An absent or empty map yields null rather than an empty header.
                cookiesBuilder = null;
            }
        }
        return cookiesBuilder != null ? cookiesBuilder.toString() : null;
    }

    private JSONObject parseCookies(String cookiesStr) {
        if (cookiesStr == null) {
            return null;
        }
        final JSONObject jCookies = new JSONObject();
        // Splits on ';' and keeps only segments that end in one, so text after the last ';' is
        // dropped. Example: 'from_app=1;a=1;b=deleted;c=;' yields {from_app:1, a:1}.
        for (int j = cookiesStr.indexOf(';'), i = -1; j >= 0; i = j, j = cookiesStr.indexOf(";", j + 1)) {
            final String cookie = cookiesStr.substring(i + 1, j);
            final int n = cookie.indexOf('=');
            if (n >= 0) {
                final String val = cookie.substring(n + 1);
                if (!val.isEmpty() && !val.contains("deleted")) {
                    try {
                        jCookies.put(cookie.substring(0, n), val);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return jCookies;
    }

    @Override
    public void clearCookies() {
        synchronized (cookiesLock) {
            cookies = new HashMap<>();
            cookiesStr = null;
        }
        // The saved string and the JVM-wide default CookieHandler are cleared after the lock is
        // released.
        saveCookiesToPersistence(null);
        CookieHandler.setDefault(null);
    }

    @Override
    public void updateCookies(JSONObject jCookies, boolean allowPersist) {
        if (jCookies == null) {
            return;
        }
        boolean needSave = false;
        synchronized (cookiesLock) {
            if (cookies == null) {
                cookies = new HashMap<>();
            }
            Iterator<String> iter = jCookies.keys();
            while (iter.hasNext()) {
                String cookieName = iter.next();
                try {
                    // Names are trimmed before the value is looked up and stored.
                    final String newValue = jCookies.getString(cookieName.trim());
                    String oldValue = cookies.get(cookieName.trim());
                    // Only a changed app or uid value marks the store for saving (compared
                    // case-insensitively, and a missing old value counts as changed); changes to
                    // other cookies alone do not trigger a save.
                    if (!newValue.equalsIgnoreCase(oldValue)) {
                        if (cookieName.equalsIgnoreCase("app")
                                || cookieName.equalsIgnoreCase("uid")) {
                            needSave = true;
                        }
                    }
                    // Any value containing 'deleted' removes the cookie instead of storing it.
                    if (newValue.contains("deleted")) {
                        cookies.remove(cookieName.trim());
                    } else {
                        cookies.put(cookieName.trim(), newValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clears the cached string so the next getCookiesString rebuilds it from the map.
            cookiesStr = null;
        }
        if (needSave && allowPersist) {
            // Runs outside the lock; getCookiesString takes the lock again to build the full
            // header, including from_app and lang.
            saveCookiesToPersistence(getCookiesString());
        }
    }

    @Override
    public String getUid() {
        // Returns an empty string, never null, when no uid is known.
        return cookies != null && cookies.containsKey("uid") ? cookies.get("uid") : "";
    }

    private String loadCookiesFromPersistence() {
        return prefs.getString(PREF_USER_LAST_LOGIN_COOKIES, "");
    }

    private void saveCookiesToPersistence(String cookies) {
        // Null or empty removes the key, so a later load reads '' and skips restoring.
        if (cookies == null || cookies.isEmpty()) {
            prefs.edit().remove(PREF_USER_LAST_LOGIN_COOKIES).apply();
        } else {
            prefs.edit().putString(PREF_USER_LAST_LOGIN_COOKIES, cookies).apply();
        }
    }
}
