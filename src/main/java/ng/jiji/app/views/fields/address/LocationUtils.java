/*
 * Runs Geocoder lookups in AsyncTask, so the blocking call happens on a background thread and the
 * listener is called on the main thread from onPostExecute. A forward lookup turns address text
 * into up to 10 Address matches, and a reverse lookup turns coordinates into at most one. Both use
 * the US locale, and both pass null to the listener when the geocoder throws. addressString joins
 * an Address's lines for display in markers.
 */
package ng.jiji.app.views.fields.address;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class LocationUtils {

    /**
     * Zoom level used whenever the map centres on a chosen or device location.
     */
    public static final float MAX_VISIBLE_HOUSES_ZOOM = 17.0f;

    public static void findLocationByAddress(Context applicationContext, String address,
                                             ILocationListener listener) {
        new AsyncTask<String, Void, List<Address>>() {

            @Override
            protected List<Address> doInBackground(String... params) {
                Geocoder geocoder = new Geocoder(applicationContext, Locale.US);
                List<Address> addresses = null;
                try {
                    // An exception leaves addresses null, so the listener receives null rather
                    // than an empty list.
                    addresses = geocoder.getFromLocationName(params[0], 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return addresses;
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                super.onPostExecute(addresses);

                if (listener != null) {
                    // Passes the original query back with the results, so callers can keep the
                    // typed text.
                    listener.onLocationFound(address, addresses);
                }
            }

        }.execute(address);
    }

    public static void findAddressByLocation(Context applicationContext, LatLng location,
                                             IAddressListener listener) {
        new AsyncTask<LatLng, Void, List<Address>>() {

            @Override
            protected List<Address> doInBackground(LatLng... params) {
                Geocoder geocoder = new Geocoder(applicationContext, Locale.US);
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(params[0].latitude, params[0].longitude,
                            1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return addresses;
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                super.onPostExecute(addresses);

                if (listener != null) {
                    // Passes the requested coordinates back, so the caller knows which point the
                    // results belong to.
                    listener.onAddressFound(location, addresses);
                }
            }

        }.execute(location);
    }

    public static String addressString(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                sb.append("\n");
            }

            String line = address.getAddressLine(i);
            if (line != null) {
                sb.append(line);
            }
        }

        return sb.toString();
    }

    /**
     * Receives the original query text together with the matches, or null.
     */
    public interface ILocationListener {
        void onLocationFound(String userInput, List<Address> addresses);
    }

    /**
     * Receives the queried coordinates together with the match, or null.
     */
    public interface IAddressListener {
        void onAddressFound(LatLng location, List<Address> addresses);
    }
}
