/*
 * Wraps the menu_messages layout, a LinearLayout holding two Buttons named messages and
 * notifications, behind typed final fields. inflate creates the views and passes the root to bind.
 * bind finds both buttons by id, and if either lookup returns null it throws NullPointerException
 * naming the id that failed.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MenuMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button messages;

  @NonNull
  public final Button notifications;

  private MenuMessagesBinding(@NonNull LinearLayout rootView, @NonNull Button messages,
      @NonNull Button notifications) {
    this.rootView = rootView;
    this.messages = messages;
    this.notifications = notifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still given to the inflater so the root receives layout params from it. Attaching
    // happens through addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMessagesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // If messages is found but notifications is not, id holds R.id.notifications when the block
    // exits, so the error names notifications.
    missingId: {
      id = R.id.messages;
      Button messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.notifications;
      Button notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new MenuMessagesBinding((LinearLayout) rootView, messages, notifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
