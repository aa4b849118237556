/*
 * Mutable holder that pairs an address text with a longitude and a latitude. The no-argument
 * constructor starts both coordinates at Double.MAX_VALUE and the address at null. Callers
 * therefore compare against that value before using the point.
 */
package ng.jiji.utils.location;

/**
 * An address with its point; Double.MAX_VALUE marks an unknown coordinate.
 */
public class AddressLocation {
    private double longitude;
    private double latitude;
    private String address;

    public AddressLocation() {
        this(Double.MAX_VALUE, Double.MAX_VALUE, null);
    }

    /**
     * Longitude is the first argument and latitude the second. Both are doubles, so swapping them
     * still compiles.
     */
    public AddressLocation(double longitude, double latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
