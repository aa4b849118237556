/*
 * Models a push notification whose state lives mainly in an Android Bundle, built from a raw
 * Bundle, a string map, a JSON object or a Parcel. When a bundle exists, the constructors read the
 * notify time, defaulting to now, and settle the Type. The Type is either given by the caller or
 * derived by parseType from the action and link extras. The chosen Type's ordinal is stored back
 * in the bundle under "type", so writeToParcel can send only the bundle and the Parcel constructor
 * still recovers the type. The nested constant classes hold extra keys, action names and push
 * codes.
 */
package ng.jiji.bl_entities.notification;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class Notification implements Parcelable {

  /**
   * Parcelable factory the platform uses to rebuild instances through the private Parcel
   * constructor.
   */
  public static final Creator<Notification> CREATOR = new Creator<Notification>() {
    @Override
    public Notification createFromParcel(Parcel in) {
      return new Notification(in);
    }

    @Override
    public Notification[] newArray(int size) {
      return new Notification[size];
    }
  };

  /**
   * Holds every extra plus the stored "type" ordinal; this bundle is the only thing written to a
   * Parcel.
   */
  public Bundle info;
  /**
   * Epoch milliseconds from the "notify_time" extra, or the construction time when it is absent;
   * stays 0 when a null bundle is passed.
   */
  public long notified = 0;
  /**
   * Neither dbId nor status is kept in the bundle, so both are lost when the notification passes
   * through a Parcel.
   */
  public int dbId;
  public int status = 0;
  public Type type;

  /**
   * With a null bundle nothing is read, so notified stays 0 and type stays null, which getType
   * reports as 0.
   */
  public Notification(Bundle info) {
    this.info = info;
    if (info != null) {
      notified = info.getLong(PARAM_NOTIFIED, System.currentTimeMillis());
      parseType();
    }
  }

  /**
   * The given type is used as is and parseType never runs; a null type leaves the bundle without a
   * "type" entry.
   */
  public Notification(Bundle info, Type type) {
    this.info = info;
    this.type = type;
    if (info != null) {
      notified = info.getLong(PARAM_NOTIFIED, System.currentTimeMillis());
      if (type != null) info.putInt(PARAM_TYPE, type.ordinal());
    }
  }

  /**
   * An ordinal outside Type.values(), for example 25 against the 20 constants, throws and falls
   * back to parseType, as does a bundle with no "type" key.
   */
  private Notification(Parcel in) {
    info = in.readBundle(getClass().getClassLoader());
    if (info.containsKey(PARAM_TYPE)) {
      try {
        this.type = Type.values()[info.getInt(PARAM_TYPE, 0)];
      } catch (Exception e) {
        parseType();
      }
    } else parseType();
    notified = info.getLong(PARAM_NOTIFIED, System.currentTimeMillis());
  }

  /**
   * Every map value is stored as a String, so a "notify_time" entry is not a long and getLong
   * falls back to the current time.
   */
  public Notification(Map<String, String> info) {
    this.info = new Bundle();
    Set<String> keys = info.keySet();
    for (String key : keys) this.info.putString(key, info.get(key));
    notified = this.info.getLong(PARAM_NOTIFIED, System.currentTimeMillis());
    parseType();
  }

  /**
   * The type must be non-null, since its ordinal is stored right away; it replaces parsing
   * entirely.
   */
  public Notification(Map<String, String> info, Type type) {
    this.type = type;
    this.info = new Bundle();
    Set<String> keys = info.keySet();
    for (String key : keys) this.info.putString(key, info.get(key));
    this.info.putInt(PARAM_TYPE, type.ordinal());
    notified = this.info.getLong(PARAM_NOTIFIED, System.currentTimeMillis());
  }

  /**
   * Type precedence is the explicit argument, then the JSON "type" field if it is a valid ordinal
   * from 0 to 19, then parseType on the converted bundle. For example, json type 5 selects
   * RECOMMENDED_ADS, while 20 or -1 is ignored.
   */
  public Notification(JSONObject json, Type type) {
    info = JSON.bundleFromJSON(json);
    notified = json.optLong(PARAM_NOTIFIED, System.currentTimeMillis());
    status = json.optInt(PARAM_STATUS, 0);
    if (type == null) {
      int t = json.optInt(PARAM_TYPE, -1);
      if (t >= 0 && t < Type.values().length) type = Type.values()[t];
    }
    if (info != null && type == null) parseType();
    else {
      this.type = type;
      info.putInt(PARAM_TYPE, type.ordinal());
    }
  }

  private static final String PARAM_NOTIFIED = "notify_time";
  private static final String PARAM_TYPE = "type";
  private static final String PARAM_STATUS = "status";

  /**
   * Codes 43, 44 and 47 are the same utm_content values parseType checks to tell an ended top
   * package from an active one.
   */
  public static final class PUSH {
    public static final int DISCOUNT = 19;
    public static final int PRICE_DROP = 14;
    public static final int REMARKETING = 15;
    public static final int FOLLOWERS_UPDATES = 21;
    public static final int RECOMMENDATION = 17;
    public static final int RECOMMENDATION_INACTIVE = 57;
    public static final int ADD_FREE_AD = 45;
    public static final int PACKAGE_TOP_EXPIRE = 47;
    public static final int PACKAGE_TOP_WAS_ENDED_1H_AGO = 43;
    public static final int PACKAGE_TOP_WAS_ENDED_1DAY_AGO = 44;
  }

  public static final class EXTRAS {
    public static final String ACTION = "action";
    public static final String DB_ID = "notification_id";
    public static final String PRIORITY = "notification_priority";
    public static final String CONTENT = "content";
    public static final String TEMPLATE_TITLE = "template_title";
    public static final String IMG_URL = "img_url";
    public static final String IMG_URL_2 = "img_url_2";
    public static final String IMG_URL_3 = "img_url_3";
    public static final String IMG_URL_4 = "img_url_4";
    public static final String AVATAR_URL = "avatar_url";
    public static final String PREVIEW_CONTENT = "preview_content";
    public static final String OPEN_CONTENT = "open_content";
    public static final String SEARCH_PARAMS = "search_params";
    public static final String SEARCH_ID = "search_id";
    public static final String USER_ID = "user_id";
  }

  /**
   * parseType matches "top_activated", "boost_activated" and "open_link" as string literals, so
   * renaming these constants does not change parsing.
   */
  public static final class ACTION {
    public static final String OPEN_LINK = "open_link";
    public static final String VIEWED_AD_OR_FAV_REMOVED = "viewed_or_fav_advert_closed";
    public static final String AUCTION_DAILY_ALERT = "auction_daily_alert";
    public static final String FOLLOWED_USERS_NEW_ADS = "followed_new_advert_hourly";
    public static final String BEST_FOLLOWED_USER_NEW_ADS = "followed_recommended_advert";
    public static final String DYNAMIC_LIST = "dynamic_list";
    public static final String CHECK_UNPUBLUSHED_ADS = "check_unpublished_ads";
    public static final String BOOST_ACTIVATED = "boost_activated";
    public static final String TOP_ACTIVATED = "top_activated";
    public static final String NOTICE_BANNER = "notice_banner";
    public static final String CV_TO_MY_ADS = "cv_to_my_ads";
    public static final String NEW_MESSAGES = "messages";
    public static final String NEW_FOLLOWERS = "new_followers";
    public static final String NEW_AD_FOLLOWER = "new_ad_follower";
    public static final String NEW_USER_SEARCHES_RESULTS = "new_adverts_on_user_searches";
    public static final String NEW_FEEDBACK = "new_feedback";
    public static final String PROMO_TOP_CTR_AD = "promo_top_ctr_ad";
  }

  public static final class CONTENT_STYLE {
    public static final String PRICE_DROP_AD = "price_drop_ad";
  }

  public static final class STYLE {
    public static final String SLIDER = "slider";
    public static final String ADVERT = "advert";
  }

  public enum Priority {
    HIGH,
    MAX
  }

  /**
   * Ordinals are stored in bundles and read back by index, so inserting or reordering constants
   * changes what stored values mean.
   */
  public enum Type {
    INFORMATION, BOOST, TOP, TOP_ENDED, MY_ADS, RECOMMENDED_ADS, JOB_CV, CHAT, DATE, DYNAMIC, DAILY_MASS_PUSH, JOB_CANDIDATE_APPLIED, BANNER, CV_REVIEWED, FOLLOWERS, FOLLOWED_USER_NEW_ADS, SEARCH_RESULTS, NEW_AD_FOLLOWER, NEW_FEEDBACK, ADD_FREE_AD
  }

  // Derives the type from the "action" extra, then refines it from the "link" path
  private void parseType() {
    if (!info.containsKey("action")) type = Type.INFORMATION;
    else {
      String action = info.getString("action");
      if (action == null) type = Type.INFORMATION;
      else {
        // Only three actions map to a type; every other action, including the other ACTION
        // constants, becomes INFORMATION.
        switch (action) {
          case "top_activated":
            type = Type.TOP;
            break;
          case "boost_activated":
            type = Type.BOOST;
            break;
          case "open_link":
            type = Type.DYNAMIC;
            break;
          default:
            type = Type.INFORMATION;
            break;
        }
      }
    }
    // Only an INFORMATION result is refined by the link, so TOP, BOOST or DYNAMIC taken from the
    // action is never overridden.
    if (type == Type.INFORMATION && info.containsKey("link")) {
      try {
        Uri uri = Uri.parse(info.getString("link"));
        String link = info.getString("link");
        uri.getQueryParameter("utm_content");
        // A link with an open_in_app query parameter, or on the blog host, stays INFORMATION
        // whatever its path.
        if ((uri.getQueryParameter("open_in_app") != null) || uri.getHost().equals("blog.classifieds.example")) {
          type = Type.INFORMATION;
        } else {
          // Prefixes are tested in order, so "/hotdeals/47" must precede "/hotdeals", and the
          // utm_content test must precede plain "/sc/top-services". For example,
          // "/sc/top-services?utm_content=44" gives TOP_ENDED, while utm_content=10 gives TOP.
          String url = uri.getPath();
          if (url.startsWith("/hotdeals/47")) {
            type = Type.JOB_CV;
          } else if (url.startsWith("/hotdeals")) {
            type = Type.RECOMMENDED_ADS;
          } else if (url.startsWith("/cat")) {
            type = Type.RECOMMENDED_ADS;
          } else if (url.startsWith("/dynamic_list")) {
            type = Type.DYNAMIC;
          } else if (url.startsWith("/create_cv")) {
            type = Type.JOB_CV;
          } else if (url.startsWith("/add-free-ad") || url.startsWith("/postad") || url.startsWith("/post-ad") || url.startsWith("/post_ad")) {
            type = Type.ADD_FREE_AD;
          } else if (url.startsWith("/profile-adverts")) {
            type = Type.MY_ADS;
          } else if (url.startsWith("/profile-messages")) {
            type = Type.CHAT;
          } else if (url.startsWith("/sc/premium-services")) {
            type = Type.BOOST;
          } else if (url.startsWith("/sc/top-services") && (link.contains("utm_content=43") || link.contains("utm_content=44") || link.contains("utm_content=47"))) {
            type = Type.TOP_ENDED;
          } else if (url.startsWith("/sc/top-services")) {
            type = Type.TOP;
          } else if (url.startsWith("/search")) {
            type = Type.RECOMMENDED_ADS;
          } else if (url.endsWith(".html")) {
            if (url.contains("-") && Long.parseLong(url.substring(url.lastIndexOf("-") + 1, url.lastIndexOf(".html"))) > 0) {
              type = Type.RECOMMENDED_ADS;
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Storing the ordinal lets the Parcel constructor and infoAsJSON carry the type without
    // parsing again.
    info.putInt(PARAM_TYPE, type.ordinal());
  }

  /**
   * A null type reports 0, the same value as INFORMATION.
   */
  public int getType() {
    return type == null ? 0 : type.ordinal();
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeBundle(info);
  }

  /**
   * The result includes the "type" ordinal whenever a constructor or parseType stored one.
   */
  public JSONObject infoAsJSON() {
    return JSON.bundleToJSON(info);
  }

}
