/*
 * Reminds a user who has a profile to renew an active advert. Each run that is due fetches the
 * first page of the profile's active adverts and looks for renewable ones by their last renew
 * time. It may post one renew notification, and it works out when the next check should happen.
 * run stores that time in the default preferences under "next_renew_check_time". shouldExecuteNow
 * and the constructor read the same preference, and reset clears it so the next run checks at
 * once.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiApp;
import ng.jiji.app.analytics.events.UserEvents;
import ng.jiji.app.api.URL;
import ng.jiji.app.api.model.response.EditAdvertFormValuesResponse;
import ng.jiji.app.fcm.NotificationChannels;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.profile.profile_ads.AdsSection;
import ng.jiji.app.pages.profile.profile_ads.ProfileAdvertsData;
import ng.jiji.app.pages.profile.profile_ads.ProfileAdvertsResponseParser;
import ng.jiji.app.utils.AdvertPostProcessor;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad_editable.AdEditableItem;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.utils.dates.DateUtils;

public class RenewNotificationJob extends BaseOfflineNotificationJob {

    public static final String TAG = "Renew_notification";
    /**
     * Id sent with this job's tracked events.
     */
    private static final int UTM_CONTENT = 103;

    private static final String PREF_NEXT_CHECK_RENEW_TIME = "next_renew_check_time";

    /**
     * Wait after a renew notification has been considered: 3 days.
     */
    private static final long MIN_NOTIFICATION_INTERVAL = TimeUnit.DAYS.toMillis(3);
    /**
     * An advert is due for renewal 7 days after its last renew; the same 7 days also sets the next
     * check after the oldest renew.
     */
    private static final long ADVERT_EXPIRATION = TimeUnit.DAYS.toMillis(7);

    public static void trackEvent(String action) {
        UserEvents.trackOfflineNotification(String.valueOf(UTM_CONTENT), action);
    }

    public static boolean shouldExecuteNow(Context context) {
        if (!ProfileManager.instance.hasProfile()) {
            return false;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long ts = sp.getLong(PREF_NEXT_CHECK_RENEW_TIME, 0);
        // Returns true when no time is stored or it has already passed.
        return ts == 0 || ts <= System.currentTimeMillis();
    }

    /**
     * In-memory copy of the stored next-check time; 0 means check on the next run.
     */
    private long nextCheckTime;

    public RenewNotificationJob(Context context) {
        super(context);
        nextCheckTime = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(PREF_NEXT_CHECK_RENEW_TIME, 0);
    }

    public void reset() {
        nextCheckTime = 0;
        PreferenceManager.getDefaultSharedPreferences(appContext)
                .edit()
                .remove(PREF_NEXT_CHECK_RENEW_TIME)
                .apply();
    }

    @Override
    public void run() {
        long ts = System.currentTimeMillis();
        // Skips while the stored time lies in the future; otherwise it computes the next time and
        // saves it, whatever the outcome.
        if (nextCheckTime > 0 && ts < nextCheckTime) {
            return;
        }

        nextCheckTime = renewCheckCycleNext();
        PreferenceManager.getDefaultSharedPreferences(appContext)
                .edit().putLong(PREF_NEXT_CHECK_RENEW_TIME, nextCheckTime).apply();
    }

    /**
     * Works in epoch milliseconds. On success with more than five adverts, it never notifies.
     * Otherwise the first renewable advert last renewed more than 7 days ago is considered for a
     * notification, and the next check is 3 days ahead. In all other success cases the result is
     * the earliest renew time plus 7 days, or now plus 7 days if no renew time was found.
     */
    private long renewCheckCycleNext() {
        long time = System.currentTimeMillis();
        // Only page 1 of the active section is requested, so adverts beyond it are not considered.
        String profileUrl = URL.PROFILE_ADVERTS(
                1,
                AdsSection.ACTIVE.getSlug(),
                0,
                null,
                false
        );
        NetworkResponse<ProfileAdvertsData> response = JijiApp.app().api.profileAdverts(
                profileUrl,
                new ProfileAdvertsResponseParser(1, 0)
        );
        if (response != null && response.isSuccess()) {
            // earliest last renew time among renewable adverts
            long profileTime = time;
            try {
                List<AdItem> adItems = response.getResult().getItems();
                if (adItems != null && !adItems.isEmpty()) {
                    AdItem renewableAd = null;
                    for (AdItem ad : adItems) {
                        // Each item is cast to AdEditableItem; if the cast throws, the catch below
                        // returns profileTime plus 7 days.
                        AdEditableItem editableAd = (AdEditableItem) ad;
                        if (!editableAd.canRenew()) {
                            continue;
                        }
                        long lastRenewTime = editableAd.getLastRenewTime();
                        // Adverts without a positive renew time neither trigger a notification nor
                        // change profileTime.
                        if (lastRenewTime <= 0) {
                            continue;
                        }
                        // Only the first advert that qualifies is kept. With now at day 10 and
                        // last renews at day 1 and day 5, the day-1 advert qualifies (1 + 7 < 10),
                        // day 5 does not (5 + 7 > 10), and profileTime becomes day 1.
                        if (renewableAd == null &&
                                time > lastRenewTime + ADVERT_EXPIRATION) {
                            renewableAd = ad;
                        }
                        if (profileTime > lastRenewTime) {
                            profileTime = lastRenewTime;
                        }
                    }

                    // With more than five adverts, the same example returns day 1 + 7 = day 8 and
                    // posts nothing.
                    if (adItems.size() > 5) {
                        return profileTime + ADVERT_EXPIRATION;
                    }

                    if (renewableAd != null) {
                        // The category id is fetched from the advert's form values only when it is
                        // missing, and the parent category is then filled by AdvertPostProcessor.
                        // A failure leaves the ids unchanged.
                        if (renewableAd.getCategoryId() <= 0) {
                            try {
                                NetworkResponse<EditAdvertFormValuesResponse> adValues =
                                        JijiApp.app().api.advertFormValues(renewableAd.getId());
                                if (adValues.isSuccess()) {
                                    renewableAd.setCategoryId(
                                            adValues.getResult()
                                                    .getPostAdvert()
                                                    .getCategoryId()
                                    );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (renewableAd.getParentCategoryId() <= 0) {
                            AdvertPostProcessor.provideParentCategory(renewableAd);
                        }
                        // Adverts whose parent category id is 140 get no notification, but the
                        // 3-day interval below still applies.
                        if (renewableAd.getParentCategoryId() != 140) {
                            notifyRenewAdvert(renewableAd);
                        }
                        return time + MIN_NOTIFICATION_INTERVAL;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return profileTime + ADVERT_EXPIRATION;
        } else {
            // On failure, a 401 response that carries a result waits 7 days; a null response or
            // any other failure retries after 30 minutes.
            return time + (response != null
                    && response.getStatusCode() == 401
                    && response.getResult() != null ?
                    ADVERT_EXPIRATION :
                    TimeUnit.MINUTES.toMillis(30)
            );
        }
    }

    /**
     * Builds the renew notification through NotificationUtils and posts it under id 15, which
     * replaces an earlier renew notification still in the tray. When the helper returns null,
     * nothing is posted or tracked.
     */
    private void notifyRenewAdvert(AdItem ad) {
        NotificationCompat.Builder notificationCompat = NotificationChannels.createNotificationBuilder(
                appContext,
                NotificationChannels.Channel.DEFAULT
        ).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
                .setAutoCancel(true);

        // Sound, vibration and light defaults are added only during day time.
        if (DateUtils.isDayTime()) {
            notificationCompat.setDefaults(NotificationCompat.DEFAULT_ALL);
        }

        ng.jiji.bl_entities.notification.Notification notification =
                NotificationUtils.createRenewNotificationCustom(
                        appContext, notificationCompat, ad
                );
        if (notification != null) {
            getNotificationManager(appContext).notify(15, notificationCompat.build());
            UserEvents.trackOfflineNotification(String.valueOf(UTM_CONTENT), "push_notify");
        }
    }
}
