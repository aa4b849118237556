/*
 * Binds the item_admob_ad_web layout, whose only required child is a ClipCornersLayout under
 * R.id.banner_body; inflate produces the tree and bind verifies and wraps it.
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

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;

public final class ItemAdmobAdWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClipCornersLayout bannerBody;

  private ItemAdmobAdWebBinding(@NonNull FrameLayout rootView,
      @NonNull ClipCornersLayout bannerBody) {
    this.rootView = rootView;
    this.bannerBody = bannerBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobAdWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmobAdWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for parent
    // while still returning the root itself; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_admob_ad_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmobAdWebBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: the lookup is checked once and the
    // exception thrown directly, with the same message shape as the multi-view bindings.
    int id = R.id.banner_body;
    ClipCornersLayout bannerBody = ViewBindings.findChildViewById(rootView, id);
    if (bannerBody == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the layout root is a FrameLayout.
    return new ItemAdmobAdWebBinding((FrameLayout) rootView, bannerBody);
  }
}
