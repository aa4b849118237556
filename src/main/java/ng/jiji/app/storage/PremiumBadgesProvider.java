/*
 * Supplies display parameters for premium ad badges, keyed by badge slug, from three sources: a
 * SharedPreferences copy valid for 7 days, the server API, and a bundled asset file.
 * premiumBadgesCache holds the parsed PremiumBadges. saveBadgeLocal clears it, so the next local
 * lookup parses the newly stored pack. ensureBadgeValuesReady makes a blocking server call when
 * needed. loadPremiumBadgeParams answers from local data and refreshes from the server unless the
 * stored copy is still fresh. providePremiumBadgeParams fills in params on ads that have a badge
 * slug but no params yet.
 */
package ng.jiji.app.storage;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.app.JijiApp;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.utils.AssetsUtils;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.badge.Badge;
import ng.jiji.bl_entities.ad.badge.PremiumBadges;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

@Singleton
public class PremiumBadgesProvider {

    private static final String PREMIUM_BADGE_PREFERENCES = "premium_badge";
    private static final String BADGES = "badges";
    private static final String EXPIRATION = "expiration";

    private static final String ASSETS_FILE = "premium_badges.json";

    private static final long EXPIRATION_TIME_MS = TimeUnit.DAYS.toMillis(7);

    private final Context appContext;
    private final GsonProvider gson;

    /**
     * Parsed badges, or null when nothing is parsed yet or after a save.
     */
    private PremiumBadges premiumBadgesCache;

    @Inject
    public PremiumBadgesProvider(@ApplicationContext Context appContext, GsonProvider gson) {
        this.appContext = appContext;
        this.gson = gson;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREMIUM_BADGE_PREFERENCES, Context.MODE_PRIVATE);
    }

    private void saveBadgeLocal(JSONObject pack) {
        premiumBadgesCache = null;

        // Example: a pack saved at time T expires at T plus 604,800,000 ms and is then only
        // returned by loadBadgeLocal(false).
        prefs().edit()
                .putString(BADGES, pack.toString())
                .putLong(EXPIRATION, System.currentTimeMillis() + EXPIRATION_TIME_MS)
                .apply();
    }

    private JSONObject loadBadgeLocal(boolean onlyUnexpired) {
        // From prefs
        try {
            SharedPreferences prefs = prefs();
            if (prefs != null) {

                // With onlyUnexpired, a missing expiration reads as 0 and counts as expired.
                // Without it, any stored pack is used.
                if (!onlyUnexpired ||
                        System.currentTimeMillis() <= prefs.getLong(EXPIRATION, 0)) {

                    String serializedPack = prefs.getString(BADGES, null);
                    if (serializedPack != null && !serializedPack.isEmpty())
                        return new JSONObject(serializedPack);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From apk
        if (!onlyUnexpired) {
            try {
                return AssetsUtils.loadJSONFromAssets(ASSETS_FILE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // return true if any of badge sources available

    public boolean ensureBadgeValuesReady() {

        // Tries the sources in order: memory, unexpired prefs, the server, then any stored pack or
        // the asset.
        if (premiumBadgesCache != null)
            return true;

        // Пытаемся загрузить и проверить кеш...

        JSONObject pack = loadBadgeLocal(true);
        if (pack != null) {
            premiumBadgesCache = gson.getGson().fromJson(pack.toString(), PremiumBadges.class);
            return true;
        }

        // Кеш пустой или срок годности истек

        // Пытаемся загрузить с сервера...

        try {
            // Blocking network call, so this must not run on the main thread.
            JSONResponse cloudEnv = JijiApp.app().api.getPremiumBadges();
            if (cloudEnv.statusCode == 200) {
                // On success the pack is stored but not parsed, and the cache stays null; the next
                // local lookup parses it from prefs.
                saveBadgeLocal(cloudEnv.data);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Не получилось загрузить с сервера...
        // Пытаемся взять значение из кеша с любым сроком действия...

        pack = loadBadgeLocal(false);
        if (pack != null) {
            premiumBadgesCache = gson.getGson().fromJson(pack.toString(), PremiumBadges.class);
            return true;
        }

        // Кеш также пустой...

        return false;
    }

    private PremiumBadges parseBadges(JSONObject pack) {
        if (pack != null) {
            premiumBadgesCache = gson.getGson().fromJson(pack.toString(), PremiumBadges.class);
        }
        return premiumBadgesCache;
    }

    public void loadPremiumBadgeParams(OnPremiumBadgesLoadListener listener) {

        JSONObject pack = loadBadgeLocal(true);
        // A fresh pack is delivered and no network request is made. A stale pack or the asset is
        // delivered first and then a refresh runs. If neither loads, only the refresh runs and the
        // listener is not called.
        if (pack != null) {
            listener.onLoad(parseBadges(pack));
            return;
        } else {
            pack = loadBadgeLocal(false);
            if (pack != null) {
                listener.onLoad(parseBadges(pack));
            }
        }

        updateBadges();
    }

    /**
     * Never checks expiry or calls the network; it returns the in-memory value or any pack stored
     * in prefs or the asset file.
     */
    private PremiumBadges loadPremiumBadgeParamsLocal() {

        if (premiumBadgesCache != null)
            return premiumBadgesCache;

        JSONObject pack = loadBadgeLocal(false);
        if (pack == null) {
            try {
                pack = AssetsUtils.loadJSONFromAssets(ASSETS_FILE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return pack != null ? parseBadges(pack) : null;
    }

    private void updateBadges() {
        // The result is stored through the instance that JijiApp returns, which resets that
        // object's cache and its saved pack.
        JijiApp.app().api.getPremiumBadges((body, status) -> {
            if (status == Status.S_OK && body != null) {
                JijiApp.app().getPremiumBadgeManager()
                        .saveBadgeLocal(body);
            }
        });
    }

    public <T extends IListItem> void providePremiumBadgeParams(Collection<T> advertsPack) {

        if (advertsPack == null || advertsPack.isEmpty())
            return;

        // Badges are loaded once for the whole collection. Items that are not AdItems, already
        // have params or have no slug are skipped.
        final PremiumBadges pbp = loadPremiumBadgeParamsLocal();
        if (pbp == null)
            return;

        for (T advert : advertsPack) {
            if (advert instanceof AdItem) {
                AdItem adItem = (AdItem) advert;

                if (adItem.getBadgeParams() == null) {
                    Badge badge = adItem.getBadge();
                    if (badge != null) {
                        String badgeKey = badge.getSlug();
                        if (badgeKey != null && !badgeKey.isEmpty()) {
                            adItem.setBadgeParams(pbp.getParamsByKey(badgeKey));
                        }
                    }
                }
            }
        }
    }

    public void providePremiumBadgeParams(AdItem adItem) {

        if (adItem == null)
            return;

        if (adItem.getBadgeParams() == null) {
            Badge badge = adItem.getBadge();
            if (badge != null) {
                String badgeKey = badge.getSlug();
                if (badgeKey != null && !badgeKey.isEmpty()) {

                    // Badges are loaded only after a non-empty slug is found, so ads without a
                    // badge cause no parsing.
                    final PremiumBadges pbp = loadPremiumBadgeParamsLocal();
                    if (pbp != null)
                        adItem.setBadgeParams(pbp.getParamsByKey(badgeKey));
                }
            }
        }
    }

    public interface OnPremiumBadgesLoadListener {
        void onLoad(PremiumBadges values);
    }


}
