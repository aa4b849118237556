/*
 * Binds the views of block_form_layout after they are inflated straight into a caller's container.
 * Unlike the footer bindings, inflate attaches the layout to parent and then binds parent itself.
 * The root of this binding is therefore the caller's ViewGroup, and the three children are looked
 * up inside it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockFormLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to inflate or bind, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final View sepLine;

  private BlockFormLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout fieldsContainer, @NonNull TextView pageTitle, @NonNull View sepLine) {
    this.rootView = rootView;
    this.fieldsContainer = fieldsContainer;
    this.pageTitle = pageTitle;
    this.sepLine = sepLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the layout's views have nowhere else to go, and it becomes the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.block_form_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockFormLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.sep_line;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that holds the three children can be bound.
      return new BlockFormLayoutBinding(rootView, fieldsContainer, pageTitle, sepLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
