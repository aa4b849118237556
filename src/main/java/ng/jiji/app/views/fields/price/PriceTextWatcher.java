/*
 * Parses typed text into a whole-number price by dropping every non-digit. It rewrites the text
 * with US digit grouping, and calls the onPriceChanged hook only when the parsed value differs
 * from the last stored one.
 */
package ng.jiji.app.views.fields.price;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class PriceTextWatcher implements TextWatcher {

    private long prevPrice = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * For example, "1,500 NGN" gives 1500. Null, empty, digit-free or overflowing input gives 0,
     * because the parse failure is caught.
     */
    private static long digitsOnly(String source) {
        if (source != null && !source.isEmpty()) {
            try {
                return Long.parseLong(source.replaceAll("[^\\d]", ""));
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public static String formattedPrice(long price) {
        // For example, 1234567 becomes "1,234,567".
        return String.format(Locale.US, "%,d", price);
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {

            String str = s == null ? null : s.toString();
            long price = str != null ? digitsOnly(str) : 0;
            // Zero counts as cleared: the text is left as typed, and the hook fires once when the
            // value drops from a non-zero one.
            if (price == 0) {
                if (prevPrice != 0) {
                    prevPrice = 0;
                    onPriceChanged(price);
                }
                return;
            }

            if (prevPrice != price) {
                prevPrice = price;
                // This replace runs afterTextChanged again, but prevPrice already equals price, so
                // the nested call stops without another hook.
                s.replace(0, s.length(), formattedPrice(price));

                onPriceChanged(prevPrice);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    protected void onPriceChanged(long price) {

    }

    public long getPrice() {
        return prevPrice;
    }

    /**
     * Changes the stored value without calling the hook.
     */
    public void setPrice(long price) {
        prevPrice = price;
    }
}
