/*
 * Gives typed access to five children of the dialog_select_item layout plus its FrameLayout root.
 * inflate builds the tree and passes the root to bind. bind resolves the five IDs in order and
 * returns a binding only when all are present; otherwise it throws a NullPointerException naming
 * the first absent one.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView itemError;

  @NonNull
  public final FrameLayout itemsContainer;

  @NonNull
  public final TextView title;

  private DialogSelectItemBinding(@NonNull FrameLayout rootView, @NonNull TextView button,
      @NonNull AppCompatImageView close, @NonNull TextView itemError,
      @NonNull FrameLayout itemsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.itemError = itemError;
    this.itemsContainer = itemsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the inflated root itself. The
    // explicit addView then attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById is generic, so a view under this ID whose type is not a TextView fails
      // here with ClassCastException rather than returning null.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.item_error;
      TextView itemError = ViewBindings.findChildViewById(rootView, id);
      if (itemError == null) {
        break missingId;
      }

      id = R.id.items_container;
      FrameLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast fails with
      // ClassCastException if the layout root is not a FrameLayout.
      return new DialogSelectItemBinding((FrameLayout) rootView, button, close, itemError,
          itemsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
