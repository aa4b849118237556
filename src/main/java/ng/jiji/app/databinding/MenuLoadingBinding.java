/*
 * Binds the menu_loading layout, whose root is a FrameLayout, to typed fields for a back icon, a
 * LoadingCircle spinner, a title Button and a top shadow view. inflate builds the tree and passes
 * it to bind. bind resolves the four children by id in field order and throws NullPointerException
 * naming the first one that is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class MenuLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LoadingCircle loading;

  @NonNull
  public final Button title;

  /**
   * topShadow is typed as a plain View, so only base View operations are available on it without a
   * cast.
   */
  @NonNull
  public final View topShadow;

  private MenuLoadingBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView back,
      @NonNull LoadingCircle loading, @NonNull Button title, @NonNull View topShadow) {
    this.rootView = rootView;
    this.back = back;
    this.loading = loading;
    this.title = title;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view as the layout root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.menu_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLoadingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order back, loading, title, top_shadow, and the first null ends the
    // search. If several views are missing, the error reports just the earliest one.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingCircle loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      Button title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout.
      return new MenuLoadingBinding((FrameLayout) rootView, back, loading, title, topShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
