/*
 * Stores the FCM token and a sent flag in the private "fcm" SharedPreferences and routes every
 * change through them. New tokens, startup checks and logout all end in sendToBackend, and only
 * its callback sets the flag. Storing a token always resets the flag, so a token counts as
 * delivered only after a successful reply for that same token.
 */
package ng.jiji.app.fcm

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import ng.jiji.app.JijiApp
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.interfaces.Status
import timber.log.Timber

/**
 * Keeps the device's FCM token and makes sure the backend has it: a new token is sent together
 * with the one it replaces, and is marked sent once the backend took it.
 */
object UtilGCM {

    private const val PREFS = "fcm"
    private const val KEY_TOKEN = "token"
    private const val KEY_SENT = "sent_to_backend"

    private fun prefs(): SharedPreferences =
        JijiApp.app().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The current FCM token, or null before one was received. */
    @JvmStatic
    fun getRegistrationId(): String? = prefs().getString(KEY_TOKEN, null)

    @JvmStatic
    fun onNewFCMToken(token: String) {
        val prefs = prefs()
        val oldToken = prefs.getString(KEY_TOKEN, null)
        // A token already stored and confirmed is ignored. The same token still unconfirmed falls
        // through and is sent again, with no old token.
        if (token == oldToken && prefs.getBoolean(KEY_SENT, false)) {
            return
        }
        prefs.edit().putString(KEY_TOKEN, token).putBoolean(KEY_SENT, false).apply()
        // oldToken goes along only when it differs. Stored "A" confirmed and new "B" sends (B, A);
        // stored and new both "A" but unconfirmed sends (A, null).
        sendToBackend(token, oldToken?.takeIf { it != token })
    }

    /**
     * Asks FCM for the token when none is stored, and sends a stored one that the backend has not
     * taken yet.
     */
    @JvmStatic
    fun ensureFCMRegisteredAndSentToBackend() {
        val token = getRegistrationId()
        if (token == null) {
            // A failed or null result is dropped; nothing is stored, so the next call asks FCM
            // again.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let { onNewFCMToken(it) }
                }
            }
        } else if (!prefs().getBoolean(KEY_SENT, false)) {
            sendToBackend(token, null)
        }
    }

    /** Forgets the token, e.g. on logout, and has FCM delete it; the new one FCM gives is registered. */
    @JvmStatic
    fun dropRegistrationId() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_SENT).apply()
        // The listener runs whether or not deletion succeeded. With the token removed above, it
        // fetches a token from FCM and registers that one.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { ensureFCMRegisteredAndSentToBackend() }
    }

    private fun sendToBackend(token: String, oldToken: String?) {
        JijiApp.app().api.sendTokenToBackend(token, oldToken, INetworkRequestCallback { response ->
            if (response.status == Status.S_OK && token == getRegistrationId()) {
                prefs().edit().putBoolean(KEY_SENT, true).apply()
            } else {
                Timber.w("push token not saved: %s", response.status)
            }
        })
    }
}
