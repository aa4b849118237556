/*
 * Stores the best score and the music setting in the private "game" SharedPreferences; writes use
 * apply, which updates memory at once and saves to disk asynchronously.
 */
package ng.jiji.app.ui.games.catch_coin

import android.content.Context
import android.content.SharedPreferences

class GamePrefs(appContext: Context) {

    private val prefs: SharedPreferences = appContext.getSharedPreferences("game", Context.MODE_PRIVATE)

    var bestScore: Int
        get() = prefs.getInt("best_score", 0)
        set(value) = prefs.edit().putInt("best_score", value).apply()

    fun getMusicEnabled(defaultValue: Boolean): Boolean = prefs.getBoolean("music_enabled", defaultValue)

    fun setMusicEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("music_enabled", enabled).apply()
    }
}
