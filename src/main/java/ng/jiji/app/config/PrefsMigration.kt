/*
 * Runs a versioned, one-time migration of preference keys and keeps the applied version in the
 * prefs_versions file under version_value. The companion entry point builds a throwaway instance,
 * and migrateIfNeed compares the stored version with CURRENT_PREFS_VERSION. When the two differ,
 * it copies rating keys from the default shared preferences into AppPreferences and records the
 * new version.
 */
package ng.jiji.app.config

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import ng.jiji.app.JijiApp

class PrefsMigration private constructor() {
    /**
     * Step 1. Migrating from app DefaultPrefs to AppPreferences
     */
    fun migrateIfNeed(app: JijiApp) {
        if (getPreviousVersion(app) != CURRENT_PREFS_VERSION) {
            migrate(app, getPreviousVersion(app))
        }
    }

    private fun migrate(app: JijiApp, oldVersion: Int) {
        // Only version 0, which is also the value read when nothing was stored, copies keys; any
        // other mismatched value is simply overwritten with 1. Example: the first launch reads 0,
        // copies the keys and saves 1, and later launches skip the migration.
        if (oldVersion == 0) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(app)

            migrateFromDefaultToAppPrefs(preferences, app.appPreferences)
        }
        saveNewPrefVersion(app, CURRENT_PREFS_VERSION)
    }

    private fun migrateFromDefaultToAppPrefs(from: SharedPreferences, to: AppPreferences) {
        // Each key is copied and then removed from the source, so absent keys are skipped and the
        // -1 and false defaults are never used.
        if (from.contains(AppPreferences.COUNTER_UNTIL_RATE)) {
            to.storeInteger(AppPreferences.COUNTER_UNTIL_RATE, from.getInt(AppPreferences.COUNTER_UNTIL_RATE, -1))
            from.edit().remove(AppPreferences.COUNTER_UNTIL_RATE).apply()
        }
        if (from.contains(AppPreferences.TRACKED_RATING)) {
            to.storeBoolean(AppPreferences.TRACKED_RATING, from.getBoolean(AppPreferences.TRACKED_RATING, false))
            from.edit().remove(AppPreferences.TRACKED_RATING).apply()
        }
    }

    private fun getPreviousVersion(context: Context): Int {
        val prefsVersionsPrefs = context.getSharedPreferences(PREFS_VERSIONS, Context.MODE_PRIVATE)
        return prefsVersionsPrefs.getInt("version_value", 0)
    }

    private fun saveNewPrefVersion(context: Context, prefsVersion: Int) {
        val prefsVersionsPrefs = context.getSharedPreferences(PREFS_VERSIONS, Context.MODE_PRIVATE)
        prefsVersionsPrefs.edit().putInt("version_value", prefsVersion).apply()
    }

    companion object {
        private const val CURRENT_PREFS_VERSION = 1

        private const val PREFS_VERSIONS = "prefs_versions"

        fun migrateIfNeed(app: JijiApp) {
            PrefsMigration().migrateIfNeed(app)
        }
    }
}
