/*
 * Declares a cache keyed by a URL prefix that returns stored JSON objects or strings, or null,
 * subject to a maximum age, and stores new ones; every operation may throw IOException.
 */
package ng.jiji.networking.cache;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.io.IOException;

import org.json.JSONObject;

public interface IUrlCache {

    @CheckResult
    @Nullable
    JSONObject loadDataFromCache(String urlPrefix, long maxCacheTime) throws IOException;

    @CheckResult
    @Nullable
    String loadStringFromCache(String urlPrefix, long maxCacheTime) throws IOException;


    void saveDataToCache(JSONObject data, String urlPrefix) throws IOException;

    void saveStringToCache(String convertToString, String urlPrefix) throws IOException;


}
