/*
 * Binds a layout made of one TextView that is its own root, so adViews and getRoot return the same
 * object. inflate builds the view detached and adds it to the parent only when attachToParent is
 * true.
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

public final class ViewMyAdsDeclineReasonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView adViews;

  private ViewMyAdsDeclineReasonBinding(@NonNull TextView rootView, @NonNull TextView adViews) {
    this.rootView = rootView;
    this.adViews = adViews;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyAdsDeclineReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyAdsDeclineReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_my_ads_decline_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyAdsDeclineReasonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below and yield a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root itself is adViews; a root that is not a TextView
    // fails here with a ClassCastException.
    TextView adViews = (TextView) rootView;

    return new ViewMyAdsDeclineReasonBinding((TextView) rootView, adViews);
  }
}
