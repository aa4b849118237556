/*
 * Binds fragment_onboarding_buyer, a FrameLayout root holding two required MaterialButtons, bSkip
 * and mbAction. Inflation goes through bind, which looks both up in that order. It throws a
 * NullPointerException with the first missing id's resource name instead of building a partial
 * binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class FragmentOnboardingBuyerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both button fields are final and set once by the constructor, which only bind calls, after
   * null checks.
   */
  @NonNull
  public final MaterialButton bSkip;

  @NonNull
  public final MaterialButton mbAction;

  private FragmentOnboardingBuyerBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bSkip, @NonNull MaterialButton mbAction) {
    this.rootView = rootView;
    this.bSkip = bSkip;
    this.mbAction = mbAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only shapes the layout parameters. When attachToParent is
    // true the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_buyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBuyerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // If bSkip is absent, mbAction is not looked up and the message names bSkip; if only mbAction
    // is absent, it is named instead.
    missingId: {
      id = R.id.bSkip;
      MaterialButton bSkip = ViewBindings.findChildViewById(rootView, id);
      if (bSkip == null) {
        break missingId;
      }

      id = R.id.mbAction;
      MaterialButton mbAction = ViewBindings.findChildViewById(rootView, id);
      if (mbAction == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both buttons are found; another root type
      // raises ClassCastException.
      return new FragmentOnboardingBuyerBinding((FrameLayout) rootView, bSkip, mbAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
