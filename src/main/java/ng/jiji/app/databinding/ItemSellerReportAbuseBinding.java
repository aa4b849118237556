/*
 * Wraps the inflated report-abuse item layout, whose root is a LinearLayout, and exposes its title
 * text view. Callers either go through one of the two inflate overloads, which both end in bind,
 * or pass an already inflated view straight to bind. getRoot then returns the same object that
 * llBackground holds.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemSellerReportAbuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvTitle;

  private ItemSellerReportAbuseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellerReportAbuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellerReportAbuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching happens
    // separately below, so attachToParent set to true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_seller_report_abuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellerReportAbuseBinding bind(@NonNull View rootView) {
    // The root itself serves as llBackground, so llBackground and getRoot() are one object. A root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout llBackground = (LinearLayout) rootView;

    int id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    // A layout without tvTitle fails at once, and the message names the missing id through
    // getResourceName.
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSellerReportAbuseBinding((LinearLayout) rootView, llBackground, tvTitle);
  }
}
