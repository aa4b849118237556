/*
 * Returns the app's private shared-preferences store named "flags", opened from the given context.
 */
package ng.jiji.app.monetize.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

	public static SharedPreferences flags(Context context) {
		return context.getSharedPreferences("flags", Context.MODE_PRIVATE);
	}
}
