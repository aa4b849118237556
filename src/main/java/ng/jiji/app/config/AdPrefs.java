/*
 * Keeps a user's last ad draft and a camera image URI in a private preferences file named
 * "user_ad", reached through the application object. A second file, "profile", is touched only by
 * the full clear. The draft is stored as the JSON text of an object and parsed back on read.
 */
package ng.jiji.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import ng.jiji.app.JijiApp;

import org.json.JSONObject;

@Deprecated
public final class AdPrefs {

  public static final String PREF_IMAGE_URI = "advert_image_uri";
  private static final String PREF_LAST_POST_PARAMS = "user_post_data";
  private static final String PREF_LAST_POST_IMAGES = "user_post_images";
  private AdPrefs() {
  }

  private static SharedPreferences userAd() {
    return JijiApp.app().getSharedPreferences("user_ad", Context.MODE_PRIVATE);
  }

  private static SharedPreferences profilePrefs() {
    return JijiApp.app().getSharedPreferences("profile", Context.MODE_PRIVATE);
  }

  /**
   * Returns null when no draft is stored, when the stored text is empty, or when it does not parse
   * as a JSON object.
   */
  public static JSONObject getAd() {
    try {
      String data = userAd().getString(PREF_LAST_POST_PARAMS, "");
      if (!data.isEmpty()) {
        return new JSONObject(data);
      }
    }
    catch (Exception ignored) {
    }
    return null;
  }

  public static void saveAdToCache(JSONObject data) {
    SharedPreferences.Editor editor = userAd().edit();
    try {
      editor.putString(PREF_LAST_POST_PARAMS, data.toString());
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    editor.apply();
  }

  /**
   * Wipes both files, unlike clearAdPrefs, which leaves the profile file intact.
   */
  public static void clear() {
    userAd().edit().clear().apply();
    profilePrefs().edit().clear().apply();
  }

  public static void clearAdPrefs() {
    userAd().edit().clear().apply();
  }

  public static String getCameraUri(Context context) {
    return userAd().getString(PREF_IMAGE_URI, "");
  }

  public static void setCameraUri(Context context, String uri) {
    try {
      userAd().edit().putString(PREF_IMAGE_URI, uri).apply();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
