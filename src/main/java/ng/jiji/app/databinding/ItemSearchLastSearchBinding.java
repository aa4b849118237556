/*
 * Binds the item_search_last_search layout: a LinearLayout root, the iv_insert image view, an
 * inner LinearLayout llBackground and the tvText label. bind finds the three children by id in
 * that order, stopping at the first one absent and throwing a NullPointerException that names it;
 * otherwise it returns a binding with all fields set.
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

import ng.jiji.app.R;

public final class ItemSearchLastSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivInsert;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvText;

  private ItemSearchLastSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivInsert, @NonNull LinearLayout llBackground,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivInsert = ivInsert;
    this.llBackground = llBackground;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root its layout params. The separate
    // addView runs only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_last_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLastSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id for this view is iv_insert while its field is ivInsert, so an error message would
      // show the underscored name.
      id = R.id.iv_insert;
      AppCompatImageView ivInsert = ViewBindings.findChildViewById(rootView, id);
      if (ivInsert == null) {
        break missingId;
      }

      // llBackground here is a view found by id under the root, not the root itself, so it is
      // looked up and null-checked like the other children.
      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemSearchLastSearchBinding((LinearLayout) rootView, ivInsert, llBackground,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
