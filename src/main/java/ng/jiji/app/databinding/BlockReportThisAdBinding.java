/*
 * Binds the report-this-ad block: a LinearLayout root with two MaterialButtons, found by id and
 * held as bReportAbuse and bReportSold. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming the first button it cannot find. A returned binding therefore always
 * holds both buttons.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class BlockReportThisAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bReportAbuse;

  @NonNull
  public final MaterialButton bReportSold;

  private BlockReportThisAdBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bReportAbuse, @NonNull MaterialButton bReportSold) {
    this.rootView = rootView;
    this.bReportAbuse = bReportAbuse;
    this.bReportSold = bReportSold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockReportThisAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockReportThisAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the parent's layout params apply to the root.
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.block_report_this_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockReportThisAdBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // b_report_abuse is checked first, so if both buttons are absent the message names
    // b_report_abuse.
    missingId: {
      id = R.id.b_report_abuse;
      MaterialButton bReportAbuse = ViewBindings.findChildViewById(rootView, id);
      if (bReportAbuse == null) {
        break missingId;
      }

      id = R.id.b_report_sold;
      MaterialButton bReportSold = ViewBindings.findChildViewById(rootView, id);
      if (bReportSold == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new BlockReportThisAdBinding((LinearLayout) rootView, bReportAbuse, bReportSold);
    }
    // Reached only after a break, with id naming the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
