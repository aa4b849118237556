package com.lanrenix.smileidui;

import android.content.Context;

/**
 * Unit conversion of the capture screens.
 */
final class Utils {
    private Utils() {
    }

    static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
