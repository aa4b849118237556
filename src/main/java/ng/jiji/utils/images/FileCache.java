/*
 * Gives each url a fixed file path in the app's cache, under an images subfolder. It also sweeps
 * old files out of both the images and svg subfolders. The constructor creates the images folder
 * when it is missing. getFile only builds a path, so callers decide whether to read it or write
 * it. deleteOld is static and needs no instance.
 */
package ng.jiji.utils.images;

import android.content.Context;

import java.io.File;

/**
 * Files downloaded from urls, kept in the app's cache folder under a name made from the url.
 */
public class FileCache {

    private static final String IMAGES_DIR = "images";
    private static final String SVG_DIR = "svg";

    private final File cacheDir;

    public FileCache(Context context) {
        cacheDir = imageDir(context);
    }

    /**
     * The file where the url's content is (or will be) kept; it may not exist yet.
     */
    public File getFile(String url) {
        // The name is the url's hash in hex plus its length. For example, a 20-character url whose
        // hash is 255 gives "ff_20", and a hash of -1 gives "ffffffff_20". The same url always
        // maps to the same file.
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    public static File imageDir(Context context) {
        return dir(context, IMAGES_DIR);
    }

    public static File svgDir(Context context) {
        return dir(context, SVG_DIR);
    }

    private static File dir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Removes cached files last changed before the given time; returns the bytes freed.
     */
    public static long deleteOld(Context context, long olderThanMillis) {
        return deleteOld(imageDir(context), olderThanMillis) + deleteOld(svgDir(context), olderThanMillis);
    }

    private static long deleteOld(File dir, long olderThanMillis) {
        long freed = 0;
        File[] files = dir.listFiles();
        // listFiles gives null when the folder can't be listed, and that case counts as nothing
        // freed.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isFile() && file.lastModified() < olderThanMillis) {
                // The size is taken before deleting, because a deleted file reports length 0. It
                // is added only when delete succeeds.
                long size = file.length();
                if (file.delete()) {
                    freed += size;
                }
            }
        }
        return freed;
    }
}
