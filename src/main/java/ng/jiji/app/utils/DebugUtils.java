/*
 * Applies test settings passed as intent extras. A server host is written to app preferences, the
 * host and a flag switch are written to a private qa_prefs store, and the remaining extras are
 * logged. The class also holds a helper that changes the process-wide HttpsURLConnection defaults.
 */
package ng.jiji.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import ng.jiji.app.JijiApp;

import timber.log.Timber;

public class DebugUtils {

    /**
     * Test settings go to a separate private preferences file named qa_prefs, apart from the two
     * host entries written through appPreferences.
     */
    private static SharedPreferences prefs() {
        return JijiApp.app().getSharedPreferences("qa_prefs", Context.MODE_PRIVATE);
    }

    public static void printKeyHashes(Context context, String packageName) {
    }

    /**
     * Each block has its own try, so a failure reading one extra does not skip the others. The
     * editor is applied once at the end with whatever was put before any failure.
     */
    public static void parseIntentForTesting(Intent intent) {
        final SharedPreferences.Editor editor = prefs().edit();

        try {
            String host = intent.getStringExtra("host");
            if (host != null) {
                // Example: host example.test gives API host api.example.test, while a host ending
                // in jiji.dev is used unchanged for both entries.
                String mainHost = "api." + host;
                if (host.endsWith("jiji.dev")) {
                    mainHost = host;
                }
                // The raw host is stored as the main host and the derived one as the API host.
                JijiApp.app().appPreferences.storeString("remote_main_host", host);
                JijiApp.app().appPreferences.storeString("remote_api_host", mainHost);
                editor.putString("host", host);
                Timber.e("host: %s", host);
            } else {
                Timber.e("host: null");
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        try {
            // Only the presence of the extra matters: any value, even false, stores true, and
            // absence stores false.
            Boolean flagsDisabled = intent.hasExtra("disable_flags");
            Timber.e("flags_disabled: %s", flagsDisabled);
            editor.putBoolean("disable_flags", flagsDisabled);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    // Skips host, flags_enabled and http. disable_flags is not skipped, so it is
                    // logged as well.
                    if (!key.equals("host") &&
                            !key.equals("flags_enabled") &&
                            !key.equals("http")) {
                        try {
                            // A null extra value throws here, and the exception is caught per key,
                            // so the loop goes on to the next key.
                            Timber.e(key + "=" + extras.get(key).toString());
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // apply writes asynchronously, and nothing here waits for the values to reach storage.
        editor.apply();
    }

    public static void logMethodCall(String methodName) {
    }

    public static void allowUntrustedHttpsCertificatesForRequests() {
        try {
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return null;
                        }

                        public void checkServerTrusted(X509Certificate[] certs, String authType) {
                        }

                        public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        }
                    }
            };
            try {
                SSLContext sc = SSLContext.getInstance("SSL");
                sc.init(null, trustAllCerts, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, trustAllCerts, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            }
            HostnameVerifier allHostsValid = new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };
            HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static final Map<String, Long> timeMeasures = new HashMap<>();
    public static void startMeasureTime() {
    }

    public static void endMeasureTime(String eventName) {
    }

    public static void printStackTrace() {
    }
}
