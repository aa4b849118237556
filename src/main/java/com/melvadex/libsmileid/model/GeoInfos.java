package com.melvadex.libsmileid.model;

/**
 * The device location sent with a job, and whether the app was allowed to read it.
 */
public class GeoInfos {
    private boolean geoPermissionGranted;
    private double latitude;
    private double longitude;
    private double altitude;
    private double accuracy;
    private String lastUpdate = "";

    public boolean isGeoPermissionGranted() {
        return geoPermissionGranted;
    }

    public void setGeoPermissionGranted(boolean geoPermissionGranted) {
        this.geoPermissionGranted = geoPermissionGranted;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
