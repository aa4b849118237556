/*
 * Receives Firebase Cloud Messaging callbacks for the app. It keeps Adjust supplied with the
 * current push token and forwards each incoming message payload to the injected PushManager.
 * Adjust's own uninstall-detection pushes are filtered out before forwarding.
 */
package ng.jiji.app.fcm

import com.adjust.sdk.Adjust
import com.adjust.sdk.Util
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.analytics.events.UserEvents
import ng.jiji.app.managers.PushManager
import ng.jiji.app.provider.GsonProvider

@AndroidEntryPoint(FirebaseMessagingService::class)
class JijiFirebaseMessagingService : Hilt_JijiFirebaseMessagingService() {

    @Inject
    lateinit var gsonProvider: GsonProvider

    @Inject
    lateinit var pushManager: PushManager

    override fun onCreate() {
        super.onCreate()
        // Fetching the token is asynchronous, and this hands the current token to Adjust each time
        // the service is created. A failed task or a null result is ignored.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                Adjust.setPushToken(task.result, applicationContext)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Runs when FCM issues a new token. The token goes to UtilGCM, a registration event is
        // logged, and Adjust receives the same token.
        UtilGCM.onNewFCMToken(token)
        UserEvents.trackEvent("reg_fcm_token")
        Adjust.setPushToken(token, applicationContext)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // skip Adjust uninstall-detection pushes
        if (Util.isAdjustUninstallDetectionPayload(remoteMessage.data)) {
            return
        }
        // A message without a sender id is passed on as an empty string, not null.
        val from = remoteMessage.from ?: ""
        val data = remoteMessage.data
        pushManager.onNewMessage(from, data)
    }
}
