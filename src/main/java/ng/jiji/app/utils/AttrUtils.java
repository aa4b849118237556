/*
 * Formats a price as the configured currency symbol followed by the number with US-style grouping,
 * so 1500000 becomes the symbol followed by 1,500,000.
 */
package ng.jiji.app.utils;

import java.util.Locale;

import ng.jiji.app.JijiApp;

public class AttrUtils {

    public static String formatCurrencyPrice(long price) {
        final String symbol = JijiApp.app().configProvider.getPrefs().getCurrencySymbol();
        return String.format(Locale.US, "%s%,d", symbol, price);
    }

}
