/*
 * Builds the three lists of notification toggles for the settings page and applies the user's
 * changes. present() fills the push list from local preferences and the email and SMS lists from a
 * cached server reply, shows them, then fetches fresh email and SMS settings and redraws those
 * lists on success. Push toggles are written locally at once; email and SMS toggles are posted to
 * the server and rolled back in the model on failure.
 */
package ng.jiji.app.pages.settings.toggle_notifications;

import android.content.Context;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.NavigateCallbacks;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.config.NotificationSettings;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.app.mvp.view.IBaseView;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

class UserNotificationSettingsPresenter extends BasePresenter<UserNotificationSettingsPresenter.IView> {

    /**
     * Each list holds the same model instances the page binds to its switches, so changing a
     * model's enabled flag is what the page later redraws.
     */
    private final List<NotificationSettingViewModel> pushNotificationSettings = new ArrayList<>();
    private final List<NotificationSettingViewModel> emailNotificationSettings = new ArrayList<>();
    private final List<NotificationSettingViewModel> smsNotificationSettings = new ArrayList<>();

    private final NotificationSettings settings;
    private final Context appContext;

    /**
     * Shared by the network reply parsing and by loadLocalSettings, which reparses the cached raw
     * array with the same rules.
     */
    private final NotificationSettingsResponse.Parser parser = new NotificationSettingsResponse.Parser();

    UserNotificationSettingsPresenter(IView view) {
        super(view);
        appContext = view.getApplicationContext();
        settings = new NotificationSettings();
    }

    void prepareToFinish() {
    }

    void setInitialData(PageRequest request) {
    }

    /**
     * Cached values are shown before the network call starts, so the page has content even if the
     * request fails or is slow.
     */
    void present() {
        loadLocalSettings();
        view.showPushNotificationSettings(pushNotificationSettings);
        view.showEmailNotificationSettings(emailNotificationSettings);
        view.showSmsNotificationSettings(smsNotificationSettings);
        loadRemoteSettings();
    }

    @SuppressWarnings("ConstantConditions")
    private void loadRemoteSettings() {
        // The callback may run after the page has closed, hence the finishing check before
        // touching the view; the lists and the cache are updated either way.
        JijiApp.app().api.getRemoteNotificationsSettings(parser, response -> {
            if (response.isSuccess()) {
                // The whole raw array, SMS entries included, is cached so the next present() can
                // rebuild both lists without waiting for the network.
                settings.setEmailNotificationSettings(response.getResult().rawList);
                // Clearing drops the entries loaded from the cache so the server reply replaces
                // rather than duplicates them.
                emailNotificationSettings.clear();
                emailNotificationSettings.addAll(Stream.of(response.getResult().settings).filter(it -> it.type == NotificationType.EMAIL).toList());
                smsNotificationSettings.clear();
                smsNotificationSettings.addAll(Stream.of(response.getResult().settings).filter(it -> it.type == NotificationType.SMS).toList());
                if (view != null && !view.isFinishing()) {
                    view.showEmailNotificationSettings(emailNotificationSettings);
                    view.showSmsNotificationSettings(smsNotificationSettings);
                }
            }
        });
    }

    private void loadLocalSettings() {
        // Only these six types have a preference slug and a title resource; the array order is the
        // order the rows appear in.
        for (NotificationType type : new NotificationType[]{
                NotificationType.RECOMMENDATIONS,
                NotificationType.MESSAGES,
                NotificationType.MY_ADS,
                NotificationType.PREMIUM_SERVICES,
                NotificationType.JOBS,
                NotificationType.DISCOUNTS
        }) {
            boolean enabled = settings.getPushNotificationEnabled(type.slug);
            final NotificationSettingViewModel setting = new NotificationSettingViewModel(type, appContext.getString(type.defaultTitleId), type.slug, enabled);
            pushNotificationSettings.add(setting);
        }

        // When nothing is cached (null), the email and SMS lists stay empty until
        // loadRemoteSettings succeeds.
        JSONArray emailSettings = settings.getEmailNotificationSettings();
        if (emailSettings != null) {
            List<NotificationSettingViewModel> parsed = parser.parse(emailSettings);
            this.emailNotificationSettings.addAll(Stream.of(parsed).filter(it -> it.type == NotificationType.EMAIL).toList());
            this.smsNotificationSettings.addAll(Stream.of(parsed).filter(it -> it.type == NotificationType.SMS).toList());
        }
    }

