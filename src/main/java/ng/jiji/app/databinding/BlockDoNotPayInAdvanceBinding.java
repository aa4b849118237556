/*
 * Binds a FrameLayout-rooted layout that must contain a child FrameLayout with id attention.
 * inflate creates the view and passes it to bind. bind returns a binding holding the root and that
 * child, or throws a NullPointerException naming the id when the child cannot be found.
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

public final class BlockDoNotPayInAdvanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attention;

  private BlockDoNotPayInAdvanceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attention) {
    this.rootView = rootView;
    this.attention = attention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockDoNotPayInAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockDoNotPayInAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached. It is attached to parent below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.block_do_not_pay_in_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockDoNotPayInAdvanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attention;
      // A null result means no view with id attention exists under the root, and control jumps to
      // the throw.
      FrameLayout attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      // Both the root and the child are cast to FrameLayout. A root of another type throws
      // ClassCastException here, after the child lookup.
      return new BlockDoNotPayInAdvanceBinding((FrameLayout) rootView, attention);
    }
    // id still equals R.id.attention, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
