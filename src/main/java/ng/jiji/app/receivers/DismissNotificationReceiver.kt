/*
 * Sends the same PUSH_DISMISS event for each broadcast it gets, whatever the intent carries.
 */
package ng.jiji.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ng.jiji.app.analytics.events.UserEvents

/**
 * Told by the system when the user swipes a push notification away; counts it as dismissed.
 */
class DismissNotificationReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		UserEvents.trackEvent(UserEvents.Event.PUSH_DISMISS)
	}
}
