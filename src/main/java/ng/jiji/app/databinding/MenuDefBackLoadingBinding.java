/*
 * Binds the menu_def_back_loading layout: back navigation, a title Button, a top shadow, and three
 * views for load state. The load-state views are a LoadingCircle, a generic progressBar View and a
 * reload ImageView. inflate builds the tree and calls bind. bind resolves six IDs in sequence and
 * throws at the first one missing, so every field of a returned binding is non-null. Which of
 * loading, progressBar and reload is shown is not decided here; the binding only exposes them.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class MenuDefBackLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * A project LoadingCircle; a view of another class under R.id.loading makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final LoadingCircle loading;

  /**
   * Held as a plain View, so whatever widget the layout uses under this ID is accepted without a
   * type check.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final Button title;

  @NonNull
  public final View topShadow;

  /**
   * Private and reached only from bind, with arguments in the same order as the lookups.
   */
  private MenuDefBackLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull LoadingCircle loading,
      @NonNull View progressBar, @NonNull ImageView reload, @NonNull Button title,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.back = back;
    this.loading = loading;
    this.progressBar = progressBar;
    this.reload = reload;
    this.title = title;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDefBackLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a root not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDefBackLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.menu_def_back_loading, parent, false);
    // A true flag needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDefBackLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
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

      // The ID is camel-cased here, unlike top_shadow, so the R constants differ in style. Each
      // must match the layout exactly.
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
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

      // All six lookups succeeded. The root must be a LinearLayout or this cast throws.
      return new MenuDefBackLoadingBinding((LinearLayout) rootView, back, loading, progressBar,
          reload, title, topShadow);
    }
    // id is whichever lookup failed last. Its resource name is what the NullPointerException
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
