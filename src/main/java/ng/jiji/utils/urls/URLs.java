/*
 * Splits a Uri's query into a map from parameter name to value.
 */
package ng.jiji.utils.urls;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class URLs {

    public static Map<String, String> getQueryParameters(Uri uri) {
        // With no query at all the result is null, not an empty map.
        if (uri.getQuery() == null) return null;

        Map<String, String> queryParams = new HashMap<>();
        String[] paramsList = uri.getQuery().split("&");
        for (String param : paramsList) {
            String[] keyVal = param.split("=");
            // Pairs without "=" are dropped, and for a repeated name the last value wins.
            if (keyVal.length >= 2) {
                queryParams.put(keyVal[0], keyVal[1]);
            }
        }

        return queryParams;
    }

}
