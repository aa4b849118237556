/*
 * Binds the state view item layout: a FrameLayout root holding a ClipCornersLayout background and
 * a StateView. inflate creates the view and passes it to bind. bind resolves the two children in
 * that order and builds the binding only when both exist.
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
import ng.jiji.app.views.StateView;

public final class ItemStateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClipCornersLayout vBackground;

  @NonNull
  public final StateView vState;

  private ItemStateViewBinding(@NonNull FrameLayout rootView,
      @NonNull ClipCornersLayout vBackground, @NonNull StateView vState) {
    this.rootView = rootView;
    this.vBackground = vBackground;
    this.vState = vState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout params. addView
    // then attaches it only on request, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.item_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateViewBinding bind(@NonNull View rootView) {
    int id;
    // If vBackground is missing, the block exits with id equal to R.id.vBackground and vState is
    // never searched. If only vState is missing, id names vState instead.
    missingId: {
      id = R.id.vBackground;
      ClipCornersLayout vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vState;
      StateView vState = ViewBindings.findChildViewById(rootView, id);
      if (vState == null) {
        break missingId;
      }

      return new ItemStateViewBinding((FrameLayout) rootView, vBackground, vState);
    }
    // The single failure exit: the message carries the resource name of whichever id caused the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
