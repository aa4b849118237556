/*
 * Resolves sticker ids to SVG sprites and rendered pictures, fetching the sticker list from the
 * server and caching sprites in memory and on disk. An id maps to its StickerGroup through
 * stickerIdIndex. The group maps to an SVG through svgCache, keyed by group name and filled from
 * an asset or a downloaded file. The SVG plus a size maps to a PictureDrawable through
 * pictureCache. All loading runs as tasks on one single-thread executor, so server fetches and
 * cache fills happen one at a time, and results go back through the Handler.
 */
package ng.jiji.app.ui.chat.stickers;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ng.jiji.app.JijiApp;
import ng.jiji.app.config.StickerPrefs;
import ng.jiji.app.utils.AssetsUtils;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.networking.tasks.FileDownloadTask;
import ng.jiji.svg.SVG;
import ng.jiji.svg.SVGRenderer;
import ng.jiji.utils.images.FileCache;
import ng.jiji.utils.interfaces.BaseResponse;
import ng.jiji.utils.interfaces.IBaseRequestCallback;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerLoader {

    /**
     * Downloaded sprite files are reused for 30 days, and the sticker list is fetched again once 7
     * days have passed since the update time kept in prefs.
     */
    private static final long
            SVG_CACHE_EXPIRATION_PERIOD = TimeUnit.DAYS.toMillis(30),
            STICKER_LIST_EXPIRATION_PERIOD = TimeUnit.DAYS.toMillis(7);

    private final StickerPrefs prefs;
    private final File svgDir;
    private final Handler handler;
    /**
     * Keyed by stickerId_widthxheight, and no entry is ever removed.
     */
    private final Map<String, PictureDrawable> pictureCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Keyed by group name, so every sticker of one group shares one parsed SVG.
     */
    private final Map<String, SVG> svgCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Insertion order is kept, so the ids returned by loadAllStickerIds follow group order. An id
     * listed in two groups maps to the last group indexed.
     */
    private final Map<String, StickerGroup> stickerIdIndex = Collections.synchronizedMap(new LinkedHashMap<>());
    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();

    public static class StickersResponse {

        final List<StickerGroup> stickerGroups;

        public StickersResponse(JSONObject responseJSON) {
            // A response without a sprites array leaves stickerGroups null, which
            // loadStickersFromServer treats as a failed fetch.
            JSONArray stickersJSON = responseJSON.optJSONArray("sprites");
            if (stickersJSON != null) {
                stickerGroups = new ArrayList<>();
                StickerGroup.Parser parser = new StickerGroup.Parser();
                for (int i = 0; i < stickersJSON.length(); i++) {
                    stickerGroups.add(parser.parse(stickersJSON.optJSONObject(i)));
                }
            } else {
                stickerGroups = null;
            }
        }

        List<StickerGroup> getStickerGroups() {
            return stickerGroups;
        }

        private static class Parser implements IObjectParser<StickersResponse> {

            @Override
            public StickersResponse parse(String input, List<HttpHeader> list) throws Exception {
                JSONObject json = new JSONObject(input);
                return new StickersResponse(json);
            }
        }
    }

    public StickerLoader(Context context, Handler handler) {
        prefs = new StickerPrefs(context);
        svgDir = FileCache.svgDir(context);
        this.handler = handler;
        // Runs on the constructing thread and only reads saved groups, so the index is usable
        // before any server fetch.
        loadStickerGroups();
    }

    @Inject
    public StickerLoader(@ApplicationContext Context context) {
        this(context, new Handler());
    }

    /**
     * After this, any further loading call throws RejectedExecutionException from execute.
     */
    public void shutdown() {
        serialExecutor.shutdown();
    }

    public void loadAllStickerIds(IBaseRequestCallback<List<String>> callback) {
        serialExecutor.execute(() -> {
            // The list is fetched only when stale. A failed fetch still reports the ids already
            // indexed, with S_OK.
            if (System.currentTimeMillis() > prefs.getUpdateTime() + STICKER_LIST_EXPIRATION_PERIOD) {
                loadStickersFromServer();
            }
            handler.post(() -> callback.onResult(new BaseResponse<>(new ArrayList<>(stickerIdIndex.keySet()),
                    Status.S_OK)));
        });
    }

    /**
     * Runs on the executor thread. An unknown id triggers one server fetch and then a second
     * lookup. It returns null if the fetch fails, if the id is still absent, or if the sprite
     * cannot be loaded. A failed load is not cached, so the next call tries again.
     */
    private SVG getStickerSVG(final String stickerId) {
        StickerGroup group = stickerIdIndex.get(stickerId);
        if (group == null) {
            if (!loadStickersFromServer()) {
                return null;
            }
            group = stickerIdIndex.get(stickerId);
            if (group == null) {
                return null;
            }
        }

        SVG svg = svgCache.get(group.getName());
        if (svg == null) {
            if (group.isAsset()) {
                svg = loadSVGFromAsset(group);
            } else {
                svg = downloadAndCacheSVG(group);
            }
            if (svg != null) {
                svgCache.put(group.getName(), svg);
            }
        }
        return svg;
    }

    /**
     * Renders only the symbol named by stickerId from the group sprite, at the requested size, and
     * caches the drawable under pictureCacheKey. A null SVG or null picture returns null and
     * caches nothing.
     */
    private PictureDrawable getStickerPicture(final String stickerId, int width, int height, String pictureCacheKey) {
        PictureDrawable drawable = pictureCache.get(pictureCacheKey);
        if (drawable == null) {
            SVG svg = getStickerSVG(stickerId);
            if (svg != null) {
                SVGRenderer renderer = new SVGRenderer();
                Picture picture = renderer.renderSymbol(svg, width, height, stickerId);
                if (picture != null) {
                    drawable = new PictureDrawable(picture);
                    pictureCache.put(pictureCacheKey, drawable);
                }
            }
        }
        return drawable;
    }

    public void getStickerSVG(String stickerId, IBaseRequestCallback<SVG> callback) {
        serialExecutor.execute(() -> {
            final SVG svg = getStickerSVG(stickerId);
            handler.post(() -> callback.onResult(new BaseResponse<>(
                    svg, svg == null ? Status.S_ERROR : Status.S_OK
            )));
        });
    }

    public void getStickerPicture(final String stickerId, final int width, final int height,
                                  IBaseRequestCallback<PictureDrawable> callback) {
        // For sticker people-3 at 64 by 64 the key is people-3_64x64, so each size is cached
        // separately.
        final String pictureCacheKey = stickerId + "_" + width + "x" + height;
        PictureDrawable drawable = pictureCache.get(pictureCacheKey);
        // A cache hit calls back at once on the caller thread, not through the handler. A miss is
        // delivered later through handler.post.
        if (drawable != null) {
            callback.onResult(new BaseResponse<>(drawable, Status.S_OK));
            return;
        }

        serialExecutor.execute(() -> {
            final PictureDrawable picture = getStickerPicture(stickerId, width, height, pictureCacheKey);
            BaseResponse<PictureDrawable> response = new BaseResponse<>(
                    picture, picture == null ? Status.S_ERROR : Status.S_OK
            );
            handler.post(() -> callback.onResult(response));
        });
    }

    private boolean loadStickersFromServer() {

        // This is a blocking network call, and every shown caller runs it on the executor thread.
        NetworkResponse<StickersResponse> response = JijiApp.app().api.getAllStickers(new StickersResponse.Parser());
        if (response.isSuccess() && response.getResult() != null
                && response.getResult().getStickerGroups() != null) {
            List<StickerGroup> groups = response.getResult().getStickerGroups();
            // Groups are saved before indexing. Ids from earlier lists are only overwritten, never
            // removed, so an id the server drops still maps to its old group.
            prefs.saveStickerGroups(groups);
            for (StickerGroup group : groups) {
                createStickerGroupReverseMapping(group);
            }
            return true;
        } else {
            return false;
        }
    }

    private void loadStickerGroups() {
        List<StickerGroup> groups = prefs.getStickerGroups();
        // With nothing saved, twenty bundled ids, people-1 to people-20, are indexed under a
        // people group with no URL. That group is loaded from people.svg.
        if (groups == null || groups.isEmpty()) {
            List<String> stickers = new ArrayList<>();
            for (int i = 1; i <= 20; i++) {
                stickers.add("people-" + i);
            }
            StickerGroup group = new StickerGroup("people", null, stickers);
            createStickerGroupReverseMapping(group);
        } else {
            for (StickerGroup group : groups) {
                createStickerGroupReverseMapping(group);
            }
        }
    }

    private void createStickerGroupReverseMapping(StickerGroup group) {
        for (String id : group.getStickerIds()) {
            stickerIdIndex.put(id, group);
        }
    }

    private SVG loadSVGFromAsset(StickerGroup group) {
        try {
            String input = AssetsUtils.loadAssetsFile(group.getAssetName());
            return SVG.getFromString(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private SVG downloadAndCacheSVG(StickerGroup group) {
        File file = new File(
                svgDir,
                String.format(Locale.US, "svg%d", group.getSvgUrl().hashCode())
        );
        boolean canRead = file.canRead();
        // A missing file reports lastModified 0, so it counts as outdated as well as unreadable.
        boolean isOutdated = System.currentTimeMillis() > file.lastModified() + SVG_CACHE_EXPIRATION_PERIOD;
        if (canRead && !isOutdated) {
            try {
                // If the cached file fails to parse or gives null, control falls through to a
                // fresh download into the same file.
                SVG svg = SVG.getFromInputStream(new FileInputStream(file));
                if (svg != null) {
                    return svg;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            InputStream input = FileDownloadTask.downloadToFileAndReturnStream(file, group.getSvgUrl(), 1);
            if (input != null) {
                return SVG.getFromInputStream(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
