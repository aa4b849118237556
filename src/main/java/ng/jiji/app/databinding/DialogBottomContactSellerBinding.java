/*
 * Binds the dialog_bottom_contact_seller layout: a LinearLayout root holding a RecyclerView, two
 * TextViews, an AppCompatTextView and an AvatarImageView. inflate creates the tree and hands the
 * root to bind. bind resolves the five children in a fixed order and returns a binding only when
 * all of them exist, otherwise it throws on the first absent id. The child fields are public and
 * final, so after construction a caller works on the views through them directly, for example
 * setting text or an adapter.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class DialogBottomContactSellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPhones;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvWarning;

  @NonNull
  public final AvatarImageView vAvatar;

  /**
   * Private, so instances come only from bind, which has already checked that every child view is
   * non-null.
   */
  private DialogBottomContactSellerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPhones, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvWarning, @NonNull AvatarImageView vAvatar) {
    this.rootView = rootView;
    this.rvPhones = rvPhones;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvWarning = tvWarning;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomContactSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomContactSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_contact_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomContactSellerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvPhones;
      RecyclerView rvPhones = ViewBindings.findChildViewById(rootView, id);
      if (rvPhones == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.vAvatar;
      AvatarImageView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a LinearLayout. Any other root type
      // throws ClassCastException here, even after every child was found.
      return new DialogBottomContactSellerBinding((LinearLayout) rootView, rvPhones, tvInfo, tvName,
          tvWarning, vAvatar);
    }
    // Turns the numeric id into its resource name of the form package:id/entry. For example, a
    // missing tvWarning gives a message ending in id/tvWarning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
