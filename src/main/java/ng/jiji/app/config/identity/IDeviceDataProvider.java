/*
 * Extends the device identifier contract with read-only device and environment data such as
 * network state, screen metrics, OS level, locale and carrier details. DeviceInfoPrefs implements
 * it from Android system services.
 */
package ng.jiji.app.config.identity;

import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ng.jiji.analytics.models.NetworkReachabilityStatus;

public interface IDeviceDataProvider extends IDeviceIDProvider {

    NetworkReachabilityStatus getNetworkReachabilityStatus();

    DisplayMetrics getDisplayMetrics();

    String getModel();

    String getDeviceDescription();


    int getOSVersion();

    Locale getLocale();

    TimeZone getTimeZone();

    List<NetworkInterface> getNetworkInterfaces();

    TelephonyManager getCarrierData();

    Runtime getRuntime();
}