    void setNotificationEnabled(NotificationSettingViewModel model, boolean enabled) {
        // Besides skipping no-op calls, this stops a loop: when a failed request reverts the
        // model, the page calls setChecked with the reverted value, the switch fires
        // onCheckedChanged again, and the values now match so no second request is sent.
        if (model.enabled == enabled)
            return;
        // Set before the request so the model matches the switch the user just moved while the
        // call is pending.
        model.enabled = enabled;
        switch (model.type) {
            case EMAIL:
            case SMS:
                JSONObject data = new JSONObject();
                try {
                    // Body sent for one toggle, e.g.
                    // {"settings":[{"key":"sms_info","value":false}]}.
                    JSONArray jsonArray = new JSONArray().put(new JSONObject().put("key", model.slug).put("value", enabled));
                    data.put("settings", jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.callbacks().progressShow(R.string.loading);
                JijiApp.app().api.postRemoteNotificationsSettings(data, parser, response -> {
                    if (!response.isSuccess()) {
                        // On failure the model goes back to its old value and
                        // updateNotificationSetting moves the switch back to match.
                        model.enabled = !enabled;
                    } else {
                        model.enabled = enabled;
                    }
                    if (view != null && !view.isFinishing()) {
                        view.callbacks().progressHide();
                        view.updateNotificationSetting(model);
                    }
                });
                break;
            default:
                // Push toggles are stored locally only, with no request and no progress dialog.
                settings.setPushNotificationSetting(model.getSlug(), model.isEnabled());
                break;
        }
    }

    interface IView extends IBaseView {
        void showPushNotificationSettings(List<NotificationSettingViewModel> pushNotificationSettings);
        void showEmailNotificationSettings(List<NotificationSettingViewModel> emailNotificationSettings);
        void showSmsNotificationSettings(List<NotificationSettingViewModel> smsNotificationSettings);
        void updateNotificationSetting(NotificationSettingViewModel model);
        NavigateCallbacks callbacks();
    }

    /**
     * Keeps the raw result array next to the parsed models so the array can be cached and reparsed
     * later.
     */
    private static class NotificationSettingsResponse {
        final List<NotificationSettingViewModel> settings;
        final JSONArray rawList;
        NotificationSettingsResponse(List<NotificationSettingViewModel> settings, JSONArray rawList) {
            this.settings = settings;
            this.rawList = rawList;
        }
        private static class Parser implements IObjectParser<NotificationSettingsResponse> {
            @Override
            public NotificationSettingsResponse parse(String data, List<HttpHeader> headers) throws Exception {
                JSONObject json = new JSONObject(data);
                JSONArray list = json.optJSONArray("result");
                List<NotificationSettingViewModel> settings = this.parse(list);
                return new NotificationSettingsResponse(settings, list);
            }
            public List<NotificationSettingViewModel> parse(JSONArray list) {
                List<NotificationSettingViewModel> result = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    String key = JSON.optString(item, "key");
                    // Only the key "sms_info" marks an SMS entry; any other key, such as "x",
                    // becomes an EMAIL entry. A missing value counts as enabled and a missing
                    // title becomes empty.
                    NotificationType type = "sms_info".equals(key) ? NotificationType.SMS : NotificationType.EMAIL;
                    result.add(new NotificationSettingViewModel(type, JSON.optString(item, "title", ""), key, item.optBoolean("value", true)));
                }
                return result;
            }
        }
    }
}
