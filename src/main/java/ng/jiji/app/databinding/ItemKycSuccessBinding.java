/*
 * Binds the item_kyc_success layout, a LinearLayout root with three required TextViews for a
 * footer, a header and body text. Both inflate overloads funnel into bind, which checks the
 * children one by one and constructs the immutable holder only after all three are found.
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

public final class ItemKycSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvText;

  private ItemKycSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFooter,
      @NonNull TextView tvHeader, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKycSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. Attaching happens below only
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_kyc_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycSuccessBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order tvFooter, tvHeader, tvText, and the first miss ends the block. For
    // example, if tvHeader and tvText are both absent, id holds R.id.tvHeader at the break, so
    // only tvHeader is named.
    missingId: {
      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type throws ClassCastException here
      // after all three lookups have succeeded.
      return new ItemKycSuccessBinding((LinearLayout) rootView, tvFooter, tvHeader, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
