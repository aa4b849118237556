/*
 * Wraps the item_message_alerts_and_warnings layout: a LinearLayout root with two FrameLayout
 * containers, two HtmlTextView labels and one TextView. inflate produces the root and defers to
 * bind. bind resolves the five children in a fixed order and constructs the binding only once all
 * of them are present. The first absent view in that order stops the search and is named in a
 * NullPointerException, so later views are not checked.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class ItemMessageAlertsAndWarningsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout alertsAndWarningsFlAlert;

  @NonNull
  public final FrameLayout alertsAndWarningsFlAuto;

  @NonNull
  public final HtmlTextView alertsAndWarningsTvAlert;

  @NonNull
  public final HtmlTextView alertsAndWarningsTvAuto;

  @NonNull
  public final TextView alertsAndWarningsTvAutoInfo;

  /**
   * Only bind calls this private constructor, and only after every reference has been checked
   * non-null.
   */
  private ItemMessageAlertsAndWarningsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout alertsAndWarningsFlAlert, @NonNull FrameLayout alertsAndWarningsFlAuto,
      @NonNull HtmlTextView alertsAndWarningsTvAlert, @NonNull HtmlTextView alertsAndWarningsTvAuto,
      @NonNull TextView alertsAndWarningsTvAutoInfo) {
    this.rootView = rootView;
    this.alertsAndWarningsFlAlert = alertsAndWarningsFlAlert;
    this.alertsAndWarningsFlAuto = alertsAndWarningsFlAuto;
    this.alertsAndWarningsTvAlert = alertsAndWarningsTvAlert;
    this.alertsAndWarningsTvAuto = alertsAndWarningsTvAuto;
    this.alertsAndWarningsTvAutoInfo = alertsAndWarningsTvAutoInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAlertsAndWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAlertsAndWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only to resolve layout parameters; adding the view to it happens in
    // the next step, so inflating and attaching stay separate.
    View root = inflater.inflate(R.layout.item_message_alerts_and_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAlertsAndWarningsBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can still read whichever ID was
    // assigned last.
    int id;
    missingId: {
      // Each lookup assigns id first. If alerts_and_warnings_fl_auto is missing, id equals that
      // value when the break lands below, and the alert frame found earlier is discarded.
      id = R.id.alerts_and_warnings_fl_alert;
      FrameLayout alertsAndWarningsFlAlert = ViewBindings.findChildViewById(rootView, id);
      if (alertsAndWarningsFlAlert == null) {
        break missingId;
      }

      id = R.id.alerts_and_warnings_fl_auto;
      FrameLayout alertsAndWarningsFlAuto = ViewBindings.findChildViewById(rootView, id);
      if (alertsAndWarningsFlAuto == null) {
        break missingId;
      }

      id = R.id.alerts_and_warnings_tv_alert;
      HtmlTextView alertsAndWarningsTvAlert = ViewBindings.findChildViewById(rootView, id);
      if (alertsAndWarningsTvAlert == null) {
        break missingId;
      }

      id = R.id.alerts_and_warnings_tv_auto;
      HtmlTextView alertsAndWarningsTvAuto = ViewBindings.findChildViewById(rootView, id);
      if (alertsAndWarningsTvAuto == null) {
        break missingId;
      }

      id = R.id.alerts_and_warnings_tv_auto_info;
      TextView alertsAndWarningsTvAutoInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertsAndWarningsTvAutoInfo == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is handed a view of
      // another type whose children all match.
      return new ItemMessageAlertsAndWarningsBinding((LinearLayout) rootView,
          alertsAndWarningsFlAlert, alertsAndWarningsFlAuto, alertsAndWarningsTvAlert,
          alertsAndWarningsTvAuto, alertsAndWarningsTvAutoInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
