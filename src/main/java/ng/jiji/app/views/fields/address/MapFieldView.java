/*
 * Shows a Google map inside a form field and keeps one draggable marker in step with a picked
 * point and its geocoded address. setupWith must be called first: it attaches a
 * SupportMapFragment, and onMapReady stores the map and wires the tap, drag and info-window
 * handlers. The map field is null until then. Taps, drags and address searches all go through
 * setMarker and the LocationUtils geocoding callbacks. These share the location, locationName and
 * destinationMarker fields and report changes to the OnMapChangedListener. With no stored point,
 * the camera goes to the device position or to the configured default.
 */
package ng.jiji.app.views.fields.address;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.layouts.TouchInterceptableLayout;
import ng.jiji.utils.permissions.PermissionManager;

public class MapFieldView extends SimpleInputView implements OnMapReadyCallback, IAddressFieldView {
    /**
     * Camera fallback used when neither a stored point nor a device fix is available. These values
     * are zero until setDefaultLocation is called.
     */
    private double defaultLat, defaultLon;
    private float defaultZoom;
    private GoogleMap map;
    /**
     * The picked point. onMapReady reads it to decide whether to restore a marker or look for the
     * device position.
     */
    private LatLng location;
    /**
     * Address text used as the marker title when onMapReady restores a stored point.
     */
    private String locationName;
    private OnMapChangedListener onMapChangedListener;
    /**
     * Marker last placed or touched. setMarker clears the map before adding, so this code keeps at
     * most one marker on screen.
     */
    private Marker destinationMarker = null;
    /**
     * Created lazily by getLocationListener, and unregistered in onDetachedFromWindow.
     */
    private LocationListener locationListener;
    /**
     * Client from the latest findMyLocationAnyway call. Each call replaces it, and its callbacks
     * disconnect it.
     */
    private GoogleApiClient mGoogleApiClient;

    public MapFieldView(Context context) {
        super(context);
    }

