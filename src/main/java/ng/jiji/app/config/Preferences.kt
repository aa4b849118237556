/*
 * Wraps one private SharedPreferences file with typed store, restore, contains, remove and clear
 * calls, and is shared by subclasses that pass their own file name. Every write opens its own
 * editor and calls apply. Later reads see the change at once, while the write to disk happens
 * asynchronously.
 */
package ng.jiji.app.config

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

open class Preferences
@Inject constructor(
    appContext: Context, prefName: String,
    private val sharedPreferences: SharedPreferences = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
) {

    fun storeString(key: String, value: String?) {
        sharedPreferences.edit()
            .putString(key, value)
            .apply()
    }

    fun storeBoolean(key: String, value: Boolean) {
        sharedPreferences.edit()
            .putBoolean(key, value)
            .apply()
    }

    // A null value removes the key instead of storing anything, so a later restoreInteger returns
    // its default.
    fun storeInteger(key: String, value: Int?) {
        val editor = sharedPreferences.edit()
        if (value == null) {
            editor.remove(key)
        } else {
            editor.putInt(key, value)
        }
        editor.apply()
    }

    fun storeLong(key: String, value: Long) {
        sharedPreferences.edit()
            .putLong(key, value)
            .apply()
    }

    fun restoreString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    // The elvis operator turns the nullable result into a non-null String, and the default is
    // returned when the key is missing.
    fun restoreString(key: String, defaultValue: String): String {
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    // Returns -1 unless the caller passes another default. A key stored with a different type
    // makes SharedPreferences throw ClassCastException.
    fun restoreInteger(key: String, defaultValue: Int = -1): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun restoreLong(key: String): Long {
        return restoreLong(key, 0L)
    }

    fun restoreLong(key: String, defaultValue: Long = 0L): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    fun restoreBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}
