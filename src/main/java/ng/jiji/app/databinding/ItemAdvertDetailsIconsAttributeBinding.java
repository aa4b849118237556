/*
 * Binds the item_advert_details_icons_attribute layout, whose only required child is the
 * RecyclerView rvIconAttributes. The inflate overloads inflate the layout unattached, optionally
 * add it to the parent, and then call bind. bind returns the binding or throws if the list view is
 * missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAdvertDetailsIconsAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIconAttributes;

  /**
   * Private, so a binding exists only after bind has found rvIconAttributes.
   */
  private ItemAdvertDetailsIconsAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIconAttributes) {
    this.rootView = rootView;
    this.rvIconAttributes = rvIconAttributes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsIconsAttributeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsIconsAttributeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with parent.addView.
    View root = inflater.inflate(R.layout.item_advert_details_icons_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsIconsAttributeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one lookup, so when the block is left, id always holds R.id.rvIconAttributes.
    missingId: {
      id = R.id.rvIconAttributes;
      RecyclerView rvIconAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvIconAttributes == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new ItemAdvertDetailsIconsAttributeBinding((LinearLayout) rootView,
          rvIconAttributes);
    }
    // The missing id is turned into its resource name so the NullPointerException says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
