/*
 * Decides when to ask the user for an app rating, using a countdown of weighted events and a
 * cooldown in days, both kept in AppPreferences. isAppReadyForRating spends the countdown. The
 * on*Rate methods reset it to six and start a cooldown of 60 days after a rating, or 10 days after
 * a skip.
 */
package ng.jiji.app.managers

import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.app.config.AppPreferences

@Singleton
class RateAppManager @Inject constructor(
    private val preferences: AppPreferences
) {

    /**
     * The cooldown applies only when the stored day count is non-zero, and during it the countdown
     * is not touched. After that, the weight is taken from the stored countdown. With weight 2,
     * the countdown goes 6→4, then 4→2, then 2→0, and the last step stores -1 and returns true.
     * Since -1 counts as 0, every later call keeps returning true until one of the reset methods
     * runs.
     */
    fun isAppReadyForRating(weight: Int): Boolean {
        val dayCountLaunchesUntilRate = preferences.restoreInteger("day_count_launches_until_rate", 0)
        val lastRateActionTime = preferences.restoreLong("last_rate_action_time", 0)
        val dayExpiredAfterAction = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().timeInMillis - lastRateActionTime)
        if (dayCountLaunchesUntilRate != 0 && dayExpiredAfterAction < dayCountLaunchesUntilRate) return false

        val appLaunchesUntilRate = preferences.restoreInteger("app_launches_until_rate", RATE_VALUE).let { if (it < 0) 0 else it - weight }
        preferences.storeInteger("app_launches_until_rate", if (appLaunchesUntilRate > 0) appLaunchesUntilRate else -1)
        return appLaunchesUntilRate <= 0
    }

    fun onGoodRate() {
        preferences.storeInteger("app_launches_until_rate", RATE_VALUE)
        preferences.storeInteger("day_count_launches_until_rate", 60)
        preferences.storeLong("last_rate_action_time", System.currentTimeMillis())
    }

    fun onBadRate() {
        preferences.storeInteger("app_launches_until_rate", RATE_VALUE)
        preferences.storeInteger("day_count_launches_until_rate", 60)
        preferences.storeLong("last_rate_action_time", System.currentTimeMillis())
    }

    fun onRateSkip() {
        preferences.storeInteger("app_launches_until_rate", RATE_VALUE)
        preferences.storeInteger("day_count_launches_until_rate", 10)
        preferences.storeLong("last_rate_action_time", System.currentTimeMillis())
    }

    companion object {
        const val POST_ADD_RATE_WEIGHT = 2
        const val FEEDBACK_RATE_WEIGHT = 2
        const val MESSAGE_RATE_WEIGHT = 1

        private const val RATE_VALUE = 6

        /**
         * Ratings of 4 and above count as good.
         */
        fun isGoodRate(rate: Int): Boolean {
            return rate >= 4
        }
    }
}
