// Stand-in for the Google Mobile Ads SDK of Play services (not served by the registry): there is no
// advertising id without Play services; asking for it fails with an IOException.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {
    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Always throws here, even on a device with Play services.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available: no advertising id");
    }
}
