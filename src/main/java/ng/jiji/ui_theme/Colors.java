/*
 * Holds opaque ARGB colour constants and converts a colour int to six-digit hex.
 */
package ng.jiji.ui_theme;

public class Colors {

    public static final int BG_MAKE_MONEY = 0xFFFFC46B;

    public static final int TEXT = 0xFF303A4B;
    public static final int TEXT_SECONDARY = 0xFF99B2BF;

    public static final int BG_SECONDARY = 0xFFEEF2F4;


    // vas
    public static final int SPONSORED_AD_BG = 0xFFF7FFF3;

    /**
     * Integer.toHexString drops leading zeros, so short results are left-padded and longer ones
     * keep their last six digits: 0xFF303A4B gives "303a4b", 0xFF gives "0000ff".
     */
    public static String toHexRGB(int color) {
        final String hex = java.lang.Integer.toHexString(color);
        final String zero6 = "000000";
        int need = 6-hex.length();
        if (need<0) {
            return hex.substring(-need);
        } else if (need==0) {
            return hex;
        } else {
            return zero6.substring(0,need)+hex;
        }
    }
}
