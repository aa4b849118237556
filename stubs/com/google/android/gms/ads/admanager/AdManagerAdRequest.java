// Stand-in for the Google Mobile Ads SDK of Play services (not served by the registry): an Ad Manager
// ad request.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        /**
         * The URL is dropped, and every built request is empty.
         */
        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
