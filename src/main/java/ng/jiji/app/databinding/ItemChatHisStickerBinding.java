/*
 * Binds the item_chat_his_sticker layout, whose root is a ConstraintLayout holding ivSticker and
 * tvTime. Inflation goes through bind, which checks both ids and either builds the immutable
 * binding or throws. getRoot returns the root typed as ConstraintLayout.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemChatHisStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final TextView tvTime;

  private ItemChatHisStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSticker, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHisStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHisStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to derive layout params for the root; addView below does the attaching,
    // so root stays the inflated ConstraintLayout handed to bind.
    View root = inflater.inflate(R.layout.item_chat_his_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHisStickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ivSticker;
      // ivSticker is checked first, so when both views are absent the error names ivSticker.
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even if both children were found.
      return new ItemChatHisStickerBinding((ConstraintLayout) rootView, ivSticker, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
