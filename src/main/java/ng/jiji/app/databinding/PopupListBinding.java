/*
 * Binds the popup_list layout: a FrameLayout root holding a ScrollView and a LinearLayout. inflate
 * creates the tree and then calls bind. bind requires both children and throws, naming the first
 * one missing, instead of returning a partial binding. The constructor is private, so every
 * instance comes through bind with both references set.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class PopupListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout vContainer;

  @NonNull
  public final ScrollView vScrollView;

  private PopupListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout vContainer,
      @NonNull ScrollView vScrollView) {
    this.rootView = rootView;
    this.vContainer = vContainer;
    this.vScrollView = vScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no parent layout params when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's root. The optional addView afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // vContainer is looked up before vScrollView; whichever is missing first is the one
      // reported. Both are searched among the root's descendants at any depth, not just among
      // direct children.
      id = R.id.vContainer;
      LinearLayout vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      id = R.id.vScrollView;
      ScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) {
        break missingId;
      }

      // The cast assumes the popup_list root is a FrameLayout.
      return new PopupListBinding((FrameLayout) rootView, vContainer, vScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
