// Stand-in for SmartLocation (not served by the registry): a one-fix location request served by
// the platform LocationManager from the enabled GPS and network providers. Without location
// permission or an enabled provider no fix ever arrives.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    public static class LocationControl {
        private final LocationManager manager;
        private boolean oneFix;
        private LocationListener listener;

        LocationControl(Context context) {
            manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        /**
         * Fixes come straight from the platform GPS and network providers, where the library's
         * default provider goes through Google Play Services' fused location and falls back to
         * these.
         */
        public void start(OnLocationUpdatedListener updatedListener) {
            stop();
            if (manager == null) return;
            listener = location -> {
                if (oneFix) stop();
                updatedListener.onLocationUpdated(location);
            };
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    if (manager.isProviderEnabled(provider)) {
                        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission or no such provider: no fix from it
                }
            }
        }

        public void stop() {
            if (manager != null && listener != null) {
                manager.removeUpdates(listener);
            }
            listener = null;
        }
    }
}
