/*
 * Owns the ad loaders for the current screen, keyed by unit id, and hands their ads to list
 * positions. initializeAdsSources creates loaders for new AdsSource entries, starts a load on each
 * and retires loaders whose unit id is no longer listed; any such change empties the position
 * cache. getAd serves each position from that cache, taking a fresh ad from the matching loader
 * only the first time. Source lists are read as JSON strings from config prefs, per page or per
 * category, while the deprecated helpers build BaseAdPool maps from a JSON array.
 */
package ng.jiji.app.monetize

import android.content.Context
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.provider.GsonProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class SponsoredAdsManager @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val configProvider: ConfigProvider,
    private val gson: GsonProvider
) :
    ISponsoredAdsManager {

    companion object {
        private const val PREF_ADMOB = "admob"
        private const val PREF_ADMOB_WEB = "admob_web"
        private const val PREF_FB = "fb"
    }

    /**
     * Kept across initializeAdsSources calls, so a source that stays listed keeps its loader and
     * loaded ad.
     */
    private val adMobLoaders = mutableMapOf<String, AdMobLoader>()
    private val fbAdLoaders = mutableMapOf<String, FBAdLoader>()

    /**
     * Ads shown at each list position, reused for that position until the cache is cleared.
     */
    private val adsListCache = mutableMapOf<Int, Any>()

    fun initializeAdsSources(sources: List<AdsSource>, contentUrl: String?, onAdLoaded: (Boolean) -> Unit) {
        // Starts as every known unit id; ids named by the sources are removed, and whatever
        // remains is retired below.
        val usedUnitIds = (adMobLoaders.keys + fbAdLoaders.keys).toMutableSet()
        var cleanCache = false
        sources.forEach { source ->
            when (source.source) {
                PREF_ADMOB -> {
                    // Handled sources must carry a unitId; a null throws here and stops the rest
                    // of the initialization.
                    val unitId = source.unitId!!
                    usedUnitIds.remove(unitId)
                    var admobLoader = adMobLoaders[unitId]
                    if (admobLoader == null) {
                        Timber.d("Creating AbMob source for unitId=${unitId}")
                        // Missing settings fall back to precacheImages false, videoMuted true,
                        // bufferSize 1 and adsBufferRefreshSize 2.
                        admobLoader = AdMobLoader(
                            appContext, unitId,
                            source.precacheImages ?: false, source.videoMuted ?: true,
                            source.bufferSize ?: 1, source.adsBufferRefreshSize ?: 2,
                            onAdLoaded
                        )
                        adMobLoaders[unitId] = admobLoader
                        // A new loader invalidates the position cache so positions can take ads
                        // from it.
                        cleanCache = true
                    }
                    // Updated on existing loaders too, so they follow the current contentUrl.
                    admobLoader.contentUrl = contentUrl
                    admobLoader.prepareNextAd(false)
                }
                "facebook" -> {
                    val unitId = source.unitId!!
                    usedUnitIds.remove(unitId)
                    var facebookLoader = fbAdLoaders[unitId]
                    if (facebookLoader == null) {
                        Timber.d("Creating FacebookAds source for unitId=${unitId}")
                        facebookLoader = FBAdLoader(
                            appContext, unitId,
                            onAdLoaded
                        )
                        fbAdLoaders[unitId] = facebookLoader
                        cleanCache = true
                    }
                    // A loader already holding an unexpired ad returns without a request.
                    facebookLoader.prepareNextAd(false)
                }
            }
        }
        // Example: known ids {A, B} with sources listing only A leave B here, so B's loader is
        // removed, marked finishing, and the cache is cleared.
        usedUnitIds.forEach { unitId ->
            adMobLoaders.remove(unitId)?.let {
                it.isFinishing = true
                Timber.d("Removing AbMob source for unitId=${it.unitId}")
            }
            fbAdLoaders.remove(unitId)?.let {
                it.isFinishing = true
                Timber.d("Removing FacebookAds source for unitId=${it.unitId}")
            }
            cleanCache = true
        }
        if (cleanCache) {
            adsListCache.clear()
            Timber.d("Sponsored ads list cache cleared")
        }
    }

    /** Drops the ads remembered for list positions */
    fun clearAdsCache() {
        adsListCache.clear()
    }

    /**
     * Marks every loader finishing before dropping it; the position cache is left as is until
     * clearAdsCache or an initializeAdsSources that changes loaders.
     */
    fun finish() {
        adMobLoaders.values.forEach { it.isFinishing = true }
        adMobLoaders.clear()

        fbAdLoaders.values.forEach { it.isFinishing = true }
        fbAdLoaders.clear()
    }

    /**
     * Loads an Ad from the Cache or makes a new request
     */
    fun prepareNextAd(source: AdsSource, force: Boolean) {
        when (source.source) {
            // Sources without a live loader, or of another type, are ignored.
            PREF_ADMOB -> adMobLoaders[source.unitId]?.prepareNextAd(force)
            "facebook" -> fbAdLoaders[source.unitId]?.prepareNextAd(force)
        }
    }

    /**
     * Returns an Object depending on the loader used.
     * Facebook returns a NativeAd
     */
    fun getAd(source: AdsSource, bannerPosition: Int): Any? {
        // Using old ad
        val oldAd = adsListCache[bannerPosition]
        // Keyed by position only, so a cached ad wins whatever source is passed and stays at that
        // position across rebinds.
        if (oldAd != null) {
            Timber.d("Displaying old Ad at $bannerPosition for unitId: ${source.unitId}")
            return oldAd
        }

        when (source.source) {
            PREF_ADMOB -> {
                // AdMob ads come from the loader's getAd(), while the Facebook loader exposes its
                // one cached NativeAd, so that same ad can fill several positions until it is
                // replaced.
                adMobLoaders[source.unitId]?.getAd()?.let {
                    Timber.d("Displaying new AdMob ad at $bannerPosition for unitId: ${source.unitId}")
                    adsListCache[bannerPosition] = it
                    return it
                }
            }
            "facebook" -> {
                fbAdLoaders[source.unitId]?.ad?.let {
                    Timber.d("Displaying new FacebookAd at $bannerPosition for unitId: ${source.unitId}")
                    adsListCache[bannerPosition] = it
                    return it
                }
            }
        }

        // Nothing cached for the position and the loader is missing or has no ad yet.
        return null
    }

    /**
     * The page key holds a JSON list of AdsSource; a missing key, malformed JSON or any other
     * exception yields null.
     */
    fun getAdsSources(page: String): List<AdsSource>? = try {
        configProvider.prefs.getString(page, null)?.let {
            val type = object : TypeToken<List<AdsSource>>() {}.type
            try {
                gson.gson.fromJson<List<AdsSource>>(it, type)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * The setting is a JSON object from category slug to source list, e.g. {"cars": [...]}; the
     * category's own entry is used, else the parent slug's, else null, and an empty string also
     * yields null.
     */
    fun getCategoryAdsSource(categorySlug: String, parentCategorySlug: String?): List<AdsSource>? = try {
        configProvider.prefs.bannerSettingsForCategories?.let { json ->
            if (json.isNotEmpty()) {
                val config = try {
                    gson.gson.fromJson<Map<String, List<AdsSource>>>(json, object : TypeToken<Map<String, List<AdsSource>>>() {}.type)
                } catch (e: JsonParseException) {
                    Timber.e(e)
                    null
                }
                config?.let {
                    it[categorySlug] ?: (if (parentCategorySlug == null) null else it[parentCategorySlug])
                }
            } else {
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    @Deprecated(message = "use getAdsSources")
    private fun getBanners(pageName: String): HashMap<String, BaseAdPool>? {
        try {
            val pools = configProvider.prefs.getJSONArray(pageName)
            if (pools != null) {
                return parsePools(pools)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Deprecated(message = "use getAdsSources")
    private fun parsePools(pools: JSONArray): HashMap<String, BaseAdPool> {
        val map = HashMap<String, BaseAdPool>()
        try {
            for (i in 0 until pools.length()) {
                val poolJson: JSONObject = pools.getJSONObject(i)
                if (!poolJson.isNull("source")) {
                    val type = poolJson.getString("source")
                    // The source prefix picks the pool: "fb" gives FBAdPool, "admob_web"
                    // AdMobWebPool, other "admob" AdMobPool; the web check must precede the plain
                    // one since "admob_web" also starts with "admob". A pool is kept only without
                    // a required flag or with that flag active, fb and admob pools start loading
                    // at once, and a later entry with the same source replaces an earlier one.
                    if (type.startsWith("fb")) {
                        val fbPool: BaseAdPool = FBAdPool(appContext, poolJson)
                        if (!fbPool.hasRequiredFlag() || Flags.isActive(fbPool.requiredflag)) {
                            map[type] = fbPool
                            fbPool.prepareNextAd(false)
                        }
                    } else if (type.startsWith("admob_web")) {
                        val admobWebPool: BaseAdPool = AdMobWebPool(appContext, poolJson)
                        if (!admobWebPool.hasRequiredFlag() || Flags.isActive(admobWebPool.requiredflag)) {
                            map[type] = admobWebPool
                        }
                    } else if (type.startsWith("admob")) {
                        val admobPool: BaseAdPool = AdMobPool(appContext, poolJson)
                        if (!admobPool.hasRequiredFlag() || Flags.isActive(admobPool.requiredflag)) {
                            map[type] = admobPool
                            admobPool.prepareNextAd(false)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return map
    }

    @Deprecated(message = "use getAdsSources")
    override fun defaultPoolForRecommendations(): HashMap<String, BaseAdPool>? {
        // Recommendations and home both read the same "android_ad_home" pref.
        return getBanners("android_ad_home")
    }

    @Deprecated(message = "use getAdsSources")
    override fun defaultPoolForHome(): HashMap<String, BaseAdPool>? {
        return getBanners("android_ad_home")
    }

}
