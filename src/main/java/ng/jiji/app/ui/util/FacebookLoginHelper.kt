/*
 * Wraps a Facebook callback manager, the shared login manager and a login launcher. Launch logs
 * out first and then asks for public profile and email, and clear detaches the callback.
 */
package ng.jiji.app.ui.util

import androidx.activity.result.ActivityResultLauncher
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

class FacebookLoginHelper {

    companion object {
        const val FB_SCOPE_EMAIL = "email"
        const val FB_SCOPE_PUBLIC_PROFILE = "public_profile"
    }

    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    val loginManager: LoginManager = LoginManager.getInstance()
    /**
     * Throws if read before it is assigned, so launch needs it set first.
     */
    lateinit var launcher: ActivityResultLauncher<Collection<String>>

    fun clear() {
        loginManager.unregisterCallback(callbackManager)
    }

    fun launch() {
        loginManager.logOut() // clear previous user
        launcher.launch(listOf(FB_SCOPE_PUBLIC_PROFILE, FB_SCOPE_EMAIL))
    }
}
