/*
 * Gives typed access to the five child views of the item_field_delivery layout, rooted in a
 * ConstraintLayout: two image views, a LinearLayout, a text label and a SelectButtonView. inflate
 * produces the view tree and delegates to bind, which can also be called directly on a tree
 * inflated by other means. bind requires every child and stops at the first one that is absent,
 * throwing a NullPointerException that names its id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;

public final class ItemFieldDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelivery;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final LinearLayout llGroups;

  @NonNull
  public final MaterialTextView tvLabel;

  @NonNull
  public final SelectButtonView vAdd;

  /**
   * Private and fed only by bind, so all five fields are set to views that were found.
   */
  private ItemFieldDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelivery, @NonNull AppCompatImageView ivEdit,
      @NonNull LinearLayout llGroups, @NonNull MaterialTextView tvLabel,
      @NonNull SelectButtonView vAdd) {
    this.rootView = rootView;
    this.ivDelivery = ivDelivery;
    this.ivEdit = ivEdit;
    this.llGroups = llGroups;
    this.tvLabel = tvLabel;
    this.vAdd = vAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are made for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, is used for layout params only. The manual addView below keeps the
    // root as the value passed to bind.
    View root = inflater.inflate(R.layout.item_field_delivery, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldDeliveryBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If ivDelivery is found but ivEdit is not, the block exits with id equal to R.id.ivEdit, and
    // llGroups, tvLabel and vAdd are never looked up.
    missingId: {
      id = R.id.ivDelivery;
      AppCompatImageView ivDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivDelivery == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llGroups;
      LinearLayout llGroups = ViewBindings.findChildViewById(rootView, id);
      if (llGroups == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      MaterialTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vAdd;
      SelectButtonView vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemFieldDeliveryBinding((ConstraintLayout) rootView, ivDelivery, ivEdit, llGroups,
          tvLabel, vAdd);
    }
    // getResourceName yields a name such as package:id/ivEdit, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
