/*
 * Binds a FrameLayout-rooted layout that must contain three children: a TextView button, a
 * LinearLayout group container and a TextView title. inflate creates the view and hands it to
 * bind. bind looks up the children in a fixed order and stops at the first one missing, throwing
 * an exception that names its id. Otherwise it returns a binding that holds the root and all three
 * children.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockDeliveryFieldsGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout groupContainer;

  @NonNull
  public final TextView title;

  private BlockDeliveryFieldsGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView button,
      @NonNull LinearLayout groupContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.groupContainer = groupContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockDeliveryFieldsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockDeliveryFieldsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is a separate step that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_delivery_fields_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockDeliveryFieldsGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared throw below, and a complete pass
    // returns from inside it.
    missingId: {
      // id is overwritten before each lookup, so it always names the view being searched for at
      // the moment a break happens.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group_container;
      LinearLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      // If button and group_container are found but title is not, id equals R.id.title at the
      // break, so the message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root has another type.
      return new BlockDeliveryFieldsGroupBinding((FrameLayout) rootView, button, groupContainer,
          title);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
