/*
 * Fetches a bitmap for a URL from the file cache first, and downloads into the same cache file
 * when the cached copy is missing or fails to decode; it returns null if both fail. IBitmapMemory
 * declares a string-keyed in-memory bitmap store.
 */
package ng.jiji.imageloader;

import android.graphics.Bitmap;

import java.io.File;

import ng.jiji.networking.http.HttpStatus;
import ng.jiji.networking.tasks.FileDownloadTask;
import ng.jiji.utils.images.FileCache;
import ng.jiji.utils.images.ImageUtils;

public class ImageLoader {

    private static final int DEFAULT_IMAGE_LOAD_RETRIES = 2;


    public static Bitmap getBitmapFromFileOrUrl(String url, FileCache fileCache, int maxDimension) {
        // Both null and the literal text null, in any case, return null before the cache is
        // touched.
        if (url == null || url.equalsIgnoreCase("null")) {
            return null;
        }

        File file = fileCache.getFile(url);
        if (file.canRead()) {
            Bitmap bitmap = ImageUtils.readDownscaledBitmap(file, maxDimension);
            if (bitmap != null) {
                return bitmap;
            }
        }
        int status = FileDownloadTask.downloadFile(file, url, DEFAULT_IMAGE_LOAD_RETRIES);
        if (status == HttpStatus.SUCCESS) {
            Bitmap bitmap = ImageUtils.readDownscaledBitmap(file, maxDimension);
            if (bitmap != null) {
                return bitmap;
            }
        }

        return null;
    }

    public interface IBitmapMemory {
        Bitmap get(String key);
        void put(String key, Bitmap bitmap);
        boolean contains(String key);
        void clear();
    }

}
