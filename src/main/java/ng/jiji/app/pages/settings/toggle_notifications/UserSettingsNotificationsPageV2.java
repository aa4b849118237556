/*
 * Shows the notification settings page: push, email and SMS containers, each filled with one
 * switch row per view model the presenter hands over. The page creates the presenter, binds the
 * containers, then calls present(); switch changes reach the presenter through the model stored as
 * each switch's tag, and the presenter answers by redrawing a whole list or updating one switch.
 */
package ng.jiji.app.pages.settings.toggle_notifications;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.utils.collections.Sets;

public class UserSettingsNotificationsPageV2 extends BasePage implements CompoundButton.OnCheckedChangeListener, UserNotificationSettingsPresenter.IView {

    private ViewGroup pushNotificationSettingsLayout;
    private ViewGroup emailNotificationSettingsLayout;
    private ViewGroup smsNotificationSettingsLayout;

    private UserNotificationSettingsPresenter presenter;

    /**
     * Lets updateNotificationSetting find the switch for a model; keys are model instances, as the
     * view model does not override equals or hashCode.
     */
    private final Map<NotificationSettingViewModel, SwitchCompat> viewMap = new HashMap<>();

    public UserSettingsNotificationsPageV2() {
        layout = R.layout.fragment_manage_notifications_v2;
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        return Sets.newHashSet(R.id.title, R.id.back);
    }
    @Override
    protected CharSequence getTitle() {
        return getString(R.string.notification_settings);
    }
    @Override
    public String getPageName() {
        return "NotificationSettings";
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter = new UserNotificationSettingsPresenter(this);
        presenter.setInitialData(request);

        bindSubviews(view);

        presenter.present();
    }

    private void bindSubviews(View view) {
        pushNotificationSettingsLayout =  view.findViewById(R.id.push_notification_settings_layout);
        emailNotificationSettingsLayout =  view.findViewById(R.id.email_notification_settings_layout);
        smsNotificationSettingsLayout =  view.findViewById(R.id.sms_notification_settings_layout);
    }

    @Override
    public void showPushNotificationSettings(List<NotificationSettingViewModel> pushNotificationSettings) {
        showNotificationsInLayout(pushNotificationSettings, pushNotificationSettingsLayout);
    }

    @Override
    public void showEmailNotificationSettings(List<NotificationSettingViewModel> emailNotificationSettings) {
        showNotificationsInLayout(emailNotificationSettings, emailNotificationSettingsLayout);
    }

    @Override
    public void showSmsNotificationSettings(List<NotificationSettingViewModel> smsNotificationSettings) {
        showNotificationsInLayout(smsNotificationSettings, smsNotificationSettingsLayout);
    }

    @Override
    public void updateNotificationSetting(NotificationSettingViewModel model) {
        SwitchCompat view = viewMap.get(model);
        if (view != null) {
            view.setChecked(model.enabled);
        }
    }

    private void showNotificationsInLayout(List<NotificationSettingViewModel> pushNotificationSettings, ViewGroup layout) {
        // A list is drawn twice when the server reply replaces the cached one, so old rows are
        // removed first.
        layout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (NotificationSettingViewModel model : pushNotificationSettings) {
            View item = inflater.inflate(R.layout.item_notification_settings_v2, layout, false);
            final SwitchCompat chk = item.findViewById(R.id.notifications_switch);
            // The checked state is set before the listener is attached, so drawing a row does not
            // send a change to the presenter.
            chk.setChecked(model.enabled);
            // The tag is how onCheckedChanged gets back to the model behind the switch.
            chk.setTag(model);
            chk.setOnCheckedChangeListener(this);
            chk.setText(model.title);
            if (model.type == NotificationType.SMS) {
                chk.setTypeface(chk.getTypeface(), Typeface.BOLD);
                item.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            layout.addView(item);
            viewMap.put(model, chk);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.prepareToFinish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for user taps and also for setChecked calls from updateNotificationSetting; the
        // presenter ignores the latter when the value already matches the model.
        NotificationSettingViewModel model = (NotificationSettingViewModel) buttonView.getTag();
        presenter.setNotificationEnabled(model, isChecked);
    }
}
