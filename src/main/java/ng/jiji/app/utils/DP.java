/*
 * Converts between density-independent units and pixels.
 */
package ng.jiji.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DP {
    public static float toPx(final Context context, final int dp) {
        Resources r = context.getResources();
        DisplayMetrics m = r.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 10 dp gives 30.0 px.
        return dp*(m.densityDpi/160f);
    }

    /**
     * Treats its argument as dp and returns pixels from the system display metrics, truncated
     * toward zero.
     */
    public static int fromPx(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                px, Resources.getSystem().getDisplayMetrics());
    }
}
