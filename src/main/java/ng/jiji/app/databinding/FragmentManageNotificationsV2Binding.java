/*
 * Gives typed references to the three LinearLayout sections of the
 * fragment_manage_notifications_v2 layout, under a ScrollView root. The inflate overloads create
 * the view tree and pass it to bind. bind requires all three sections and throws a
 * NullPointerException naming the first absent ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentManageNotificationsV2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and the two below are only LinearLayout containers; this class adds nothing to
   * them.
   */
  @NonNull
  public final LinearLayout emailNotificationSettingsLayout;

  @NonNull
  public final LinearLayout pushNotificationSettingsLayout;

  @NonNull
  public final LinearLayout smsNotificationSettingsLayout;

  private FragmentManageNotificationsV2Binding(@NonNull ScrollView rootView,
      @NonNull LinearLayout emailNotificationSettingsLayout,
      @NonNull LinearLayout pushNotificationSettingsLayout,
      @NonNull LinearLayout smsNotificationSettingsLayout) {
    this.rootView = rootView;
    this.emailNotificationSettingsLayout = emailNotificationSettingsLayout;
    this.pushNotificationSettingsLayout = pushNotificationSettingsLayout;
    this.smsNotificationSettingsLayout = smsNotificationSettingsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageNotificationsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageNotificationsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what bind receives and casts. The parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_manage_notifications_v2, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageNotificationsV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    missingId: {
      // Order of checks is email, then push, then SMS. If several are absent, only the first in
      // this order is named.
      id = R.id.email_notification_settings_layout;
      LinearLayout emailNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.push_notification_settings_layout;
      LinearLayout pushNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.sms_notification_settings_layout;
      LinearLayout smsNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationSettingsLayout == null) {
        break missingId;
      }

      // The cast to ScrollView throws if the layout root has another type.
      return new FragmentManageNotificationsV2Binding((ScrollView) rootView,
          emailNotificationSettingsLayout, pushNotificationSettingsLayout,
          smsNotificationSettingsLayout);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
