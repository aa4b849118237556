/*
 * Binds a layout with a single ProgressBar that is inflated straight into a caller's parent, which
 * then serves as the root. bind needs only progress_bar to be present under that root. If it is
 * absent, the NullPointerException names that id.
 */
package ng.jiji.app.databinding;

import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewLoadingButtonBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.view.View rootView;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  private ViewLoadingButtonBinding(@androidx.annotation.NonNull android.view.View rootView,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewLoadingButtonBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.NonNull android.view.ViewGroup parent) {
    // The views go directly into the parent and the parent becomes the root, so a null parent
    // cannot be accepted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_loading_button, parent);
    // Binding the parent rather than a new view means getRoot returns the caller's own container.
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewLoadingButtonBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing view, the block is left with that view's id set.
    int id;
    missingId: {
      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewLoadingButtonBinding(rootView, progressBar);
    }
    // Only one id is searched, so when this line is reached id is always R.id.progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
