/*
 * Holds the server-delivered app configuration in a private preferences file named "config".
 * saveConfig replaces the whole file with a new response: parseSpecificParams first pulls out the
 * keys that need a typed or validated form, every remaining entry is then stored as a plain
 * string, and finally the default time zone is reset from the saved country zone. Several getters
 * fall back to string resources when a value is absent or empty, so country, currency and geo data
 * stay usable before any config has been saved.
 */
package ng.jiji.app.config;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.model.response.ConfigResponse;
import ng.jiji.bl_entities.filters.AdsListingSortParams;
import ng.jiji.bl_entities.filters.SortOrder;
import ng.jiji.utils.location.CountryGeoData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ConfigPrefs extends BasePrefs {

  /*package*/
  ConfigPrefs() {
    super("config");
  }

  public ConfigPrefs(SharedPreferences prefs) {
    super(prefs);
  }

  /**
   * Emptiness is judged only by the stored hash, so a saved config whose hash is null still counts
   * as empty, because putting a null string removes the key.
   */
  public boolean isEmpty() {
    return getConfigHash() == null;
  }

  public String getConfigHash() {
    return getString(KEYS.HASH, null);
  }

  public int getLatestAvailableAppVersion() {
    return getInt(KEYS.APP_CURRENT_VERSION, 0);
  }

  /*package*/
  void saveConfig(ConfigResponse commonConfig) {
    try {
      // A null response, or one without a result, leaves the stored config untouched; exceptions
      // while saving are printed and swallowed.
      if (commonConfig != null && commonConfig.getResult() != null) {
        // commonConfig delivered, so let's store it

        SharedPreferences.Editor editor = edit().clear();
        editor.putString(KEYS.HASH, commonConfig.getHash());

        Map<String, String> keys = commonConfig.getResult();
        // This must run before the loop below. It removes the keys it handles from the map, so
        // they are not stored a second time as raw strings, which would replace the typed int or
        // boolean values under the same keys.
        parseSpecificParams(keys, editor);
        for (Map.Entry<String, String> entry : keys.entrySet()) {
          editor.putString(entry.getKey(), entry.getValue());
        }

        // apply updates the in-memory values at once, so onConfigChanged below already reads the
        // new time zone.
        editor.apply();

        onConfigChanged();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onConfigChanged() {
    // The zone ID comes from the config or from the resource fallback; an ID that Java does not
    // recognise yields GMT.
    TimeZone timeZone = TimeZone.getTimeZone(getCountryTimeZone());
    TimeZone.setDefault(timeZone);
  }

  /**
   * Handles the keys that are stored in a non-string form or are checked before storing. Each key
   * read here is removed from the map even when its value is dropped, and because the file was
   * cleared, a dropped value leaves the key absent, so its getter returns the default.
   */
  private void parseSpecificParams(Map<String, String> keys, SharedPreferences.Editor editor) {
    String version = keys.remove(KEYS.APP_CURRENT_VERSION);
    String versionName = keys.remove(KEYS.APP_CURRENT_VERSION_STR);
    String features = keys.remove(KEYS.APP_UPDATE_FEATURES);
    // The three update fields are kept only together. If any one is missing, or the version is not
    // an integer, none of them is stored, because parseInt throws before either string is put.
    if (version != null && versionName != null && features != null) {
      try {
        editor.putInt(KEYS.APP_CURRENT_VERSION, Integer.parseInt(version));
        editor.putString(KEYS.APP_CURRENT_VERSION_STR, versionName);
        editor.putString(KEYS.APP_UPDATE_FEATURES, features);
      }
      catch (Exception ex) {
        JijiApp.app().eventsManager.log(new Event.NonFatal(ex));
      }
    }

    String unsupportedVersion = keys.remove(KEYS.APP_UNSUPPORTED_VERSION);
    String unsupportedText = keys.remove(KEYS.APP_UNSUPPORTED_VERSION_TEXT);
    // The text is stored only alongside a parseable version; a null text removes its key.
    if (unsupportedVersion != null) {
      try {
        editor.putInt(KEYS.APP_UNSUPPORTED_VERSION, Integer.parseInt(unsupportedVersion));
        editor.putString(KEYS.APP_UNSUPPORTED_VERSION_TEXT, unsupportedText);
      }
      catch (Exception ex) {
        JijiApp.app().eventsManager.log(new Event.NonFatal(ex));
      }
    }

    // A non-numeric quality or length is skipped without logging, so getUploadQuality and
    // getUploadMaxLength then return 80 and 1600.
    String upload_photo_quality = keys.remove(KEYS.UPLOAD_PHOTO_QUALITY);
    if (upload_photo_quality != null) {
      try {
        int quality = Integer.parseInt(upload_photo_quality);
        editor.putInt(KEYS.UPLOAD_PHOTO_QUALITY, quality);
      }
      catch (Exception ignored) {
      }
    }

    String upload_photo_max_length = keys.remove(KEYS.UPLOAD_PHOTO_MAX_LENGTH);
    if (upload_photo_max_length != null) {
      try {
        int length = Integer.parseInt(upload_photo_max_length);
        editor.putInt(KEYS.UPLOAD_PHOTO_MAX_LENGTH, length);
      }
      catch (Exception ignored) {
      }
    }


    String[] bannerKeysInJson = {
        KEYS.BANNERS_LIST,
        KEYS.BANNERS_ADVERT,
        KEYS.BANNERS_HOME,
        KEYS.BANNERS_LIST_FLAG,
        KEYS.BANNERS_GRID
    };

    // Each value must parse as a JSON array; a bad one is logged and left out. The category flag
    // value is written under the category key, and because it comes after that key in the array,
    // it wins when both are sent: "[1]" for the list and "[2]" for the flag store "[2]".
    for (String key: bannerKeysInJson) {
      try {
        String data = keys.remove(key);
        if (data != null) {
          if (key.equals(KEYS.BANNERS_LIST_FLAG)) {
            // this one is sent with in a flag,
            // we need to store it with another key

            JSONArray array = new JSONArray(data);
            editor.putString(KEYS.BANNERS_LIST, array.toString());
          }
          else {
            JSONArray array = new JSONArray(data);
            editor.putString(key, array.toString());
          }
        }
      }
      catch (Exception e) {
        JijiApp.app().eventsManager.log(new Event.NonFatal(e));
      }
    }

    String[] categoryBannerKeysInJson = {
        KEYS.BANNERS_SPECIFIC_CATEGORIES
    };

    for (String key: categoryBannerKeysInJson) {
      try {
        String data = keys.remove(key);
        if (data != null) {
          // Per-category settings must be a JSON object keyed by category ID; invalid text is
          // logged and dropped.
          editor.putString(key, new JSONObject(data).toString());
        }
      }
      catch (Exception e) {
        JijiApp.app().eventsManager.log(new Event.NonFatal(e));
      }
    }

    try {
      // Any value other than the exact string "false", including a missing key, stores true.
      boolean isEnabled = !"false".equals(keys.remove(KEYS.PREMIUM_SERVICES_ENABLED));
      editor.putBoolean(KEYS.PREMIUM_SERVICES_ENABLED, isEnabled);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public int getAppUnsupportedVersion() {
    return getInt(KEYS.APP_UNSUPPORTED_VERSION, 0);
  }

  public String getBannerSettingsForCategories() {
    return getString(KEYS.BANNERS_SPECIFIC_CATEGORIES, null);
  }

  /**
   * Uses the category's own entry first and falls back to the defaultCat entry only when the
   * category has none. Returns null when neither entry exists, when nothing is stored, or when the
   * entry is not an array; only the last case is logged.
   */
  public JSONArray getBannerSettingsForCategory(String categoryId, String defaultCat) {
    try {
      JSONObject allBanners = getJSONObject(KEYS.BANNERS_SPECIFIC_CATEGORIES);
      if (allBanners != null) {
        if (allBanners.has(categoryId)) {
          return allBanners.getJSONArray(categoryId);
        }
        else if (allBanners.has(defaultCat)) {
          return allBanners.getJSONArray(defaultCat);
        }
      }
    }
    catch (Exception e) {
      JijiApp.app().eventsManager.log(new Event.NonFatal(e));
    }
    return null;
  }

  /**
   * Null when the key is missing, empty or not a JSON array.
   */
  public JSONArray getBackupAPIs() {
    return getJSONArray(KEYS.BACKUP_API_HOSTS);
  }

  public boolean isPremiumServicesEnabled() {
    return getBoolean(KEYS.PREMIUM_SERVICES_ENABLED, true);
  }

  /**
   * Invalid geo JSON, whether from the config or from the resource, gives an empty object instead
   * of an exception.
   */
  public CountryGeoData getGeoData() {
    JSONObject data;
    try {
      data = new JSONObject(getStringOrDefault(KEYS.COUNTRY_GEO,
          R.string.country_geo));
    }
    catch (JSONException e) {
      data = new JSONObject();
    }
    return new CountryGeoData(data);
  }

  public String getCurrencySymbol() {
    return getStringOrDefault(KEYS.CURRENCY_SYMBOL, R.string.currency_symbol);
  }

  public String getHowToBuyAtAuctionVideoId() {
    return getString(KEYS.YOUTUBE_HOW_TO_BUY_AT_AUCTION, null);
  }

  public String getCurrencyAbbr() {
    return getStringOrDefault(KEYS.CURRENCY_ABBR, R.string.currency_abbr);
  }

  public String getCountryCode() {
    return getStringOrDefault(KEYS.COUNTRY_CODE, R.string.country_code);
  }

  /**
   * An empty stored string counts as absent, so a config that sends "" still gets the resource
   * value.
   */
  private String getStringOrDefault(String key, int fallbackResourceId) {
    String value = getString(key, "");
    if (value == null || value.isEmpty()) {
      value = JijiApp.app().getString(fallbackResourceId);
    }
    return value;
  }

  public String getCountryName() {
    return getStringOrDefault(KEYS.COUNTRY_NAME, R.string.country_name);
  }

  /**
   * Unlike the resource-backed getters, this returns an empty stored pattern as is; the built-in
   * pattern is used only when the key is missing.
   */
  public String getPhoneRegex() {
    return getString(KEYS.PHONE_NUMBER_REGEXP,
        "^(?:0|234|2340|)(?:[0-9]{2})[0-9]{8}$");
  }

  public int getUploadQuality() {
    return getInt(KEYS.UPLOAD_PHOTO_QUALITY, 80);
  }

  public int getUploadMaxLength() {
    return getInt(KEYS.UPLOAD_PHOTO_MAX_LENGTH, 1600);
  }

  public String getSupportEmail() {
    return getString(KEYS.SUPPORT_EMAIL, "");
  }

  public String getSupportChats() {
    return getString(KEYS.SUPPORT_CHATS, "");
  }

  public String getCountryTimeZone() {
    return getStringOrDefault(KEYS.COUNTRY_TIMEZONE, R.string.country_timezone);
  }

  /**
   * Offers three fixed sort orders with localized titles and passes the raw "listing_params"
   * object, which may be null, to AdsListingSortParams.
   */
  public AdsListingSortParams getListingParams() {
    ArrayList<SortOrder> availableSortings = new ArrayList<>();
    availableSortings.add(new SortOrder("rel", JijiApp.app().getString(R.string.relevant)));
    availableSortings.add(new SortOrder("price", JijiApp.app().getString(R.string.lowest_price)));
    availableSortings.add(new SortOrder("price_desc", JijiApp.app().getString(R.string.highest_price)));
    return new AdsListingSortParams(getJSONObject("listing_params"), availableSortings);
  }

  public String getTermsAndConditionsWebLink() {
    return getString(KEYS.TERMS_AND_CONDITIONS_LINK, null);
  }

  public String getPrivacyPolicyWebLink() {
    return getString(KEYS.PRIVACY_POLICY_LINK, null);
  }

  @Deprecated
  public JSONObject getInviteFriendsData() {
    return getJSONObject(KEYS.REFERRAL_PROGRAM);
  }

  public String getReferralProgram() {
    // Reads the same key as getInviteFriendsData, but as raw text, with a resource fallback when
    // it is missing or empty.
    return getStringOrDefault(KEYS.REFERRAL_PROGRAM, R.string.referral_program_params);
  }

  public String getPayOnlineButtonTitle(String defaultTitle) {
    return getString(KEYS.PAY_ONLINE_BUTTON_TITLE, defaultTitle);
  }

  /**
   * Key names shared by the config response and the stored file. The names used in
   * parseSpecificParams must match the response exactly; otherwise the value goes through the
   * plain string loop instead.
   */
  public static final class KEYS {

    static final String HASH = "hash";
    static final String APP_CURRENT_VERSION = "android_current_version";
    static final String APP_CURRENT_VERSION_STR = "android_current_version_str";
    static final String APP_UPDATE_FEATURES = "android_update_features";
    static final String APP_UNSUPPORTED_VERSION = "android_unsupported_version";
    static final String APP_UNSUPPORTED_VERSION_TEXT = "android_unsupported_version_text";

    static final String UPLOAD_PHOTO_QUALITY = "upload_photo_quality";
    static final String UPLOAD_PHOTO_MAX_LENGTH = "upload_photo_max_length";
    static final String BANNERS_SPECIFIC_CATEGORIES = "android_ad_specific_categories";

    public static final String BANNERS_LIST = "android_ad_category";
    public static final String BANNERS_ADVERT = "android_ad_advert";
    public static final String BANNERS_HOME = "android_ad_home";
    public static final String BANNERS_LIST_FLAG = "android_ad_category_flag";
    public static final String BANNERS_GRID = "android_ad_category_grid";
    static final String PREMIUM_SERVICES_ENABLED = "premium_services_enabled";

    static final String COUNTRY_GEO = "country_geo";
    static final String CURRENCY_SYMBOL = "currency_symbol";
    static final String CURRENCY_ABBR = "currency_abbr";
    static final String COUNTRY_NAME = "country_name";
    static final String COUNTRY_TIMEZONE = "country_timezone";
    static final String NAME = "name";
    static final String PHONE_NUMBER_REGEXP = "phone_number_regexp";
    static final String SUPPORT_EMAIL = "support_email";
    static final String SUPPORT_CHATS = "support_chats";
    static final String TERMS_AND_CONDITIONS_LINK = "site_url_terms";
    static final String PRIVACY_POLICY_LINK = "site_url_privacy_policy";
    static final String PAY_ONLINE_BUTTON_TITLE = "pay_online_button";
    static final String COUNTRY_CODE = "country_code";
    static final String REFERRAL_PROGRAM = "referral_program";
    static final String YOUTUBE_HOW_TO_BUY_AT_AUCTION = "youtube_how_to_buy_at_auction";
    static final String BACKUP_API_HOSTS = "backup_api";
  }

}
