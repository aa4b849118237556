/*
 * Picks a rank (none, thousands, millions or billions) from a number's magnitude. It prints the
 * number divided by that rank's divisor, rounded to one decimal, followed by the rank's letter.
 * withValue chooses the rank and format applies it. formatRange joins two such texts and ranks
 * each bound on its own, so "950 - 2M" is possible.
 */
package ng.jiji.utils.numbers;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short numbers with a rank letter: 950 stays "950", 1500 gives "1.5K", 2000000 gives "2M".
 */
public final class NumberRankFormat {

    private static final NumberRankFormat NONE = new NumberRankFormat(1L, "");
    private static final NumberRankFormat THOUSANDS = new NumberRankFormat(1_000L, "K");
    private static final NumberRankFormat MILLIONS = new NumberRankFormat(1_000_000L, "M");
    private static final NumberRankFormat BILLIONS = new NumberRankFormat(1_000_000_000L, "B");

    private final long divisor;
    private final String suffix;

    private NumberRankFormat(long divisor, String suffix) {
        this.divisor = divisor;
        this.suffix = suffix;
    }

    /**
     * The rank that suits the value's size.
     */
    public static NumberRankFormat withValue(Number value) {
        // Magnitude alone decides, so negatives rank like positives: -1500 is THOUSANDS and prints
        // "-1.5K".
        double abs = Math.abs(value.doubleValue());
        if (abs >= BILLIONS.divisor) return BILLIONS;
        if (abs >= MILLIONS.divisor) return MILLIONS;
        if (abs >= THOUSANDS.divisor) return THOUSANDS;
        return NONE;
    }

    /**
     * The value in this rank with at most one decimal.
     */
    public String format(Number value) {
        // Building from toString keeps a Double's decimal text, and HALF_UP turns 1250 into
        // "1.3K". toPlainString is needed because stripTrailingZeros makes 1000.0 into 1E+3. The
        // rank is chosen before rounding, so 999950 stays in THOUSANDS and prints "1000K". A NaN
        // or infinite Double has no decimal text, and the constructor throws
        // NumberFormatException.
        BigDecimal scaled = new BigDecimal(value.toString())
                .divide(BigDecimal.valueOf(divisor), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        return scaled.toPlainString() + suffix;
    }

    /**
     * "1.5K - 2M" for two bounds, "1.5K+" for a lower bound alone, "0 - 2M" for an upper bound
     * alone, null for none.
     */
    public static String formatRange(Number from, Number to) {
        if (from == null && to == null) {
            return null;
        }
        if (to == null) {
            return withValue(from).format(from) + "+";
        }
        String toText = withValue(to).format(to);
        // Only the upper bound is given here, and the lower end is written as a bare 0 with no
        // rank letter.
        String fromText = from == null ? "0" : withValue(from).format(from);
        return fromText + " - " + toText;
    }
}
