/*
 * Binds item_more_responded_friends, exposing a count TextView and expandInvitedList. Only count
 * is searched for by ID. expandInvitedList is the root itself, so the binding holds the same
 * LinearLayout twice: privately as rootView and publicly under that name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemMoreRespondedFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  /**
   * This is the same object that getRoot returns, so listeners or visibility changes set through
   * either field affect the whole item.
   */
  @NonNull
  public final LinearLayout expandInvitedList;

  private ItemMoreRespondedFriendsBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout expandInvitedList) {
    this.rootView = rootView;
    this.count = count;
    this.expandInvitedList = expandInvitedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreRespondedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreRespondedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_responded_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreRespondedFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      // A missing count is the only way this bind can fail with NullPointerException, since the
      // second view needs no lookup.
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findChildViewById, because that search only looks
      // beneath the root and would miss it.
      LinearLayout expandInvitedList = (LinearLayout) rootView;

      return new ItemMoreRespondedFriendsBinding((LinearLayout) rootView, count, expandInvitedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
