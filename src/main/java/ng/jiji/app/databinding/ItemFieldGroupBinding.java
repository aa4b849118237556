/*
 * Wraps the item_field_group layout: a LinearLayout root with an edit icon, a LinearLayout of
 * details, an error text and a MaterialCardView. inflate inflates the layout, adds it to the
 * parent only on request, and passes the root to bind. bind finds the four children in a fixed
 * order and constructs the binding only if all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemFieldGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final MaterialCardView vGroupItem;

  private ItemFieldGroupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivEdit,
      @NonNull LinearLayout llDetails, @NonNull TextView tvError,
      @NonNull MaterialCardView vGroupItem) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llDetails = llDetails;
    this.tvError = tvError;
    this.vGroupItem = vGroupItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are made for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_field_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldGroupBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // For example, if ivEdit and llDetails are found but tvError is missing, id is R.id.tvError
    // when the block exits, and vGroupItem is not searched.
    missingId: {
      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vGroupItem;
      MaterialCardView vGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (vGroupItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemFieldGroupBinding((LinearLayout) rootView, ivEdit, llDetails, tvError,
          vGroupItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
