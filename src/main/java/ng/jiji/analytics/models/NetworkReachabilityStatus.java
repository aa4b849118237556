package ng.jiji.analytics.models;

/**
 * Status of connectivity of a device to internet
 */
public enum NetworkReachabilityStatus {
    UNKNOWN,
    NOT_CONNECTED,
    WIFI,
    CELLULAR
}
