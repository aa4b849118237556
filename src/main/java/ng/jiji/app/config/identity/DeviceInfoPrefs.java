/*
 * Supplies device identifiers and device facts from Android services, caching the identifiers in
 * fields until clearCache resets them. getDeviceID takes the first usable source in a fixed order
 * (IMEI, then ANDROID_ID, then the advertising ID) and prefixes it with "imei_", "osid_" or
 * "adid_". The advertising ID is also kept in the "ids" preferences so a later failed lookup can
 * fall back to it, and the same file records the last seen SDK level. The static helpers for
 * connectivity, MD5, version ranges and the emulator score need no instance.
 */
package ng.jiji.app.config.identity;

import android.app.ActivityManager;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.analytics.models.NetworkReachabilityStatus;
import ng.jiji.app.fcm.UtilGCM;
import ng.jiji.utils.device.NetworkUtils;
import ng.jiji.utils.permissions.PermissionManager;

@Deprecated
@Singleton
public class DeviceInfoPrefs implements IDeviceIDProvider, IDeviceDataProvider {

    private final Context appContext;

    /**
     * Lazily filled caches in which null means not found yet, so a lookup that failed or was
     * rejected is tried again on the next call.
     */
    private String imei;
    private String osid;
    private String advId;
    private String deviceID = null;
    /**
     * Zero means not measured. clearCache does not reset it, so it lasts for the object's
     * lifetime.
     */
    private long totalRam = 0;

