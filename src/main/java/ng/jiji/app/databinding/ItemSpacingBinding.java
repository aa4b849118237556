/*
 * Binds the spacing item layout: a FrameLayout root containing one view with id spacer. inflate
 * creates the view and delegates to bind, which requires the spacer child and then casts the root.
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

public final class ItemSpacingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View spacer;

  private ItemSpacingBinding(@NonNull FrameLayout rootView, @NonNull View spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root matching layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpacingBinding bind(@NonNull View rootView) {
    int id = R.id.spacer;
    View spacer = ViewBindings.findChildViewById(rootView, id);
    // A missing spacer throws at once, naming its id. After that, the root's cast to FrameLayout
    // must also succeed, or a ClassCastException follows.
    if (spacer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ItemSpacingBinding((FrameLayout) rootView, spacer);
  }
}
