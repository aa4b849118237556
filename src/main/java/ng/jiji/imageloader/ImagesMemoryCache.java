/*
 * Keeps bitmaps in memory under string ids and tracks their total byte size. A put that pushes the
 * total above the limit evicts the least recently accessed entries until at most half the limit
 * remains.
 */
package ng.jiji.imageloader;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImagesMemoryCache implements ImageLoader.IBitmapMemory {
    /**
     * The true access-order flag makes each get move an entry to the end, so iteration starts at
     * the least recently accessed entry.
     */
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(
            new LinkedHashMap<String, Bitmap>(10, 1.5f, true)
    );
    /**
     * size is updated under the map's lock, so it stays consistent when puts run on several threads.
     */
    private long size = 0;
    private final long limit;

    /**
     * A 256 MB heap gives a 64 MB limit; a 32 MB heap gives 8 MB, which the floor raises to 10 MB.
     */
    public ImagesMemoryCache() {
        // use 25% of available heap size
        limit = Math.max(Runtime.getRuntime().maxMemory() / 4, 10 * 1024 * 1024); // but at least 10 MB
    }

    @Override
    public Bitmap get(String id) {
        try {
            return cache.get(id);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean contains(String id) {
        try {
            return cache.containsKey(id);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public void put(String id, Bitmap bitmap) {
        try {
            if (bitmap == null || limit == 0) {
                return;
            }
            // checkSize iterates the map's entry set, and a synchronized map allows that only
            // while its lock is held.
            synchronized (cache) {
                // Replacing an id subtracts the old bitmap's size first, so each id is counted
                // once.
                Bitmap old = cache.put(id, bitmap);
                if (old != null) {
                    size -= getSizeInBytes(old);
                }
                size += getSizeInBytes(bitmap);
                checkSize();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    private void checkSize() {
        if (size > limit) {

            // least recently accessed item will be the first one iterated
            Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Bitmap> entry = iter.next();
                size -= getSizeInBytes(entry.getValue());
                iter.remove();
                // With a 64 MB limit and 70 MB in use, entries go until 32 MB or less is left; the
                // bitmap just put comes last, so it is dropped only if it alone exceeds 32 MB.
                if (size <= limit / 2) {
                    break;
                }
            }

        }
    }

    @Override
    public void clear() {
        try {
            synchronized (cache) {
                cache.clear();
                size = 0;
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    private static long getSizeInBytes(Bitmap bitmap) {
        if (bitmap == null)
            return 0;
        return bitmap.getAllocationByteCount();
    }
}
