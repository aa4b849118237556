// Stand-in for Google Play services location (not served by the registry): never produced.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
