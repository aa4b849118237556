/*
 * Reads files bundled in the application's assets and returns them as a UTF-8 string, a parsed
 * JSON object or raw bytes. Buffer sizes come from the stream's available count. The class is
 * marked deprecated.
 */
package ng.jiji.app.utils;

import java.io.InputStream;

import ng.jiji.app.JijiApp;
import ng.jiji.utils.texts.CharEncoding;

import org.json.JSONObject;

/**
 * @deprecated don't use it
 */
@Deprecated
public final class AssetsUtils {

    /**
     * Returns null after printing the stack trace when the asset cannot be read or its contents
     * are not a JSON object.
     */
    public static JSONObject loadJSONFromAssets(String path) {
        try {
            return new JSONObject(loadAssetsFile(path));
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other two loaders, this one throws its exceptions to the caller.
     */
    public static String loadAssetsFile(String name) throws Exception {
        final InputStream inputStream = JijiApp.app().getAssets().open(name);
        final byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();
        return new String(buffer, CharEncoding.UTF_8);
    }

    /**
     * Failures print the trace and return null rather than throwing.
     */
    public static byte[] loadAssetsBytes(String name) {
        try {
            final InputStream inputStream = JijiApp.app().getAssets().open(name);
            final int size = inputStream.available();
            final byte[] buffer = new byte[size];
            int offset = inputStream.read(buffer);
            while (offset < size) {
                final int read = inputStream.read(buffer, offset, size - offset);
                if (read >= 0)
                    offset += read;
            }
            inputStream.close();
            return buffer;
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }
}
