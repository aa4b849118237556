/*
 * Binds a layout whose only view is a TextView acting as its root, and exposes it both through
 * getRoot and as adViews. inflate creates that TextView detached, adds it to the parent on
 * request, and passes it to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ViewMyAdsLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView adViews;

  private ViewMyAdsLabelBinding(@NonNull TextView rootView, @NonNull TextView adViews) {
    this.rootView = rootView;
    this.adViews = adViews;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyAdsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyAdsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; it is attached to below just when
    // attachToParent is true, so a null parent then throws.
    View root = inflater.inflate(R.layout.view_my_ads_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyAdsLabelBinding bind(@NonNull View rootView) {
    // The explicit check stops a null root from slipping through the casts into a binding that
    // holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields, so changes made through adViews are changes to the root.
    TextView adViews = (TextView) rootView;

    return new ViewMyAdsLabelBinding((TextView) rootView, adViews);
  }
}
