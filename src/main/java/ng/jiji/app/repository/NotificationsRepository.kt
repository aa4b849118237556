/*
 * Keeps local notifications and a change signal in one place. Callers read notifications or mark
 * them viewed through NotificationCenter, wipe the database with a fresh DBHelper, and call
 * emitNotificationsChanged so that collectors of notificationsChangedFlow know to reload.
 */
package ng.jiji.app.repository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import ng.jiji.app.storage.NotificationCenter
import ng.jiji.app.storage.dbs.DBHelper
import ng.jiji.bl_entities.notification.Notification

@Singleton
class NotificationsRepository @Inject constructor(
    private val applicationScope: CoroutineScope
) {
    /**
     * With no replay and no buffer, a signal sent while nobody collects is dropped, and emit waits
     * until active collectors take it.
     */
    private val _notificationsChangedFlow = MutableSharedFlow<Unit>()
    val notificationsChangedFlow: SharedFlow<Unit> = _notificationsChangedFlow

    fun emitNotificationsChanged() {
        // The emit runs on the application scope, so callers need no coroutine and are not blocked
        // by slow collectors.
        applicationScope.launch {
            _notificationsChangedFlow.emit(Unit)
        }
    }

    fun onLocalNotificationViewed(id: Int) {
        // Only the first entry whose dbId matches is updated. An unknown id does nothing.
        NotificationCenter.notifications().firstOrNull { it.dbId == id }?.let {
            // mark as viewed
            it.status = 1
            NotificationCenter.updateNotification(it)
        }
    }

    fun getLocalNotifications(): List<Notification> = NotificationCenter.notifications()

    fun clear() {
        // A helper is created for each call and closed right after clearing.
        DBHelper().apply {
            clear()
            close()
        }
    }
}
