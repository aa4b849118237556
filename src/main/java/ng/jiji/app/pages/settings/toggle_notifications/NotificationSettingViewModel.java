/*
 * Holds one notification toggle: its channel type, display title, key and on/off state; the
 * presenter and page change enabled in place rather than replacing the object.
 */
package ng.jiji.app.pages.settings.toggle_notifications;

public class NotificationSettingViewModel {

    NotificationType type;
    CharSequence title;
    String slug;
    boolean enabled;

    public NotificationSettingViewModel(NotificationType type, CharSequence title, String slug, boolean enabled) {
        this.type = type;
        this.title = title;
        this.slug = slug;
        this.enabled = enabled;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
