/*
 * Names the notification channels a user can switch; each push type pairs its stored preference
 * key with a title string resource.
 */
package ng.jiji.app.pages.settings.toggle_notifications;

import ng.jiji.app.R;

public enum NotificationType {

    RECOMMENDATIONS("notify_hot_deals", R.string.notification_setting_news),
    MESSAGES("notify_chat", R.string.notification_setting_chat),
    MY_ADS("notify_my_ads", R.string.notification_setting_myads),
    PREMIUM_SERVICES("notify_premium", R.string.notification_setting_premium),
    JOBS("notify_jobs", R.string.notification_setting_job_alerts),
    DISCOUNTS("notify_discounts", R.string.notification_setting_viewed_ads),
    /**
     * EMAIL and SMS only tag entries parsed from the server, which carry their own key and title,
     * so the presenter never reads these blank values.
     */
    EMAIL("", 0),
    SMS("", 0)
    ;
    final String slug;
    final int defaultTitleId;

    NotificationType(String slug, int defaultTitleId) {
        this.slug = slug;
        this.defaultTitleId = defaultTitleId;
    }

    public String getSlug() {
        return slug;
    }
}
