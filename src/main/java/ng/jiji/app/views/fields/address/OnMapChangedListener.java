/*
 * Receives the point picked on the map, longitude first, and its address text.
 */
package ng.jiji.app.views.fields.address;

public interface OnMapChangedListener {
    void onLocationChanged(double lon, double lat);
    void onAddressChanged(String address);
}
