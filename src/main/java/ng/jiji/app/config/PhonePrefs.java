/*
 * Keeps per-phone confirmation types in the "phone_settings" preferences, keyed as the phone
 * number plus "_confirm", together with one SMS-resend flag.
 */
package ng.jiji.app.config;

import android.content.Context;

@Deprecated
public class PhonePrefs extends BasePrefs {
    public PhonePrefs(Context c) {
        super("phone_settings");
    }

    public String getPhoneAllowedConfirmTypes(final String phone, final String defaultValue) {
        // A null phone returns an empty string rather than the default, and the setter below
        // writes nothing for a null phone.
        if (phone == null) return "";
        return getString(phone + "_confirm", defaultValue);
    }
    public void setPhoneAllowedConfirmTypes(final String phone, final String value) {
        if (phone != null) edit().putString(phone + "_confirm", value).apply();
    }

    public boolean canResendSMS(boolean defaultValue) {
        return getBoolean("can_resend_sms", defaultValue);
    }
    public void setCanResendSMS(boolean can) {
        edit().putBoolean("can_resend_sms", can).apply();
    }
}
