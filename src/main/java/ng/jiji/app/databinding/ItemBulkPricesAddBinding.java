/*
 * Binds R.layout.item_bulk_prices_add, exposing the FrameLayout root, an inner FrameLayout under
 * the id flBackgrouns and an AppCompatImageView ivAdd. Both inflate overloads end in bind, which
 * finds the two children and either builds the binding or throws on the first one missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemBulkPricesAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup in bind uses R.id.flBackgrouns, so the layout must keep that id spelled exactly
   * this way.
   */
  @NonNull
  public final FrameLayout flBackgrouns;

  @NonNull
  public final AppCompatImageView ivAdd;

  private ItemBulkPricesAddBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBackgrouns,
      @NonNull AppCompatImageView ivAdd) {
    this.rootView = rootView;
    this.flBackgrouns = flBackgrouns;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBulkPricesAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBulkPricesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bulk_prices_add, parent, false);
    // The view is attached only on request, and the returned binding still wraps the inflated
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBulkPricesAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If flBackgrouns is missing, the check stops here and ivAdd is never looked up.
      id = R.id.flBackgrouns;
      FrameLayout flBackgrouns = ViewBindings.findChildViewById(rootView, id);
      if (flBackgrouns == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      return new ItemBulkPricesAddBinding((FrameLayout) rootView, flBackgrouns, ivAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking ivAdd produces a message ending in the resource name of
    // R.id.ivAdd.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
