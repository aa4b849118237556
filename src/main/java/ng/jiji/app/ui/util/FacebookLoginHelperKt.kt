/*
 * Builds a FacebookLoginHelper for a fragment. It picks native login with fallback and registers a
 * callback that turns each outcome into exactly one onLoginResult call. It then registers the
 * launcher, whose result reaches that callback through the shared callback manager.
 */
@file:JvmName("FacebookLoginHelperKt")

package ng.jiji.app.ui.util

import androidx.fragment.app.Fragment
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult

fun Fragment.registerFacebookLoginLauncher(
    onLoginResult: (token: String?, error: Exception?, cancel: Boolean) -> Unit
): FacebookLoginHelper {

    val helper = FacebookLoginHelper()

    helper.loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
    helper.loginManager.registerCallback(
        helper.callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                onLoginResult(null, null, true)
            }

            override fun onError(error: FacebookException) {
                onLoginResult(null, error, false)
            }

            override fun onSuccess(result: LoginResult) {
                val fbToken = result.accessToken.token.trim()
                // A token that is blank after trimming is reported with no token, no error and no
                // cancel flag.
                if (fbToken.isNotEmpty()) {
                    onLoginResult(fbToken, null, false)
                } else {
                    onLoginResult(null, null, false)
                }
            }

        })

    // The lambda is empty because results arrive through the callback manager given to the
    // contract.
    helper.launcher = registerForActivityResult(
        helper.loginManager.createLogInActivityResultContract(helper.callbackManager, null)
    ) {}

    return helper
}
