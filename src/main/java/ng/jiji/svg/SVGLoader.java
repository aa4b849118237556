/*
 * Renders one symbol from an SVG bundle file into a PictureDrawable and shows it in an ImageView.
 * load checks the in-memory picture cache first. On a miss, a task on one background thread tries
 * the parsed-SVG cache, then the file on disk, then a download. It renders and caches the picture,
 * then posts it to the main looper for display. Both caches are read and written from both
 * threads.
 */
package ng.jiji.svg;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ng.jiji.networking.tasks.FileDownloadTask;
import ng.jiji.utils.images.FileCache;

public class SVGLoader{
    /**
     * Written from the worker thread and read from the caller's thread, hence the synchronized
     * wrappers built in the constructor.
     */
    private final Map<String, PictureDrawable> pictureCache;
    private final Map<String, SVG> svgCache;
    /**
     * One worker thread, so queued loads run one at a time in the order load was called.
     */
    private final ExecutorService serialExecutor;
    private final Handler uiHandler;
    private final FileCache fileCache;
    private final SVGRenderer svgRenderer;
    private final int defaultRenderedWidth;
    private final int defaultRenderedHeight;

    public SVGLoader(final Context context) {
        // Default size is 100 density-independent pixels each way, truncated: a density of 1.5
        // gives 150 pixels, 2.0 gives 200.
        this(context, (int) (100 * context.getResources().getDisplayMetrics().density),
                (int) (100 * context.getResources().getDisplayMetrics().density));
    }

    public SVGLoader(final Context context, final int width, final int height) {
        this.pictureCache = Collections.synchronizedMap(new HashMap<>());
        this.svgCache = Collections.synchronizedMap(new HashMap<>());
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.serialExecutor = Executors.newSingleThreadExecutor();
        this.fileCache = new FileCache(context);
        this.svgRenderer = new SVGRenderer();
        this.defaultRenderedHeight = height;
        this.defaultRenderedWidth = width;
    }

    /**
     * Only the in-memory maps are emptied; files kept through fileCache are not touched here.
     */
    public void clearMemoryCache() {
        pictureCache.clear();
        svgCache.clear();
    }

    /**
     * Joins symbol id, the URL's hashCode and width, so symbol "logo" at width 200 gives
     * "logo_<hash>_200".
     */
    private String pictureCacheKey(final String bundleFileUrl, final String symbolId, final int width){
        return String.format(Locale.US, "%s_%d_%d", symbolId, bundleFileUrl.hashCode(), width);
    }

    /**
     * Immediately loads from cache if possible, or queue the image load for download and rendering
     */
    public void load(final ImageView imageView, final String bundleFileUrl, final String symbolId, final int width, final int height) {
        // A hit is set at once on the calling thread, which must be the main thread since it
        // touches the view.
        PictureDrawable cachedImage = pictureCache.get(pictureCacheKey(bundleFileUrl, symbolId, width));
        if (cachedImage != null) {
            imageView.setImageDrawable(cachedImage);
        } else {
            serialExecutor.execute(new SVGLoadTask(bundleFileUrl, symbolId, width, height, imageView));
        }
    }

    public void load(final ImageView imageView, final String bundleFileUrl, final String symbolId) {
        load(imageView, bundleFileUrl, symbolId, this.defaultRenderedWidth, this.defaultRenderedHeight);
    }

    private SVG loadSVG(final String url){
        if (url == null || url.equalsIgnoreCase("null")) {
            return null;
        }
        final SVG cachedSvg = svgCache.get(url);
        if(cachedSvg != null){
            return cachedSvg;
        }
        final File cachedFile = fileCache.getFile(url);

        // A readable cached file skips the download; otherwise the file is fetched into cachedFile
        // and parsed only on HTTP 200.
        if(cachedFile.canRead() || FileDownloadTask.downloadFile(cachedFile, url, 1) == HttpURLConnection.HTTP_OK){
            try {
                final SVG svg = SVG.getFromInputStream(new FileInputStream(cachedFile));
                if(svg != null){
                    svgCache.put(url, svg);
                    return svg;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private PictureDrawable loadRenderedSVGSymbol(final String bundleFileUrl, final String symbolId, final int width, final int height) {
        final String cacheKey = pictureCacheKey(bundleFileUrl, symbolId, width);
        // Checked again because an earlier queued task for the same key may have filled the cache
        // after load missed it.
        final PictureDrawable cachedImage = pictureCache.get(cacheKey);
        if(cachedImage != null){
            return cachedImage;
        }
        final SVG svg = loadSVG(bundleFileUrl);
        if(svg != null) {
            final Picture svgRenderedPicture = svgRenderer.renderSymbol(svg, width, height, symbolId);
            if(svgRenderedPicture != null) {
                final PictureDrawable pictureDrawable = new PictureDrawable(svgRenderedPicture);
                pictureCache.put(cacheKey, pictureDrawable);
                return pictureDrawable;
            }
        }
        // A missing bundle or a symbol that does not render returns null and is not cached, so it
        // is retried on every load.
        return null;
    }

    private class SVGLoadTask implements Runnable {
        /**
         * Weak so a queued task does not keep a discarded view alive; if it is gone, the result is
         * only cached.
         */
        private final WeakReference<ImageView> imageView;
        private final String svgBundleUrl;
        private final String svgSymbolId;
        private final int width;
        private final int height;

        SVGLoadTask(final String svgBundleUrl, final String svgSymbolId, final int width, final int height, final ImageView imageView) {
            this.svgBundleUrl = svgBundleUrl;
            this.svgSymbolId = svgSymbolId;
            this.imageView = new WeakReference<>(imageView);
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            final PictureDrawable pictureDrawable = loadRenderedSVGSymbol(svgBundleUrl, svgSymbolId, width, height);
            if (pictureDrawable != null) {
                final ImageView imageViewTmp = imageView.get();
                if (imageViewTmp != null) {
                    // Views may only be changed on the main thread, so the drawable is handed to
                    // uiHandler rather than set here.
                    uiHandler.post(new SVGDisplayTask(imageViewTmp, pictureDrawable));
                }
            }
        }
    }

    private static class SVGDisplayTask implements Runnable {
        private final WeakReference<ImageView> imageView;
        private final Drawable picture;

        SVGDisplayTask(final ImageView imageView, final Drawable svgPicture) {
            this.imageView = new WeakReference<>(imageView);
            this.picture = svgPicture;
        }

        @Override
        public void run() {
            final ImageView imageViewTmp = imageView.get();
            if (imageViewTmp != null) {
                imageViewTmp.setImageDrawable(picture);
            }
        }
    }
}
