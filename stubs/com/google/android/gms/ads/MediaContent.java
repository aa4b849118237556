// Stand-in for the Google Mobile Ads SDK of Play services (not served by the registry): an ad's media.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    float getAspectRatio();
}
