package ng.jiji.app.pages.auction.booking.prefs

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Persists last inspection booking form values between app runs. Prefs file: `auction_inspection`.
 */
class InspectionBookingPrefs @Inject constructor(
    @ApplicationContext appContext: Context,
) {

    private val prefs: SharedPreferences =
        appContext.getSharedPreferences("auction_inspection", Context.MODE_PRIVATE)

    /** Booking form serialized as JSON. */
    var bookingJson: String?
        get() = prefs.getString(KEY_BOOKING_JSON, null)
        set(value) {
            // Null removes the key instead of storing null, so the getter's default of null
            // applies. apply() updates memory at once and writes to disk later.
            if (value == null) prefs.edit().remove(KEY_BOOKING_JSON).apply()
            else prefs.edit().putString(KEY_BOOKING_JSON, value).apply()
        }

    /** Default inspection region as id to title; null unless a positive id and a title are stored. */
    var defaultInspectionRegion: Pair<Int, String>?
        get() {
            // Ids of zero or below count as unset, so a non-positive id saved through the setter
            // reads back as null.
            val id = prefs.getInt(KEY_REGION_ID, 0).takeIf { it > 0 } ?: return null
            // Both keys must be present. An id stored without a title still yields null.
            val title = prefs.getString(KEY_REGION_TITLE, null) ?: return null
            return id to title
        }
        set(value) {
            if (value == null) {
                prefs.edit().remove(KEY_REGION_ID).remove(KEY_REGION_TITLE).apply()
            } else {
                // Both keys go in one editor, so they are committed together and a reader never
                // sees the id without its title.
                prefs.edit()
                    .putInt(KEY_REGION_ID, value.first)
                    .putString(KEY_REGION_TITLE, value.second)
                    .apply()
            }
        }

    /** Default inspection center as id to its JSON; null unless a positive id and the JSON are stored. */
    var defaultInspectionCenter: Pair<Int, String>?
        get() {
            // Same rule as the region: a non-positive id or missing JSON gives null.
            val id = prefs.getInt(KEY_CENTER_ID, 0).takeIf { it > 0 } ?: return null
            val title = prefs.getString(KEY_CENTER_JSON, null) ?: return null
            return id to title
        }
        set(value) {
            if (value == null) {
                // Both keys are cleared together, so a stale JSON is never left paired with a
                // later id.
                prefs.edit().remove(KEY_CENTER_ID).remove(KEY_CENTER_JSON).apply()
            } else {
                prefs.edit()
                    .putInt(KEY_CENTER_ID, value.first)
                    .putString(KEY_CENTER_JSON, value.second)
                    .apply()
            }
        }

    private companion object {
        const val KEY_BOOKING_JSON = "reservation_form"
        const val KEY_REGION_ID = "region_id"
        const val KEY_REGION_TITLE = "region_title"
        const val KEY_CENTER_ID = "center_id"
        const val KEY_CENTER_JSON = "center_json"
    }
}
