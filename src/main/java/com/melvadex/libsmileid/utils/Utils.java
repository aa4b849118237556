package com.melvadex.libsmileid.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

/**
 * Screen size, unit and colour helpers of the capture views.
 */
public final class Utils {
    private Utils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** "#AARRGGBB" of a colour int. */
    public static String colorToHexString(int color) {
        return String.format("#%08X", color);
    }

    /** Parses "#RRGGBB" or "#AARRGGBB"; an unparsable string gives black. */
    public static int getColorFromHexString(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.BLACK;
        }
    }
}
