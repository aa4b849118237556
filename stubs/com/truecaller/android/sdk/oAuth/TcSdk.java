// Stand-in for the Truecaller SDK (not served by the registry): the Truecaller app is never
// there, so the OAuth flow is not usable and getAuthorizationCode reports a failure to the callback.
package com.truecaller.android.sdk.oAuth;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import java.util.Locale;

public class TcSdk {
    private static final int ERROR_TRUECALLER_NOT_AVAILABLE = 1;

    private static TcSdk instance;

    private final TcSdkOptions options;

    private TcSdk(TcSdkOptions options) {
        this.options = options;
    }

    public static synchronized void init(TcSdkOptions options) {
        instance = new TcSdk(options);
    }

    public static synchronized TcSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TcSdk is not initialized: call TcSdk.init first");
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public boolean isOAuthFlowUsable() {
        return false;
    }

    /**
     * These setters drop their arguments, while the Truecaller SDK keeps the state, scopes, code
     * challenge and locale for the next authorization request.
     */
    public void setOAuthState(String state) {
    }

    public void setOAuthScopes(String[] scopes) {
    }

    public void setCodeChallenge(String codeChallenge) {
    }

    public void setLocale(Locale locale) {
    }

    public void getAuthorizationCode(FragmentActivity activity) {
        options.callback.onFailure(new TcOAuthError(ERROR_TRUECALLER_NOT_AVAILABLE, "Truecaller app is not available"));
    }

    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
