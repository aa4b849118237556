/*
 * Wraps the Truecaller OAuth SDK. onStart builds SDK options with the app's button colors and
 * registers the shared tcOAuthCallback. onStop clears the SDK and the listener. startAuthorization
 * sets a fresh state, scopes, code challenge and locale before launching the flow. Results reach
 * tcOAuthCallback, which forwards the authorization code and verifier to the registered Callback
 * only when the returned state matches the requested one. isAvailable and onActivityResult go
 * through withTruecallerSDK, which briefly initializes the SDK if getInstance throws.
 */
package ng.jiji.app.client

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.truecaller.android.sdk.oAuth.CodeVerifierUtil
import com.truecaller.android.sdk.oAuth.TcOAuthCallback
import com.truecaller.android.sdk.oAuth.TcOAuthData
import com.truecaller.android.sdk.oAuth.TcOAuthError
import com.truecaller.android.sdk.oAuth.TcSdk
import com.truecaller.android.sdk.oAuth.TcSdkOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.getColorCompat
import timber.log.Timber

@Singleton
class TruecallerClient @Inject constructor(
    @ApplicationContext private val context: Context
) {
    interface Callback {
        fun onProfile(authorizationCode: String?, oAuthState: String?, codeVerifier: String?)
        fun onError(errorCode: Int, errorMessage: String?)
    }

    /**
     * Set by onStart and cleared by onStop; results arriving while it is null are dropped.
     */
    private var callback: Callback? = null

    var isInitialized: Boolean = false

    /**
     * Holds the state from the latest startAuthorization; onSuccess compares the returned state
     * against it.
     */
    private var requestedOAuthState: String? = ""
    /**
     * Kept so it can be handed to onProfile with the authorization code, because the challenge
     * given to the SDK is derived from it.
     */
    private var codeVerifier: String? = null

    fun onStart(callback: Callback? = null) {
        this.callback = callback

        val tcSdkOptions = TcSdkOptions.Builder(context, tcOAuthCallback)
            .buttonColor(context.getColorCompat(R.color.truecaller))
            .buttonTextColor(context.getColorCompat(R.color.white))
            .loginTextPrefix(1)
            .ctaText(1)
            .buttonShapeOptions(256)
            .footerType(1)
            .build()

        TcSdk.init(tcSdkOptions)
        isInitialized = true
    }

    fun onStop() {
        this.callback = null
        this.isInitialized = false
        TcSdk.clear()
    }

    fun startAuthorization(activity: FragmentActivity) {
        // Generate a random state for secure authorization
        requestedOAuthState = BigInteger(130, SecureRandom()).toString(32)
        // The state is 130 random bits written in base 32, at most 26 characters.
        TcSdk.getInstance().setOAuthState(requestedOAuthState)

        TcSdk.getInstance().setOAuthScopes(authScopes)

        codeVerifier = CodeVerifierUtil.generateRandomCodeVerifier()
        val codeChallenge = CodeVerifierUtil.getCodeChallenge(codeVerifier!!)

        // If no challenge can be derived, the flow stops with error code 0 before the SDK is asked
        // for a code.
        if (codeChallenge != null) {
            TcSdk.getInstance().setCodeChallenge(codeChallenge)
        } else {
            callback?.onError(0, "Couldn't get code challenge")
            return
        }

        TcSdk.getInstance().setLocale(Locale.getDefault())

        TcSdk.getInstance().getAuthorizationCode(activity)
    }

    fun isAvailable(): Boolean = withTruecallerSDK { it.isOAuthFlowUsable }

    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = withTruecallerSDK {
        it.onActivityResultObtained(activity, requestCode, resultCode, data)
    }

    private val tcOAuthCallback: TcOAuthCallback = object : TcOAuthCallback {

        override fun onSuccess(tcOAuthData: TcOAuthData) {
            val requestedState = requestedOAuthState
            val receivedState = tcOAuthData.state

            // A mismatched state is dropped silently: neither onProfile nor onError is called.
            if (requestedState != receivedState) {
                return
            }

            callback?.onProfile(tcOAuthData.authorizationCode, tcOAuthData.state, codeVerifier)
        }

        override fun onFailure(tcOAuthError: TcOAuthError) {
            callback?.onError(tcOAuthError.errorCode, tcOAuthError.errorMessage)
        }

        override fun onVerificationRequired(tcOAuthError: TcOAuthError?) {
            // A null error has nothing to report, so it is ignored.
            if (tcOAuthError == null) return
            callback?.onError(tcOAuthError.errorCode, tcOAuthError.errorMessage)
        }
    }

    /**
     * If block throws, onStart runs with no Callback, block runs again, and onStop then clears the
     * SDK, the callback and isInitialized. This replaces any Callback registered earlier, and an
     * exception on the retry propagates to the caller.
     */
    private fun <T> withTruecallerSDK(block: (TcSdk) -> T): T {
        return try {
            block(TcSdk.getInstance())
        } catch (e: Exception) {
            Timber.e("Truecaller not initialized. Falling back to temp init.")
            onStart()
            return block(TcSdk.getInstance()).apply {
                onStop()
            }
        }
    }

    companion object {
        val authScopes = arrayOf("profile", "phone", "email", "address")
    }
}
