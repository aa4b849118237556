/*
 * Binds the support button layout: an extended floating button, call and chat floating buttons,
 * and the LinearLayouts and labels for call and chat. inflate puts these views directly into the
 * caller's parent and binds that parent, so getRoot returns the parent. bind resolves seven
 * children by id in a fixed order. It fails at the first absent one, naming it by resource name.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ng.jiji.app.R;

public final class ViewSupportButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fabCall;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final ExtendedFloatingActionButton fabSupport;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvChat;

  private ViewSupportButtonBinding(@NonNull View rootView,
      @NonNull FloatingActionButton fabCall, @NonNull FloatingActionButton fabChat,
      @NonNull ExtendedFloatingActionButton fabSupport, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llChat, @NonNull TextView tvCall, @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.fabCall = fabCall;
    this.fabChat = fabChat;
    this.fabSupport = fabSupport;
    this.llCall = llCall;
    this.llChat = llChat;
    this.tvCall = tvCall;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected at once with a NullPointerException named parent, because the
   * inflated content is attached to it.
   */
  @NonNull
  public static ViewSupportButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_support_button, parent);
    // Binding the parent rather than the inflated result means the lookups see every child of
    // parent, including views that were there before inflation. An earlier child with the same id
    // would be found first.
    return bind(parent);
  }

  @NonNull
  public static ViewSupportButtonBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fabCall;
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.id.fabChat;
      FloatingActionButton fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      // fabSupport is an ExtendedFloatingActionButton, unlike fabCall and fabChat; a view with
      // this id of another type throws ClassCastException at this assignment.
      id = R.id.fabSupport;
      ExtendedFloatingActionButton fabSupport = ViewBindings.findChildViewById(rootView, id);
      if (fabSupport == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is stored as the plain View passed
      // in, with no cast.
      return new ViewSupportButtonBinding(rootView, fabCall, fabChat, fabSupport, llCall, llChat,
          tvCall, tvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
