/*
 * Extends the field contract with map calls: the default camera, showing a location by address or
 * coordinates, and setting the address text.
 */
package ng.jiji.app.views.fields.address;

import ng.jiji.app.views.fields.IFieldView;

public interface IAddressFieldView extends IFieldView {

    void setDefaultLocation(double defaultLat, double defaultLon, float defaultZoom);

    void showLocationByAddress(String address);

    void showLocation(double lat, double lon);

    void showAddress(String address);

    void setOnMapChangedListener(OnMapChangedListener listener);

}
