/*
 * Binds the phone-numbers settings row: a ConstraintLayout root with three images and two text
 * views. Either inflate overload creates the row and passes it to bind. bind resolves the five
 * children one by one and builds the binding only when none is missing; otherwise it throws,
 * naming the first absent id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemSettingsPhoneNumbersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final ConstraintLayout llBackground;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvValue;

  private ItemSettingsPhoneNumbersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivState, @NonNull ConstraintLayout llBackground,
      @NonNull TextView textView2, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.ivIcon = ivIcon;
    this.ivState = ivState;
    this.llBackground = llBackground;
    this.textView2 = textView2;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached. When attachToParent is
    // true, addView below attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_settings_phone_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsPhoneNumbersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single failure exit: each check breaks out with id already
    // holding the id it just searched. For instance, if textView2 is absent, the lookups of
    // appCompatImageView4, ivIcon and ivState have already succeeded, id is R.id.textView2, and
    // tvValue is never searched.
    missingId: {
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivState;
      AppCompatImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // llBackground is the root itself cast to ConstraintLayout, so it is the same object getRoot
      // returns. A root of any other type throws ClassCastException.
      ConstraintLayout llBackground = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemSettingsPhoneNumbersBinding((ConstraintLayout) rootView, appCompatImageView4,
          ivIcon, ivState, llBackground, textView2, tvValue);
    }
    // This is the only failure path; it reports the resource name of the id left by the break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
