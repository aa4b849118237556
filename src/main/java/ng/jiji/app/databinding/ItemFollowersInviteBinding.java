/*
 * Binds the item_followers_invite layout, a LinearLayout root with an invite button and a title
 * text. inflate creates the tree and hands it to bind, which finds both children by id and throws
 * a NullPointerException naming the first one missing.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemFollowersInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bInvite;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, after both views were found.
   */
  private ItemFollowersInviteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bInvite, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bInvite = bInvite;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowersInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowersInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; root is added below when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.item_followers_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowersInviteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // bInvite is looked up before tvTitle, so when both are absent the message names bInvite.
      id = R.id.bInvite;
      MaterialButton bInvite = ViewBindings.findChildViewById(rootView, id);
      if (bInvite == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ItemFollowersInviteBinding((LinearLayout) rootView, bInvite, tvTitle);
    }
    // The failing id is converted to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