    @Inject
    public DeviceInfoPrefs(@ApplicationContext Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void clearCache() {
        // Only the in-memory identifiers are reset; the advertising ID stored in the "ids"
        // preferences and the cached RAM size are kept.
        imei = null;
        osid = null;
        advId = null;
        deviceID = null;
    }

    /**
     * An exception during the lookup, including one from a null manager, reports true, so callers
     * proceed as if online. No active network reports false.
     */
    public static boolean isNetworkAvailable(Context c) {
        try {
            final ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo net = cm.getActiveNetworkInfo();
            return (net != null && net.isConnected());
        } catch (Exception ignored) {}
        return true;
    }

    @Override
    public String getPushToken() {
        return UtilGCM.getRegistrationId();
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the default charset: 32 characters,
     * since each byte is padded to two digits (0x0A becomes "0a"). It returns an empty string only
     * if MD5 is unavailable, and a null input throws.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
                // gives "ff" rather than a sign-extended eight-digit value.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the telephony device ID only below Android M and only with phone-state permission.
     * Empty values, "0" and the text "null" are rejected and leave imei null.
     */
    private String getDeviceIMEI() {
        if (imei == null) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (PermissionManager.INSTANCE.hasReadPhoneStatePermission(appContext)) {
                        String deviceUniqueIdentifier = tm.getDeviceId();

                        if (deviceUniqueIdentifier != null && !deviceUniqueIdentifier.isEmpty()
                        && !deviceUniqueIdentifier.equals("0") && !deviceUniqueIdentifier.equals("null")) {
                                imei = deviceUniqueIdentifier;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return imei;
    }

    @Override
    public String getDeviceAndroidId() {
        if (osid == null) {
            try {
                // Same filtering as the IMEI: empty values, "0" and the text "null" are treated as
                // absent and are not cached.
                String android_id = Settings.Secure.getString(appContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                if (android_id != null && !android_id.isEmpty()
                && !android_id.equals("0") && !android_id.equals("null")) {
                        osid = android_id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return osid;
    }

    @Override
    public String getDeviceAdvertisingId() {
        if (advId == null) {
            try {
                // Any failure of the Play services lookup falls into the empty catch, which leaves
                // advId null so the next call retries.
                AdvertisingIdClient.Info id = AdvertisingIdClient.getAdvertisingIdInfo(appContext);

                String advertising_id = id == null? null : id.getId();
                SharedPreferences preferences = ids(appContext);

                if (advertising_id != null && !advertising_id.isEmpty()) {
                    advId = advertising_id;

                    // The first usable ID is stored once and never overwritten here, so the stored
                    // value stays the earliest one seen even if the live ID changes later.
                    if (!preferences.contains(PREF_ADID)) {
                        preferences.edit().putString(PREF_ADID, advId).apply();
                    }
                } else if (preferences.contains(PREF_ADID)) {
                    advId = preferences.getString(PREF_ADID, null);
                }
            } catch (Exception e) {
            }
        }
        return advId;
    }

    private static final String PREF_ADID = "jiji_adid";
    private static final String PREF_LAST_SDK_VERSION = "last_sdk_version";
    /**
     * Reports whether SDK_INT differs from the level stored last time, and stores the current
     * level. On the very first call the default equals the current level, so it returns false but
     * still records it. For example, stored 28 and now 30 returns true once, then false on later
     * calls.
     */
    public boolean isNewOSVersion() {
        final SharedPreferences ids = ids(appContext);

        int now = Build.VERSION.SDK_INT;
        int lastVersion = ids.getInt(PREF_LAST_SDK_VERSION, now);

        if (now != lastVersion || !ids.contains(PREF_LAST_SDK_VERSION)) {
            ids.edit().putInt(PREF_LAST_SDK_VERSION, now).apply();
        }

        return now != lastVersion;
    }

    @Override
    public String getDeviceID() {
        // A cached ID is returned without any new lookup. The empty-string fallback at the end is
        // not cached, so later calls try all three sources again.
        if (deviceID != null) return deviceID;

        String id = null;
        try {
            String imei = getDeviceIMEI();
            if (imei != null && !imei.isEmpty() && !imei.equals("0") && !imei.equals("null")) {
                // For example, an IMEI "123" becomes "imei_123", and the assignment in the return
                // caches it.
                id = "imei_" + imei;
                return deviceID = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String osid = getDeviceAndroidId();
            // "0" is not rejected here, but getDeviceAndroidId already drops that value before it
            // arrives.
            if (osid != null && !osid.isEmpty() && !osid.equals("null")) {
                id = "osid_" + osid;
                return deviceID = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String adid = getDeviceAdvertisingId();
            if (adid != null && !adid.isEmpty()) {
                id = "adid_" + adid;
                return deviceID = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Packs up to four dot-separated parts into one number weighted by 10^9, 10^6, 10^3 and 1;
     * parts after the fourth are ignored. For example, "4.12.3" gives 4012003000. The bounds must
     * already be in this packed form and are inclusive. A null, empty or unparsable bound is
     * skipped, so the check passes on that side. A non-numeric part of myVersion throws
     * NumberFormatException to the caller.
     */
    public static boolean isAppVersionInRange(String minVersion, String maxVersion, String myVersion) {
        long currentVersion = 0;
        String[] split = myVersion.split("\\.");
        for (int i = 0; i < split.length; i++) {
            long versionItem;
            switch (i) {
                case 0:
                    // The L suffix makes the multiplication long. An int product would overflow
                    // for a first part of 3 or more.
                    versionItem = Integer.parseInt(split[i]) * 1000000000L;
                    break;
                case 1:
                    versionItem = Integer.parseInt(split[i]) * 1000000L;
                    break;
                case 2:
                    versionItem = Integer.parseInt(split[i]) * 1000L;
                    break;
                case 3:
                    versionItem = Integer.parseInt(split[i]);
                    break;
                default:
                    versionItem = 0;
            }
            currentVersion += versionItem;
        }

        try {
            if (minVersion != null && !minVersion.isEmpty() && currentVersion < Long.parseLong(minVersion))
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (maxVersion != null && !maxVersion.isEmpty() && currentVersion > Long.parseLong(maxVersion))
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public long totalMemoryOnDevice() {
        // If the activity service is missing, totalMem stays at its default of 0. That 0 is
        // returned, and because the cache check requires a value above zero, the next call
        // measures again.
        if (totalRam > 0) return totalRam;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) activityManager.getMemoryInfo(mi);
        totalRam = mi.totalMem;
        return totalRam;
    }

    public static SharedPreferences ids(Context c) {
        return c.getSharedPreferences("ids", Context.MODE_PRIVATE);
    }


    /**
     * Counts how many of seven Build property groups match known emulator values, giving a score
     * from 0 to 7. For example, HARDWARE "ranchu" with MODEL "sdk" and nothing else scores 2. The
     * score is cached in a static field where -1 means not computed, so it is fixed for the
     * process. Each check has its own try, so a null Build field skips only that check.
     */
    public static int emulatorRating() {
        if (emulatorRating >= 0) return emulatorRating;
        int rating = 0;

        try {
            if (Build.PRODUCT.equals("sdk")
                    || Build.PRODUCT.equals("google_sdk")
                    || Build.PRODUCT.equals("sdk_x86")
                    || Build.PRODUCT.equals("vbox86p")
                    || Build.PRODUCT.startsWith("sdk_google")) {
                rating++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.MANUFACTURER.equals("unknown")
                    || Build.MANUFACTURER.equals("Genymotion")) {
                rating++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.BRAND.equals("generic") || Build.BRAND.equals("generic_x86")) {
                rating++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.DEVICE.equals("generic") || Build.DEVICE.equals("generic_x86") || Build.DEVICE.equals("vbox86p")) {
                rating++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.MODEL.equals("sdk")
                    || Build.MODEL.equals("google_sdk")
                    || Build.MODEL.equals("Android SDK built for x86")) {
                rating++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.HARDWARE.equals("goldfish")
                    || Build.HARDWARE.equals("vbox86")
                    || Build.HARDWARE.equals("ranchu")) {
                rating++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.FINGERPRINT.contains("generic/sdk/generic")
                    || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
                    || Build.FINGERPRINT.contains("generic/google_sdk/generic")
                    || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")) {
                rating++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return emulatorRating = rating;
    }
    private static int emulatorRating = -1;

    @Override
    public NetworkReachabilityStatus getNetworkReachabilityStatus() {
        try {
            final ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo net = cm.getActiveNetworkInfo();
            if (net != null && net.isConnected()) {
                if (net.getType() == ConnectivityManager.TYPE_WIFI)
                    return NetworkReachabilityStatus.WIFI;
                else if (net.getType() == ConnectivityManager.TYPE_MOBILE)
                    return NetworkReachabilityStatus.CELLULAR;
                else return NetworkReachabilityStatus.UNKNOWN;
            } else {
                return NetworkReachabilityStatus.NOT_CONNECTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return NetworkReachabilityStatus.UNKNOWN;
        }
    }

    @Override
    public boolean isNetworkReachable() {
        // Only WIFI and CELLULAR count, so another connected type or a failed lookup reads as
        // unreachable. This differs from the static isNetworkAvailable, which reports true on
        // failure.
        final NetworkReachabilityStatus status = getNetworkReachabilityStatus();
        return status == NetworkReachabilityStatus.WIFI
                || status == NetworkReachabilityStatus.CELLULAR;
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    @Override
    public String getModel() {
        return Build.MODEL + " (" + Build.MANUFACTURER + " " + Build.PRODUCT + ")";
    }

    @Override
    public String getDeviceDescription() {
        return Build.DEVICE + "(" + Build.BRAND + ") (" + Build.FINGERPRINT + ")";
    }


    @Override
    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public Locale getLocale() {
        return Locale.getDefault();
    }

    @Override
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    @Override
    public List<NetworkInterface> getNetworkInterfaces() {
        // Failures are logged and returned as null, so callers must handle a null list.
        try {
            return NetworkUtils.getNetworkInterfaces();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public TelephonyManager getCarrierData() {
        // Same null-on-failure rule as getNetworkInterfaces.
        try {
            return NetworkUtils.getCarrierManager(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Runtime getRuntime() {
        return Runtime.getRuntime();
    }
}
