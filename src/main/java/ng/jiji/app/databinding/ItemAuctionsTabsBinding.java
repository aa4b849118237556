/*
 * Binds R.layout.item_auctions_tabs, giving typed access to its LinearLayout root, two plain View
 * children and a TabLayout. inflate builds the tree and delegates to bind. bind checks each child
 * in turn and returns a new instance only when all three are found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ng.jiji.app.R;

public final class ItemAuctionsTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vExtraSpace;

  @NonNull
  public final View vStroke;

  @NonNull
  public final TabLayout vTabs;

  private ItemAuctionsTabsBinding(@NonNull LinearLayout rootView, @NonNull View vExtraSpace,
      @NonNull View vStroke, @NonNull TabLayout vTabs) {
    this.rootView = rootView;
    this.vExtraSpace = vExtraSpace;
    this.vStroke = vStroke;
    this.vTabs = vTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auctions_tabs, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because this branch dereferences it whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionsTabsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run vExtraSpace, then vStroke, then vTabs; the first one that returns null breaks
    // out with id still set to it.
    missingId: {
      id = R.id.vExtraSpace;
      View vExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (vExtraSpace == null) {
        break missingId;
      }

      id = R.id.vStroke;
      View vStroke = ViewBindings.findChildViewById(rootView, id);
      if (vStroke == null) {
        break missingId;
      }

      id = R.id.vTabs;
      TabLayout vTabs = ViewBindings.findChildViewById(rootView, id);
      if (vTabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemAuctionsTabsBinding((LinearLayout) rootView, vExtraSpace, vStroke, vTabs);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
