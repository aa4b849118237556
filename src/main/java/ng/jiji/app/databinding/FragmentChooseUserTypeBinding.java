/*
 * Maps the fragment_choose_user_type layout, whose root is a LinearLayout, onto five typed fields:
 * three MaterialButtons, an image view and a TextView. inflate creates the tree and delegates to
 * bind. bind finds each view by id in a fixed order and either returns a fully populated instance
 * or throws, so no instance exists with a missing view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * Fragment Choose User Type binding.
 */
public final class FragmentChooseUserTypeBinding implements ViewBinding {
  /**
   * Unlike the fields below, the root is private and reached through getRoot, whose return type
   * here is LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bBuy;

  @NonNull
  public final MaterialButton bSell;

  @NonNull
  public final MaterialButton bSkip;

  @NonNull
  public final AppCompatImageView ivOnboarding;

  @NonNull
  public final TextView tvRules;

  private FragmentChooseUserTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bBuy, @NonNull MaterialButton bSell, @NonNull MaterialButton bSkip,
      @NonNull AppCompatImageView ivOnboarding, @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.bBuy = bBuy;
    this.bSell = bSell;
    this.bSkip = bSkip;
    this.ivOnboarding = ivOnboarding;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseUserTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build LayoutParams and never attaches; the explicit addView
    // below does that, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_user_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseUserTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bBuy is checked first; if it is absent, id keeps R.id.bBuy and the message names it even
      // when later views are missing too.
      id = R.id.bBuy;
      MaterialButton bBuy = ViewBindings.findChildViewById(rootView, id);
      if (bBuy == null) {
        break missingId;
      }

      id = R.id.bSell;
      MaterialButton bSell = ViewBindings.findChildViewById(rootView, id);
      if (bSell == null) {
        break missingId;
      }

      id = R.id.bSkip;
      MaterialButton bSkip = ViewBindings.findChildViewById(rootView, id);
      if (bSkip == null) {
        break missingId;
      }

      id = R.id.ivOnboarding;
      AppCompatImageView ivOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboarding == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind receives a root of another
      // type.
      return new FragmentChooseUserTypeBinding((LinearLayout) rootView, bBuy, bSell, bSkip,
          ivOnboarding, tvRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
