/*
 * Gives the feedback settings screen typed access to a boost button with its hint, a feedback
 * switch with its hint, and a state view. Inflation always happens unattached first; the root is
 * then optionally added to parent and finally bound. bind checks all five ids in order and fails
 * fast on the first absent one. Instances exist only through bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentFeedbackSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bBuyBoost;

  /**
   * A SwitchMaterial, so its checked state is read and set through the usual CompoundButton
   * methods.
   */
  @NonNull
  public final SwitchMaterial sFeedback;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvBuyBoostHint;

  @NonNull
  public final TextView tvFeedbackHint;

  private FragmentFeedbackSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bBuyBoost, @NonNull SwitchMaterial sFeedback,
      @NonNull StateView stateView, @NonNull TextView tvBuyBoostHint,
      @NonNull TextView tvFeedbackHint) {
    this.rootView = rootView;
    this.bBuyBoost = bBuyBoost;
    this.sFeedback = sFeedback;
    this.stateView = stateView;
    this.tvBuyBoostHint = tvBuyBoostHint;
    this.tvFeedbackHint = tvFeedbackHint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller adds getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Lookups run in declaration order: b_buy_boost, s_feedback, state_view, tv_buy_boost_hint,
    // tv_feedback_hint. The ids use underscores while the fields use camel case, so search the
    // layout by these ids.
    missingId: {
      id = R.id.b_buy_boost;
      MaterialButton bBuyBoost = ViewBindings.findChildViewById(rootView, id);
      if (bBuyBoost == null) {
        break missingId;
      }

      id = R.id.s_feedback;
      SwitchMaterial sFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sFeedback == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tv_buy_boost_hint;
      TextView tvBuyBoostHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyBoostHint == null) {
        break missingId;
      }

      id = R.id.tv_feedback_hint;
      TextView tvFeedbackHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHint == null) {
        break missingId;
      }

      // Constructed only once every id has resolved. A root of any type other than
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentFeedbackSettingsBinding((CoordinatorLayout) rootView, bBuyBoost, sFeedback,
          stateView, tvBuyBoostHint, tvFeedbackHint);
    }
    // The resources come from rootView, so the name is resolved through that view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
