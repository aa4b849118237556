/*
 * Address form field that pairs a text input with a GoogleMap. The map arrives through onMapReady,
 * and after that typed addresses, map taps, marker drags and the device location all move one
 * marker and the camera. Forward geocoding (text to coordinates) and reverse geocoding
 * (coordinates to address) go through LocationUtils. Their callbacks update the shared location
 * and locationName fields and destinationMarker. When no location is known at map-ready time, the
 * view tries the device location. If that lookup does not succeed at once, it falls back to the
 * values given to setDefaultLocation. While a provider is pending, a location listener is
 * registered and removed as the view attaches and detaches.
 */
package ng.jiji.app.views.fields.address;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditTextFocusHandled;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.utils.permissions.PermissionManager;

public class AddressInputView extends SimpleInputView implements OnMapReadyCallback,
        IAddressFieldView {

    private MaterialEditTextFocusHandled text;

    private GoogleMap map;
    /**
     * Last chosen coordinates, set by taps, drags, geocoding and showLocation; onMapReady places
     * its initial marker here when it is non-null.
     */
    private LatLng location;
    /**
     * Address text for location, used as the marker title; forward lookups store the raw typed
     * input here.
     */
    private String locationName;
    /**
     * Marker whose title reverse-geocoding results update; setMarker clears the map, so this is
     * replaced whenever a new marker is placed.
     */
    private Marker destinationMarker = null;
    /**
     * Kept in a field so its own connection callbacks can disconnect it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Created lazily by getLocationListener and reused, so the same instance can later be passed
     * to removeUpdates.
     */
    private LocationListener locationListener;
    /**
     * Provider still waiting for a fix; when it is non-null, the listener is re-registered on
     * attach and removed on detach.
     */
    private String pendingProvider;
    /**
     * Fallback camera target and zoom, used by onMapReady when no location is set and the device
     * location is not found at once.
     */
    private double defaultLat;
    private double defaultLon;
    private float defaultZoom;

    public AddressInputView(Context context) {
        super(context);
    }

    public AddressInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    protected int layoutRes() {
        return R.layout.view_input_address;
    }

    @Override
    public void showPlaceholder(CharSequence placeholder) {
        // text is assigned in initSubviews, which runs before parseAttrs can call this.
        text.setPlaceholderText(placeholder);
    }

    @Override
    public void showLabel(CharSequence labelText) {
        text.setFloatingLabelText(labelText);
    }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);
        text = findViewById(R.id.text);
        // Copies a disabled state set before inflation, because setEnabled skips text while it is
        // still null.
        if (!isEnabled()) text.setEnabled(false);
        // Done or Search starts forward geocoding of the typed text; both branches return false,
        // so the action still gets its default handling.
        text.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    findLocationByAddress(v.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            return false;
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Methods such as setMarker and moveToMyLocation use map directly, so they need this to
        // have run first.
        map = googleMap;
        map.setBuildingsEnabled(true);

        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setAllGesturesEnabled(true);

        // Get location of ME
        try {
            // The my-location layer is turned on only with coarse permission; the catch covers the
            // SecurityException that setMyLocationEnabled may throw.
            if (PermissionManager.INSTANCE.hasCoarseLocationPermission(getContext()))
                map.setMyLocationEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A tap replaces all markers with an untitled one at the tapped point, then reverse
        // geocoding fills in its title.
        map.setOnMapClickListener(latLng -> {
            location = latLng;
            destinationMarker = setMarker(location, "");
            findAddressByLocation(location);
        });

        map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // The dragged marker's title is blanked until the reverse lookup for its new
                // position supplies the address.
                location = marker.getPosition();
                marker.setTitle("");
                destinationMarker = marker;

                findAddressByLocation(location);
            }
        });

        map.setOnMyLocationButtonClickListener(() -> {
            // Returning false keeps the map's default my-location button behaviour.
            return false;
        });

        // Copies the tapped marker's title into the text field, skipping empty titles.
        map.setOnInfoWindowClickListener(marker -> {
            String addr = marker.getTitle();
            if (addr != null && !addr.isEmpty()) {
                text.setText(addr);
            }
        });

        // A click on an untitled marker is consumed and starts a reverse lookup for it; a titled
        // marker returns false, so the default info-window handling runs.
        map.setOnMarkerClickListener(marker -> {
            String title = marker.getTitle();
            if (title == null || title.isEmpty()) {
                destinationMarker = marker;
                findAddressByLocation(marker.getPosition());
                return true;
            } else {
                return false;
            }
        });

        // A preset location gets a marker and zoom 17. Otherwise the device-location lookup is
        // tried first, and when it reports success this method returns without moving the camera a
        // second time.
        float zoom;
        if (location != null) {
            setMarker(location, locationName == null ? "" : locationName);
            zoom = LocationUtils.MAX_VISIBLE_HOUSES_ZOOM;
        } else {
            if (findMyLocationAnyway()) {
                return;
            }
            location = new LatLng(defaultLat, defaultLon);
            zoom = defaultZoom;

        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
    }

    /**
     * The callback first resets location and stores the raw input as locationName, so a lookup
     * with no match leaves location null but keeps the typed text.
     */
    private void findLocationByAddress(String address) {
        LocationUtils.findLocationByAddress(getContext().getApplicationContext(), address,
                (addressString, addresses) -> {
                    location = null;
                    locationName = addressString;

                    // Only the first of up to 10 matches is used; its marker is titled with the
                    // joined address lines and the camera zooms to 17.
                    if (map != null && addresses != null && !addresses.isEmpty()) {
                        Address firstAddress = addresses.get(0);
                        location = new LatLng(firstAddress.getLatitude(), firstAddress.getLongitude());

                        destinationMarker = setMarker(location,
                                LocationUtils.addressString(firstAddress));
                        destinationMarker.showInfoWindow();
                        map.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(location, LocationUtils.MAX_VISIBLE_HOUSES_ZOOM));
                    }
                });
    }

    /**
     * The callback stores the coordinates even when no address comes back; locationName and the
     * marker title change only when a result arrives.
     */
    private void findAddressByLocation(final LatLng location) {
        LocationUtils.findAddressByLocation(getContext().getApplicationContext(), location,
                (currentLocation, addresses) -> {
                    this.location = location;
                    if (map != null && addresses != null && !addresses.isEmpty()) {
                        locationName = LocationUtils.addressString(addresses.get(0));
                        // Reuses destinationMarker when it is set, so a tapped or dragged marker
                        // keeps its place; otherwise the map is cleared and a new marker is added.
                        if (destinationMarker != null) {
                            destinationMarker.setTitle(locationName);
                            destinationMarker.showInfoWindow();
                        } else {
                            setMarker(this.location, locationName);
                        }
                        // Pans to the point without changing the zoom.
                        map.moveCamera(CameraUpdateFactory.newLatLng(this.location));
                    }
                });
    }

    /**
     * Only takes effect if called before onMapReady, which is where these values are read.
     */
    @Override
    public void setDefaultLocation(double defaultLat, double defaultLon, float defaultZoom) {
        this.defaultLat = defaultLat;
        this.defaultLon = defaultLon;
        this.defaultZoom = defaultZoom;
    }

    @Override
    public void showLocationByAddress(String address) {
        findLocationByAddress(address);
    }

    /**
     * Returns the last known fix from the best enabled provider, then from the GPS, network and
     * passive providers in that order, skipping the one already tried. With moveToMe and still no
     * fix, it records pendingProvider and keeps the shared listener registered, so a later fix can
     * move the camera. Permission errors and other failures are caught and give null.
     */
    public LatLng myLocation(boolean moveToMe) {
        try {
            LocationManager locationManager = (LocationManager) getContext()
                    .getSystemService(Context.LOCATION_SERVICE);

            // Creating a criteria object to retrieve provider
            Criteria criteria = new Criteria();

            // Getting the name of the best provider
            String provider = locationManager.getBestProvider(criteria, true);

            // Getting Current Location From GPS
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                        LocationManager.PASSIVE_PROVIDER};
                for (String prov : providers) {
                    if (!prov.equals(provider)) {
                        location = locationManager.getLastKnownLocation(prov);
                        if (location != null)
                            return new LatLng(location.getLatitude(), location.getLongitude());
                    }
                }

                if (moveToMe) {
                    LocationListener listener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {

                        }

                        @Override
                        public void onStatusChanged(String s, int i, Bundle bundle) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String s) {

                        }
                    };
                    locationManager.requestLocationUpdates(provider, 0, 0f, listener, null);
                    location = locationManager.getLastKnownLocation(provider);
                    locationManager.removeUpdates(listener);
                    if (location != null) {
                        return new LatLng(location.getLatitude(), location.getLongitude());
                    } else {
                        // Setting pendingProvider makes onAttachedToWindow re-register this
                        // listener and onDetachedFromWindow remove it.
                        pendingProvider = provider;
                        locationManager.requestLocationUpdates(provider, 0, 0f,
                                getLocationListener(), null);
                    }
                }
                return null;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private LocationListener getLocationListener() {
        if (locationListener == null) {
            locationListener = (new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    try {
                        // Ignores null fixes and fixes whose reported accuracy is 50 m or worse;
                        // fixes with no accuracy pass. For example, 30 m passes and 50 m is
                        // dropped.
                        if (location == null || (location.hasAccuracy() && location.getAccuracy() >= 50f)) return;
                        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                        // Unregisters after the first usable fix and clears pendingProvider, so
                        // later attach and detach calls stop re-registering.
                        locationManager.removeUpdates(locationListener);
                        pendingProvider = null;
                        // Reads the last known location again through moveToMyLocation instead of
                        // using this fix, and passes false so no new updates are requested.
                        moveToMyLocation(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                }

                @Override
                public void onProviderEnabled(String s) {
                }

                @Override
                public void onProviderDisabled(String s) {
                }
            });
        }
        return locationListener;
    }

    private Marker setMarker(LatLng location, String text) {
        // Clears every marker and overlay before adding one draggable marker, so this view shows
        // at most one marker at a time.
        map.clear();
        return map.addMarker(new MarkerOptions()
                .draggable(true)
                .position(location)
                .title(text));
    }

    /**
     * @return true - success, false - failure
     */
    public boolean moveToMyLocation(boolean moveAnyway) {
        // With moveAnyway true, myLocation may start waiting for updates when there is no cached
        // fix; this still returns false, even though the camera may move later.
        LatLng location = myLocation(moveAnyway);
        if (location != null) {
            try {
                map.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, LocationUtils.MAX_VISIBLE_HOUSES_ZOOM));
            return true;
        }

        return false;
    }

    private boolean findMyLocationAnyway() {
        // Without coarse permission, this goes straight to the LocationManager path, whose result
        // is returned.
        if (!PermissionManager.INSTANCE.hasCoarseLocationPermission(getContext())) {
            return moveToMyLocation(true);
        }
        // With permission, this asks the fused provider for its last location asynchronously and
        // returns false at once. onMapReady therefore still moves to the defaults, and this lookup
        // may move the camera again later.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        // Permission is checked again because it may have changed between connect
                        // and connection.
                        if (!PermissionManager.INSTANCE.hasCoarseLocationPermission(getContext())) {
                            return;
                        }
                        try {
                            FusedLocationProviderClient providerClient = LocationServices
                                    .getFusedLocationProviderClient(getContext());
                            Task<Location> task = providerClient.getLastLocation();
                            if (task != null) {
                                task.addOnCompleteListener((OnCompleteListener<Location>) completedTask -> {
                                    try {
                                        Location loc = completedTask.getResult();
                                        if (loc != null) {
                                            LatLng location = new LatLng(loc.getLatitude(), loc.getLongitude());
                                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, LocationUtils.MAX_VISIBLE_HOUSES_ZOOM));
                                        } else {
                                            // When the fused provider has no cached location, this
                                            // falls back to the LocationManager path, which may
                                            // register for updates.
                                            moveToMyLocation(true);
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    try {
                                        // Disconnects after the single lookup, whether or not it
                                        // succeeded.
                                        mGoogleApiClient.disconnect();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        try {
                            mGoogleApiClient.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .addOnConnectionFailedListener(connectionResult -> {
                    try {
                        mGoogleApiClient.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When the connection fails, this disconnects and then falls back to the
                    // LocationManager path.
                    moveToMyLocation(true);
                })
                .addApi(LocationServices.API).build();
        mGoogleApiClient.connect();

        return false;
    }

    @Override
    public void setOnMapChangedListener(OnMapChangedListener listener) {
    }

    @Override
    public void showLocation(double lat, double lon) {
        // Double.MAX_VALUE in either coordinate means no location, and the call is ignored. Before
        // onMapReady, the camera move throws and is caught, but location is still stored, so
        // onMapReady uses it.
        if (lat != Double.MAX_VALUE && lon != Double.MAX_VALUE) {
            location = new LatLng(lat, lon);
            try {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, LocationUtils
                        .MAX_VISIBLE_HOUSES_ZOOM));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAddress(String address) {
        // The stored name becomes the initial marker title if onMapReady runs afterwards.
        locationName = address;
        text.setText(address);
    }

    @Override
    public void clearValue() {
        // Clears only the text and the name; the coordinates and any map marker stay.
        text.setText(null);
        locationName = null;
    }

    @Override
    public void showFieldState(ValueState valueState) {
        // Nothing to do
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // text is null until initSubviews has assigned it, hence the guard.
        if (text != null) text.setEnabled(enabled);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes waiting for a fix that was still pending when the view was detached.
        if (pendingProvider != null) {
            try {
                LocationManager locationManager = (LocationManager) getContext()
                        .getSystemService(Context.LOCATION_SERVICE);
                locationManager.requestLocationUpdates(pendingProvider, 0, 0f,
                        getLocationListener(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener only while a provider is pending and keeps pendingProvider, so the
        // next attach re-registers it.
        if (pendingProvider != null && locationListener != null) {
            try {
                LocationManager locationManager = (LocationManager) getContext()
                        .getSystemService(Context.LOCATION_SERVICE);
                locationManager.removeUpdates(locationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDetachedFromWindow();
    }
}
