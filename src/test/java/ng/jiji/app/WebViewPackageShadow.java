/*
 * Sends WebSettingsCompat.setAlgorithmicDarkeningAllowed straight to the framework's WebSettings
 * method. The setting then reaches the WebView's settings instead of depending on the compat
 * library's feature lookup.
 */
package ng.jiji.app;

import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric as the host has no WebView package, so androidx.webkit finds none of a package's
 * features, while the framework (API 33 on) reports algorithmic darkening: a device's WebView
 * applies it through the framework's WebSettings, as here.
 */
@Implements(value = WebSettingsCompat.class, isInAndroidSdk = false)
public class WebViewPackageShadow {

    @Implementation
    public static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
        settings.setAlgorithmicDarkeningAllowed(allow);
    }
}
