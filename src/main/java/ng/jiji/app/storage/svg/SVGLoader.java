/*
 * Fetches SVG files by URL, renders one named symbol at a given size into a PictureDrawable, and
 * shows it in an ImageView. Two in-memory caches sit in front of the work: parsed SVGs keyed by
 * URL, and rendered drawables keyed by symbol, URL hash and width. A cache miss queues an
 * SVGLoadTask on a single background thread, which reads the file from FileCache or downloads it,
 * then parses and renders it. pendingLoads remembers the newest request per view, so a result
 * reaching the main thread is shown only if no later load for that view has replaced it.
 */
package ng.jiji.app.storage.svg;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ng.jiji.networking.tasks.FileDownloadTask;
import ng.jiji.svg.SVG;
import ng.jiji.svg.SVGRenderer;
import ng.jiji.utils.images.FileCache;

public class SVGLoader {

    private final FileCache fileCache;
    private final SVGRenderer svgRenderer;
    /**
     * Keyed by pictureCacheKey. Height is not part of the key, so two requests that differ only in
     * height share one entry.
     */
    private final Map<String, PictureDrawable> pictureCache = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, SVG> svgCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Weak keys let entries disappear once a view is garbage collected. The map is written by load
     * callers and read on the main thread, hence the synchronized wrapper.
     */
    private final Map<ImageView, Runnable> pendingLoads = Collections.synchronizedMap(new WeakHashMap<ImageView, Runnable>());
    /**
     * Loads run one at a time in submission order, so two tasks never parse or download
     * concurrently.
     */
    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private final int defaultRenderedHeight;
    private final int defaultRenderedWidth;

    public SVGLoader(Context context, int dpWidth, int dpHeight) {
        fileCache = new FileCache(context);
        svgRenderer = new SVGRenderer();
        defaultRenderedHeight = dpHeight;
        defaultRenderedWidth = dpWidth;
    }

    public SVGLoader(Context context) {
        // The default size is 100dp converted to pixels; for example, a density of 2.0 gives 200
        // by 200.
        this(context, (int) (context.getResources().getDisplayMetrics().density * 100f), (int) (context.getResources().getDisplayMetrics().density * 100f));
    }

    public void clearMemoryCache() {
        pictureCache.clear();
        svgCache.clear();
    }

    private String pictureCacheKey(String url, String symbolId, int rendererWidth) {
        // Locale.US keeps the digits ASCII. For example, symbol "star", URL hash 12345 and width
        // 200 give "star_12345_200".
        return String.format(Locale.US, "%s_%d_%d", symbolId, url.hashCode(), rendererWidth);
    }

    public void load(ImageView imageView, String url, String symbolId, int rendererWidth, int rendererHeight) {
        // On a hit, the image is set at once and any pending task for the view is dropped so that
        // it cannot overwrite this image. On a miss, the new task replaces the older one as the
        // view's latest request.
        PictureDrawable picture = pictureCache.get(pictureCacheKey(url, symbolId, rendererWidth));
        if (picture != null) {
            pendingLoads.remove(imageView);
            imageView.setImageDrawable(picture);
        } else {
            SVGLoadTask task = new SVGLoadTask(url, symbolId, rendererWidth, rendererHeight, imageView);
            pendingLoads.put(imageView, task);
            serialExecutor.execute(task);
        }
    }

    public void load(ImageView imageView, String url, String symbolId) {
        load(imageView, url, symbolId, defaultRenderedWidth, defaultRenderedHeight);
    }

    private SVG loadSVG(String url) {
        // Both a null reference and the literal text "null" in any letter case count as no URL.
        if (url == null || url.equalsIgnoreCase("null")) {
            return null;
        }
        SVG svg = svgCache.get(url);
        if (svg != null) {
            return svg;
        } else {
            File file = fileCache.getFile(url);
            // A readable cached file is used directly; otherwise a download is attempted, and only
            // a result of 200 leads to parsing.
            if (file.canRead() || FileDownloadTask.downloadFile(file, url, 1) == 200) {
                try {
                    // Parse failures are printed and lead to a null return. Nothing is cached on
                    // failure, so a later call tries again.
                    svg = SVG.getFromInputStream(new FileInputStream(file));
                    if (svg != null) {
                        svgCache.put(url, svg);
                        return svg;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private PictureDrawable loadRenderedSVGSymbol(String url, String symbolId, int rendererWidth, int rendererHeight) {
        String cacheKey = pictureCacheKey(url, symbolId, rendererWidth);
        // Checked again on the worker thread because an earlier queued task may already have
        // rendered the same key.
        PictureDrawable picture = pictureCache.get(cacheKey);
        if (picture != null) {
            return picture;
        } else {
            SVG svg = loadSVG(url);
            if (svg != null) {
                // A null rendering is not cached and makes the method return null, so the view is
                // left unchanged.
                Picture rendered = svgRenderer.renderSymbol(svg, rendererWidth, rendererHeight, symbolId);
                if (rendered != null) {
                    picture = new PictureDrawable(rendered);
                    pictureCache.put(cacheKey, picture);
                    return picture;
                }
            }
        }
        return null;
    }

    private class SVGLoadTask implements Runnable {

        private final String svgBundleUrl;
        private final String svgSymbolId;
        /**
         * Held weakly so that a queued task does not keep a discarded view alive.
         */
        private final WeakReference<ImageView> imageView;
        private final int width;
        private final int height;

        SVGLoadTask(String bundleUrl, String symbolId, int pixWidth, int pixHeight, ImageView image) {
            svgBundleUrl = bundleUrl;
            svgSymbolId = symbolId;
            imageView = new WeakReference<>(image);
            width = pixWidth;
            height = pixHeight;
        }

        @Override
        public void run() {
            // Runs on the executor thread, so file, network and rendering work stay off the main
            // thread.
            final PictureDrawable picture = loadRenderedSVGSymbol(svgBundleUrl, svgSymbolId, width, height);
            if (picture != null) {
                final ImageView view = imageView.get();
                if (view != null) {
                    // The view is handed to the main thread, since views may only be touched
                    // there; it is only set if this is still the latest request for the view.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Identity comparison: if a newer load or a cache hit has replaced or
                            // removed this task's entry, the result is dropped.
                            if (pendingLoads.get(view) == SVGLoadTask.this) {
                                pendingLoads.remove(view);
                                // Called directly rather than posted, since this code already runs
                                // on the main thread.
                                new SVGDisplayTask(view, picture).run();
                            }
                        }
                    });
                }
            }
        }

    }

    private static class SVGDisplayTask implements Runnable {

        /**
         * Weak reference, so a held display task does not keep the view from being collected.
         */
        private final WeakReference<ImageView> imageView;
        private final Drawable picture;

        SVGDisplayTask(ImageView view, Drawable picture) {
            imageView = new WeakReference<>(view);
            this.picture = picture;
        }

        @Override
        public void run() {
            ImageView view = imageView.get();
            if (view != null) {
                view.setImageDrawable(picture);
            }
        }

    }

}
