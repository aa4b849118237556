/*
 * Activity result contract that builds the Google sign-in intent from the server client id it is
 * given. It returns the result intent untouched, so the caller decides what success, failure and
 * the token mean.
 */
package ng.jiji.app.ui.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Takes the server client id, opens Google sign-in asking for an ID token and the email, and hands
 * the result intent back as it is, to be read with GoogleSignIn.getSignedInAccountFromIntent.
 */
class GoogleSignInContract : ActivityResultContract<String, Intent?>() {

    override fun createIntent(context: Context, input: String): Intent {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(input)
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, gso).signInIntent
    }

    /**
     * The result code is ignored, so a cancelled flow still hands back whatever intent came back,
     * which may be null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? = intent
}