    public MapFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_input_map;
    }

    @Override
    public void initSubviews(Context ctx) {
        super.initSubviews(ctx);
    }

    @Override
    public void setOnMapChangedListener(OnMapChangedListener onMapChangedListener) {
        this.onMapChangedListener = onMapChangedListener;
    }

    /**
     * The interceptor only exists when a scrolling parent is passed. The map callback is requested
     * before the fragment is committed, and arrives once the fragment has created its map. If the
     * transaction throws, the exception is printed and the map stays null.
     */
    public void setupWith(FragmentManager fragmentManager, ViewGroup scrollingViewToIntercept) {
        if (scrollingViewToIntercept != null) {
            TouchInterceptableLayout touchInterceptor = findViewById(R.id.map_touch_interceptor);
            touchInterceptor.setTouchInterceptor(scrollingViewToIntercept);
        }
        SupportMapFragment mapFragment = new SupportMapFragment();
        mapFragment.getMapAsync(this);
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.map, mapFragment).commit();
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setBuildingsEnabled(true);

        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setAllGesturesEnabled(true);

        // setMyLocationEnabled throws a SecurityException without a location permission, so the
        // call is both guarded and caught.
        try {
            if (PermissionManager.INSTANCE.hasCoarseLocationPermission(getContext())) {
                map.setMyLocationEnabled(true);
            }
        }
        catch (Exception e) { e.printStackTrace(); }

        map.setOnMapClickListener(this::onMapClick);

        map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) { }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // A dragged marker drops its old address title so stale text is not shown. It then
                // reports the new point (longitude first) and starts reverse geocoding to fill in
                // a fresh title.
                location = marker.getPosition();
                marker.setTitle("");
                destinationMarker = marker;
                if (onMapChangedListener != null) {
                    onMapChangedListener.onLocationChanged(location.longitude, location.latitude);
                }
                findAddressByLocation(location);
            }

            @Override
            public void onMarkerDragStart(Marker marker) { }
        });

        map.setOnMyLocationButtonClickListener(this::findMyLocationAnyway);

        // Tapping the info window forwards the marker's address text. Untitled markers are
        // ignored.
        map.setOnInfoWindowClickListener(marker -> {
            String title = marker.getTitle();
            if (title != null && !title.isEmpty()) {
                if (onMapChangedListener != null) onMapChangedListener.onAddressChanged(title);
            }
        });
        // A titled marker reports its address and returns false so the map's default handling
        // (centering and info window) runs. An untitled one consumes the click and starts reverse
        // geocoding to get a title.
        map.setOnMarkerClickListener(marker -> {
            String title = marker.getTitle();
            if (title != null && !title.isEmpty()) {
                if (onMapChangedListener != null) onMapChangedListener.onAddressChanged(title);
                return false;
            }

            destinationMarker = marker;
            findAddressByLocation(marker.getPosition());
            return true;
        });

        // Initial camera choice. A stored point gets a marker at house-level zoom. Otherwise
        // findMyLocationAnyway is tried; it returns true only when moveToMyLocation already moved
        // the camera, and then the rest is skipped. With coarse permission it returns false at
        // once, so the camera first goes to the default and the async fix moves it later.
        float zoom;
        if (location != null) {
            setMarker(location, locationName != null ? locationName : "");
            zoom = LocationUtils.MAX_VISIBLE_HOUSES_ZOOM;
        }
        else {
            if (findMyLocationAnyway() == false) {
                location = new LatLng(defaultLat, defaultLon);
                zoom = defaultZoom;
            }
            else return;
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));

        if (PermissionManager.INSTANCE.hasAnyLocationPermission(getContext())) {
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * Forward geocoding. The callback resets location to null and stores the returned address text
     * before checking results, so a lookup with no results leaves no picked point and no marker
     * change.
     */
    private void findLocationByAddress(String address) {
        LocationUtils.findLocationByAddress(
                getContext().getApplicationContext(), address,
                (locationAddress, addresses) -> {
                    location = null;
                    locationName = locationAddress;
                    if (map != null && addresses != null && !addresses.isEmpty()) {
                        Address resultAddress = null;

                        // prefer results in Kenya, and among several of them one in Nairobi
                        List<Address> kenyaAddresses = new ArrayList<>();
				        for (Address a : addresses) {
				            if ("Kenya".equalsIgnoreCase(a.getCountryName()))
				                kenyaAddresses.add(a);
				        }
				        if (kenyaAddresses.isEmpty()) {
					        resultAddress = addresses.get(0);
					    }
						else if (kenyaAddresses.size() == 1) {
							resultAddress = kenyaAddresses.get(0);
						}
						else {
						    // Example: results Lagos (Nigeria), Mombasa (Kenya) and Nairobi
						    // (Kenya) give two Kenya entries, and Nairobi is chosen. The locality
						    // test is a case-insensitive substring match; without a match the
						    // first Kenya entry wins.
						    for (Address a : kenyaAddresses) {
					            if (a.getLocality() != null && a.getLocality().toLowerCase().contains("nairobi")) {
					                resultAddress = a;
					                break;
					            }
					        }
					        if (resultAddress == null) resultAddress = kenyaAddresses.get(0);
					    }

                        location = new LatLng(resultAddress.getLatitude(), resultAddress.getLongitude());

                        // setMarker clears the map and notifies the listener. Showing the info
                        // window at once displays the found address.
                        destinationMarker = setMarker(location, LocationUtils.addressString(resultAddress));
                        destinationMarker.showInfoWindow();

                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, LocationUtils.MAX_VISIBLE_HOUSES_ZOOM));
                    }
                });
    }

    /**
     * Reverse geocoding. The callback stores the point even when no address comes back, so the
     * listener already has the coordinates. The camera pans without changing zoom.
     */
    private void findAddressByLocation(LatLng location) {
        LocationUtils.findAddressByLocation(
                getContext().getApplicationContext(), location,
                (locationAddress, addresses) -> {
                    this.location = location;
                    if (map != null && addresses != null && !addresses.isEmpty()) {
                        locationName = LocationUtils.addressString(addresses.get(0));
                        // Reuses the tapped or dragged marker when there is one, so the map is not
                        // cleared again. Otherwise a new marker is created.
                        if (destinationMarker != null) {
                            destinationMarker.setTitle(locationName);
                            destinationMarker.showInfoWindow();
                        } else {
                            setMarker(this.location, locationName);
                        }
                        map.moveCamera(CameraUpdateFactory.newLatLng(this.location));
                    }
                });
    }

    @Override
    public void setDefaultLocation(double defaultLat, double defaultLon, float defaultZoom) {
        this.defaultLat = defaultLat;
        this.defaultLon = defaultLon;
        this.defaultZoom = defaultZoom;
    }

    @Nullable
    public LatLng myLocation(boolean active) {
        try {
            String provider;
            LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) return null;

            Criteria criteria = new Criteria();
            String providerName = lm.getBestProvider(criteria, true);

            Location location = providerName == null ? null : lm.getLastKnownLocation(providerName);
            if (location == null) {
                String[] providerNames = {
                        LocationManager.GPS_PROVIDER,
                        LocationManager.NETWORK_PROVIDER,
                        LocationManager.PASSIVE_PROVIDER,
                };
                for (String name : providerNames) {
                    if (name.equals(providerName)) continue;
                    location = lm.getLastKnownLocation(name);
                    if (location != null) {
                        return new LatLng(location.getLatitude(), location.getLongitude());
                    }
                }

                // Network is used when no enabled provider was found.
                if (providerName != null) provider = providerName;
                else provider = LocationManager.NETWORK_PROVIDER;

                if (active == true) {
                    android.location.LocationListener locationListener = new android.location.LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) { }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) { }

                        @Override
                        public void onProviderEnabled(String provider) { }

                        @Override
                        public void onProviderDisabled(String provider) { }
                    };

                    // The no-op listener is removed right after the cached fix is read again, so
                    // nothing stays registered on this path.
                    lm.requestLocationUpdates(provider, 0, 0, locationListener, null);

                    location = lm.getLastKnownLocation(provider);
                    lm.removeUpdates(locationListener);
                    if (location != null) {
                        return new LatLng(location.getLatitude(), location.getLongitude());
                    } else {
                        // These updates stay on until a fix passes the accuracy filter in
                        // getLocationListener, or the view detaches.
                        lm.requestLocationUpdates(provider,
                                0, 0,
                                getLocationListener(),
                                null);
                    }
                }
            } else {
                return new LatLng(location.getLatitude(), location.getLongitude());
            }

        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * One listener is shared by all calls, so the removeUpdates calls here and in
     * onDetachedFromWindow act on the same registration. A fix is accepted when accuracy is
     * unknown or under 50 metres. For example, a 30 m fix stops updates and calls
     * moveToMyLocation(false), which re-reads the cached fix and moves the camera. A 120 m fix is
     * ignored and listening continues.
     */
    private LocationListener getLocationListener() {
        final LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationListener == null) locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    if (location != null && (location.hasAccuracy() == false || location.getAccuracy() < 50)) {
                        lm.removeUpdates(locationListener);
                        moveToMyLocation(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        return locationListener;
    }

    /**
     * The marker appears at once without a title, and reverse geocoding fills it in later.
     */
    private void onMapClick(LatLng latLng) {
        location = latLng;
        destinationMarker = setMarker(location, "");
        findAddressByLocation(location);
    }

    /**
     * Removes everything drawn on the map, reports the point (longitude first) and adds a
     * draggable marker. Callers keep the returned marker as destinationMarker.
     */
    private Marker setMarker(LatLng location, String locationName) {
        map.clear();

        if (onMapChangedListener != null) {
            onMapChangedListener.onLocationChanged(location.longitude, location.latitude);
        }

        return map.addMarker(new MarkerOptions()
                .draggable(true)
                .position(location)
                .title(locationName));
    }

    /**
     * In active mode, when no location permission is held, it requests one and returns false; this
     * needs the view's context to be an Activity. Passive mode, used by the update listener, skips
     * the permission step. Returns true only when the camera was moved.
     */
    public boolean moveToMyLocation(boolean active) {

        if (active && !PermissionManager.INSTANCE.hasAnyLocationPermission(getContext())) {
            PermissionManager.INSTANCE.requestLocationPermission((Activity) getContext(), null);
            return false;
        }

        LatLng location = myLocation(active);
        if (location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, LocationUtils.MAX_VISIBLE_HOUSES_ZOOM));
            return true;
        }
        return false;
    }

    /**
     * Without coarse permission this falls back to moveToMyLocation(true). Otherwise it connects a
     * new Play services client and asks the fused provider for its last location. The camera moves
     * once that result arrives, and a null result falls back to the LocationManager path. In this
     * branch the method always returns false, because the result comes later.
     */
    private boolean findMyLocationAnyway() {
        if (!PermissionManager.INSTANCE.hasCoarseLocationPermission(getContext())) {
            return moveToMyLocation(true);
        }

        GoogleApiClient.ConnectionCallbacks connectionCallback =
                new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        // Permission is checked again because it may have been revoked between
                        // connect and this callback.
                        if (!PermissionManager.INSTANCE.hasCoarseLocationPermission(getContext())) {
                            return;
                        }

                        try {
                            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
                            Task<Location> locationTask = fusedLocationClient.getLastLocation();
                            if (locationTask != null) {
                                locationTask.addOnCompleteListener(task -> {
                                    try {
                                        Location loc = task.getResult();
                                        if (loc != null) {
                                            LatLng currentLocation = new LatLng(loc.getLatitude(), loc.getLongitude());
                                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, LocationUtils.MAX_VISIBLE_HOUSES_ZOOM));
                                        }
                                        else {
                                            moveToMyLocation(true);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The client is disconnected after each fused result, whether
                                    // or not it produced a location.
                                    try {
                                        mGoogleApiClient.disconnect();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        try {
                            mGoogleApiClient.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
        GoogleApiClient.OnConnectionFailedListener unresolvedConnectionFailedListener =
                connectionResult -> {
                    try {
                        mGoogleApiClient.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed connection falls back to the LocationManager path.
                    moveToMyLocation(true);
                };

        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(connectionCallback)
                .addOnConnectionFailedListener(unresolvedConnectionFailedListener)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();

        return false;
    }

    @Override
    public void showLocation(double lat, double lon) {
        // Double.MAX_VALUE in either coordinate means no location, and the call is ignored. The
        // point is stored before the camera move, so if the map is not ready yet the caught
        // exception leaves it for onMapReady to restore with a marker.
        if (lat != Double.MAX_VALUE && lon != Double.MAX_VALUE) {
            location = new LatLng(lat, lon);
            try {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, LocationUtils.MAX_VISIBLE_HOUSES_ZOOM));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    protected void onDetachedFromWindow() {
        // Stops updates the persistent listener may still be receiving once the view leaves the
        // window.
        if (locationListener != null) {
            LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) lm.removeUpdates(locationListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void showPlaceholder(CharSequence ph) { }

    @Override
    public void showAddress(String address) { this.locationName = address; }

    /**
     * Clears only the address text; the picked point and the marker stay.
     */
    @Override
    public void clearValue() { locationName = null; }

    @Override
    public void showLocationByAddress(String address) {
        // The lookup is asynchronous; the marker and camera change in its callback.
        findLocationByAddress(address);
    }

    @Override
    public void showLabel(CharSequence label) {

    }

    @Override
    public void showFieldState(ValueState valueState) {

    }
}
