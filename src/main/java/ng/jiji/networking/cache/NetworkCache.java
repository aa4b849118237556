/*
 * Caches response bodies as UTF-8 files in a folder named networking-cache under a caller-given
 * root, one file per key. Loads first check that the file exists and that its age, taken from its
 * last-modified time, is within the allowed maximum; JSON loads also reject objects whose status
 * field is not ok. Both constructors turn on asynchronous saving, so writes are queued on one
 * background thread while reads run on the caller's thread.
 */
package ng.jiji.networking.cache;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.CharEncoding;

import org.json.JSONObject;

public class NetworkCache implements IUrlCache {

    private static final String DEFAULT_ROOT_CACHE_DIR = "networking-cache";

    @NonNull
    private final File cacheFolder;
    private final boolean isAsyncSaveEnabled;
    /**
     * Single worker thread, so saves run in submission order and, for the same key, the later one
     * wins.
     */
    @Nullable
    private final ExecutorService executorService;

    public NetworkCache(Context context) {
        cacheFolder = new File(context.getCacheDir(), DEFAULT_ROOT_CACHE_DIR);
        isAsyncSaveEnabled = true;
        executorService = Executors.newSingleThreadExecutor();
    }

    public NetworkCache(String cacheFolderPath) {
        cacheFolder = new File(cacheFolderPath, DEFAULT_ROOT_CACHE_DIR);
        isAsyncSaveEnabled = true;
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    @CheckResult
    @Nullable
    public String loadStringFromCache(String urlPrefix, long maxCacheTime) throws IOException {
        File cacheFile = getCacheFile(urlPrefix);
        if (isCachedAndNotExpired(cacheFile, maxCacheTime)) {
            try {
                return FileUtils.readFileToString(cacheFile, CharEncoding.UTF_8);
            } catch (FileNotFoundException e) {
                return null;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return null;
    }

    @Override
    @CheckResult
    @Nullable
    public JSONObject loadDataFromCache(String urlPrefix, long maxCacheTime) throws IOException {
        File cacheFile = getCacheFile(urlPrefix);
        if (isCachedAndNotExpired(cacheFile, maxCacheTime)) {
            return readJSONFromFile(cacheFile);
        }
        return null;
    }


    @CheckResult
    @NonNull
    private File getCacheFile(String urlPrefix) {
        // The file name is the class prefix plus the key, e.g. key abc becomes NetworkCache_abc;
        // because getClass is used, a subclass reads and writes under its own name.
        return new File(getCacheFolder(), getCachePrefix() + urlPrefix);
    }

    @NonNull
    private String getCachePrefix() {
        return getClass().getSimpleName() + "_";
    }


    /** A max cache time of 0 means the cached file never expires. */
    @CheckResult
    private boolean isCachedAndNotExpired(File file, long maxCacheTime) {
        if (file.exists()) {
            // Age in milliseconds, e.g. a file written 5000 ms ago with a maxCacheTime of 3000 is
            // expired.
            long lm = System.currentTimeMillis() - file.lastModified();
            return maxCacheTime == 0 || lm <= maxCacheTime;
        }
        return false;
    }


    @CheckResult
    @NonNull
    private File getCacheFolder() {
        return cacheFolder;
    }

    @CheckResult
    @Nullable
    private JSONObject readJSONFromFile(File cacheFile) throws IOException {
        JSONObject json;
        try {
            String jsonData = FileUtils.readFileToString(cacheFile, CharEncoding.UTF_8);
            json = new JSONObject(jsonData);
            // A missing status field defaults to ok, so plain objects pass; only an explicit other
            // value turns the hit into null. Malformed text throws here and is rethrown as
            // IOException.
            if (!JSON.optString(json, "status", "ok").equals("ok")) {
                return null;
            }
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new IOException(e);
        }
        return json;
    }


    @Override
    public void saveStringToCache(String convertToString, String urlPrefix) throws IOException {
        // Null data is ignored; it does not clear an existing entry.
        if (convertToString == null) {
            return;
        }
        try {
            if (isAsyncSaveEnabled()) {
                // The call returns before the file is written, so an immediate load may still see
                // the old entry; write errors on the worker are only printed, never passed to the
                // caller.
                executorService.execute(() -> {
                    try {
                        FileUtils.writeStringToFile(getCacheFile(urlPrefix), convertToString, CharEncoding.UTF_8);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            } else {
                FileUtils.writeStringToFile(getCacheFile(urlPrefix), convertToString, CharEncoding.UTF_8);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public void saveDataToCache(JSONObject data, String urlPrefix) throws IOException {
        if (data == null) {
            return;
        }
        // JSON takes the same string path, so it is stored as its toString text and read back by
        // readJSONFromFile.
        saveStringToCache(data.toString(), urlPrefix);
    }

    private boolean isAsyncSaveEnabled() {
        return isAsyncSaveEnabled;
    }
}
