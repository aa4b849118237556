/*
 * Parses typed numbers into a Long or a Double. It compares and prints Number values through their
 * decimal text, so 1500, 1500L and 1500.0 are treated alike.
 */
package ng.jiji.utils.numbers;

import java.math.BigDecimal;

public final class Numbers {

    /**
     * Spaces and thousands commas are ignored; a whole number gives a Long, anything else a
     * Double. Malformed text throws NumberFormatException.
     */
    public static Number parse(String text) {
        String s = text.trim().replace(" ", "").replace(",", "");
        try {
            // Long is tried first, so "1500" stays exact. Only text that isn't a whole number in
            // long range falls back to Double, such as "2.5" or "99999999999999999999".
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return Double.parseDouble(s);
        }
    }

    /**
     * "1,500" and "1 500.70" both give 1500 (decimals are dropped).
     */
    public static long parseLong(String text) {
        return parse(text).longValue();
    }

    public static boolean areSame(Number a, Number b) {
        if (a == null || b == null) {
            return a == b;
        }
        // compareTo matches by value regardless of scale, so 2 and 2.0 count as the same where
        // equals would not.
        return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
    }

    /**
     * Whole values print without a fraction: 1500.0 gives "1500", 2.5 gives "2.5".
     */
    public static String toString(Number value) {
        BigDecimal decimal = new BigDecimal(value.toString()).stripTrailingZeros();
        // A scale of zero or less means no fractional digits. Going through BigInteger prints
        // 1500.0, stripped to 1.5E+3, as plain "1500".
        return decimal.scale() <= 0 ? decimal.toBigInteger().toString() : decimal.toPlainString();
    }
}
