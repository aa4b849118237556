/*
 * Base for typed wrappers around one private preferences file, opened either by name through the
 * application object or from a given instance. Typed getters read single keys. The JSON getters
 * parse stored text and report parse failures as non-fatal events instead of throwing.
 */
package ng.jiji.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public abstract class BasePrefs {

  protected final SharedPreferences prefs;

  protected BasePrefs(String path) {
    this.prefs = JijiApp.app().getSharedPreferences(path, Context.MODE_PRIVATE);
  }

  protected BasePrefs(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  protected SharedPreferences.Editor edit() {
    return prefs.edit();
  }

  public String getString(String key, String def) {
    return prefs.getString(key, def);
  }

  /**
   * Null is returned for a missing key, an empty string, or text that is not a JSON object; only
   * the last case is logged.
   */
  protected JSONObject getJSONObject(String key) {
    try {
      String data = getString(key, null);
      if (data != null && !data.isEmpty()) {
        return new JSONObject(data);
      }
    }
    catch (Exception e) {
      JijiApp.app().eventsManager.log(new Event.NonFatal(e));
    }
    return null;
  }

  protected int getInt(String key, int def) {
    return prefs.getInt(key, def);
  }

  protected boolean getBoolean(String key, boolean def) {
    return prefs.getBoolean(key, def);
  }

  public JSONArray getJSONArray(String key) {
    String data = getString(key, null);
    if (data != null && !data.isEmpty()) {
      try {
        return new JSONArray(data);
      }
      catch (Exception e) {
        JijiApp.app().eventsManager.log(new Event.NonFatal(e));
      }
    }
    return null;
  }

  protected long getLong(String key, long def) {
    return prefs.getLong(key, def);
  }

  /**
   * Removes every key in this file, not only the keys a subclass writes.
   */
  public void clear() {
    edit().clear().apply();
  }

}
