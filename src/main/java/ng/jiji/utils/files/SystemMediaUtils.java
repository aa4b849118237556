/*
 * Turns a uri picked from the system media into a file path by copying the uri's bytes into the
 * app's cache folder. A file uri skips the copy. The copy is named after the provider's display
 * name. Failing that, it uses the caller's default, and failing that, the current time in
 * milliseconds with a .jpg ending.
 */
package ng.jiji.utils.files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Brings an image chosen in the system gallery into the app's cache, so it can be used by path.
 */
public class SystemMediaUtils {

    /**
     * Copies the picked image into the cache folder under its own name (or defaultFileName) and
     * returns the copy's path; a file:// uri gives its path directly. Null when nothing could be
     * read.
     */
    public static String imageFromLibraryWithUri(Context context, Uri uri, String defaultFileName) {
        if (context == null || uri == null) {
            return null;
        }
        // A file uri already names a path on disk, so its path is returned as is, without checking
        // that the file exists.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = FileUtils.queryDisplayName(context, uri);
        if (name == null || name.isEmpty()) {
            name = defaultFileName != null ? defaultFileName : System.currentTimeMillis() + ".jpg";
        }
        // FileOutputStream truncates any existing cache file with the final name, so a second pick
        // of the same name replaces the first copy.
        File dest = new File(context.getCacheDir(), FileUtils.formNewFileName(name));
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(dest)) {
            if (is == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }
            return dest.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
