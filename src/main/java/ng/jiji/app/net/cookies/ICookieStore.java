/*
 * Defines how request cookies, the uid cookie, and the X-Flags state and its hash are stored and
 * read.
 */
package ng.jiji.app.net.cookies;

import org.json.JSONObject;

public interface ICookieStore {
    void clearCookies();

    String getCookiesString();

    String getUid();

    void updateCookies(JSONObject jCookies, boolean allowPersist);

    void updateXFlags(String flagsStr);

    String getXFlagsHash();

}
