/*
 * Posts a notification whose tap opens an activity with a "link" extra, and merges tracking
 * parameters into that link first. A caller passes a builder and an intent to showNotification. It
 * makes the intent's link absolute, adds the query parameters of the "link" entry in the
 * constructor's extras bundle, and wraps the intent in a PendingIntent. It then posts the
 * notification under the id that getNotificationSlot returns. Afterwards it tells the
 * notifications repository that the list changed and records a "push_notify" event with the final
 * link.
 */
package ng.jiji.app.service.jobs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.Set;

import ng.jiji.app.JijiApp;
import ng.jiji.app.analytics.events.UserEvents;
import ng.jiji.utils.texts.TextUtils;

public abstract class NotificationJob extends BaseJob implements INotificationJob {

    @Nullable
    final Bundle extras;

    NotificationJob(Context context, @Nullable Bundle extras) {
        super(context);
        this.extras = extras;
    }

    /**
     * Reads the "link" string from extras and turns a path-only value such as "/ads" into a full
     * URI by adding the content scheme in front. Returns null when extras is null, when it has no
     * link, or when parsing throws.
     */
    @Nullable
    private Uri getUtmLinkFromExtras() {
        if (extras != null && extras.containsKey("link")) {
            try {
                String linkStr = extras.getString("link");
                if (linkStr != null && linkStr.startsWith("/")) {
                    linkStr = "jiji://content" + linkStr;
                }
                return Uri.parse(linkStr);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void showNotification(NotificationCompat.Builder notificationBuilder, Intent notificationIntent) {
        Uri link = null;
        // The intent's own link is the base; a relative path gets the same scheme prefix, and any
        // failure here leaves link null.
        if (notificationIntent.hasExtra("link")) {
            try {
                String linkStr = notificationIntent.getStringExtra("link");
                if (linkStr.startsWith("/")) {
                    linkStr = "jiji://content" + linkStr;
                }
                link = Uri.parse(linkStr);
            } catch (Exception ignore) {
            }
        }

        Uri pushLink = getUtmLinkFromExtras();
        if (pushLink != null) {
            // With no intent link, the extras link is used as it is and written back to the
            // intent, so the opened activity receives it.
            if (link == null) {
                link = pushLink;
                notificationIntent.putExtra("link", pushLink.toString());
            } else {
                // Appends each query parameter of the extras link that the intent link lacks, and
                // re-encodes its value. For an intent link ending in /a?x=1 and an extras link
                // with ?x=2&utm_source=p, the result ends in /a?x=1&utm_source=p, because x is
                // already present.
                try {
                    StringBuilder utmLinkBuilder = new StringBuilder(link.toString());
                    boolean hasQueryParams = !link.getQueryParameterNames().isEmpty();
                    Set<String> utmParamNames = pushLink.getQueryParameterNames();
                    for (String paramName : utmParamNames) {
                        if (link.getQueryParameter(paramName) == null) {
                            // The first added parameter starts the query with '?' only when the
                            // link had no query yet; every later one uses '&'.
                            if (hasQueryParams) {
                                utmLinkBuilder.append("&");
                            } else {
                                utmLinkBuilder.append("?");
                                hasQueryParams = true;
                            }
                            utmLinkBuilder.append(paramName).append("=").append(
                                    TextUtils.encodeParam(pushLink.getQueryParameter(paramName))
                            );
                        }
                    }
                    link = Uri.parse(utmLinkBuilder.toString());
                    notificationIntent.putExtra("link", link.toString());
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                    notificationIntent.putExtra("link", pushLink.toString());
                }
            }
        }

        // From API S a PendingIntent must declare its mutability. With FLAG_UPDATE_CURRENT and the
        // fixed request code 0, one PendingIntent is reused, and its extras are replaced by this
        // intent's.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent contentIntent = PendingIntent.getActivity(appContext,
                0, notificationIntent, flags);
        notificationBuilder.setContentIntent(contentIntent);
        NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null; then nothing is posted, but the repository signal and
        // the tracking below still run.
        if (mNotificationManager != null) {
            mNotificationManager.notify(getNotificationSlot(), notificationBuilder.build());
        }
        JijiApp.app().notificationsRepository.emitNotificationsChanged();
        UserEvents.trackEventWithStrictUTMs("push_notify", link, 0);
    }

    @Override
    public abstract int getNotificationSlot();
}
