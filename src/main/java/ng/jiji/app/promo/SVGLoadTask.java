/*
 * Loads an SVG from a url on a background thread, reusing a file cache. If the cached file is not
 * readable, it is downloaded into that cache location before parsing. A missing url, a non-200
 * download or a parse error yields null.
 */
package ng.jiji.app.promo;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;

import ng.jiji.networking.tasks.FileDownloadTask;
import ng.jiji.svg.SVG;
import ng.jiji.utils.images.FileCache;

public class SVGLoadTask extends AsyncTask<String, Void, SVG> {

    private FileCache fileCache;

    public SVGLoadTask(Context context) {
        fileCache = new FileCache(context);
    }

    private SVG loadSVG(String url, FileCache cache) {
        // The literal text "null", in any letter case, is rejected the same as a missing url.
        if (url == null || url.equalsIgnoreCase("null")) {
            return null;
        }

        File imageFile = cache.getFile(url);
        if (!imageFile.canRead()) {
            int returnCode = FileDownloadTask.downloadFile(imageFile, url, 1);
            if (returnCode != 200) {
                return null;
            }
        }

        try {
            return SVG.getFromInputStream(new FileInputStream(imageFile));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected SVG doInBackground(String... params) {
        // Only the first parameter is used.
        return loadSVG(params[0], fileCache);
    }
}
