/*
 * Holds references to a frame layout, two image views, a linear layout and a text view from a
 * layout that is inflated straight into a caller's parent. The parent is then bound as root, so
 * getRoot returns the caller's container. bind looks up the five ids in order and throws a
 * NullPointerException naming the first one missing, so a successful bind gives five non-null
 * fields.
 */
package ng.jiji.app.databinding;

import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewQuickFilterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view bind was given; after inflate, the caller's parent.
   */
  @androidx.annotation.NonNull
  private final android.view.View rootView;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout flRightIcon;

  /**
   * ivClose and ivIcon share a type, so each must come from its own id for the fields to hold the
   * intended views.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llContainer;

  @androidx.annotation.NonNull
  public final android.widget.TextView text;

  /**
   * Private; instances only come from bind after every lookup has succeeded.
   */
  private ViewQuickFilterBinding(@androidx.annotation.NonNull android.view.View rootView,
      @androidx.annotation.NonNull android.widget.FrameLayout flRightIcon,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivClose,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivIcon,
      @androidx.annotation.NonNull android.widget.LinearLayout llContainer,
      @androidx.annotation.NonNull android.widget.TextView text) {
    this.rootView = rootView;
    this.flRightIcon = flRightIcon;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.text = text;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewQuickFilterBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.NonNull android.view.ViewGroup parent) {
    // Null parent is rejected because the layout is attached into it and the parent becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with only a parent attaches the new views to that parent, so bind searches the
    // parent's tree.
    inflater.inflate(R.layout.view_quick_filter, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewQuickFilterBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing view, the block is left with that view's id set.
    int id;
    // If flRightIcon and ivClose are found but ivIcon is not, id is R.id.ivIcon and llContainer
    // and text are never searched.
    missingId: {
      id = R.id.flRightIcon;
      android.widget.FrameLayout flRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (flRightIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      androidx.appcompat.widget.AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      androidx.appcompat.widget.AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llContainer;
      android.widget.LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // R.id.text is also searched by other bindings here. Each search only covers its own root,
      // and here the view is expected to be a TextView.
      id = R.id.text;
      android.widget.TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewQuickFilterBinding(rootView, flRightIcon, ivClose,
          ivIcon, llContainer, text);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
