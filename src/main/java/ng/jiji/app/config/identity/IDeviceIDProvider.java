/*
 * Contract for device identifiers, push token, total memory, network reachability and a clearable
 * cache.
 */
package ng.jiji.app.config.identity;

public interface IDeviceIDProvider {

    void clearCache();

    String getDeviceID();

    String getDeviceAndroidId();

    String getDeviceAdvertisingId();

	String getPushToken();

	long totalMemoryOnDevice();

    boolean isNetworkReachable();
}
