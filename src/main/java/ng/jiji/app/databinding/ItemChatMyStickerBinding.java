/*
 * Holds typed references to the views of the item_chat_my_sticker layout. Both inflate methods
 * build the view tree and pass it to bind. bind finds the four required children by resource ID
 * and gives them, with the ConstraintLayout root, to the private constructor. Callers that already
 * have an inflated view can call bind directly.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingTimeCircle;

public final class ItemChatMyStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LoadingTimeCircle vLoading;

  private ItemChatMyStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull ImageView ivSticker, @NonNull TextView tvTime,
      @NonNull LoadingTimeCircle vLoading) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivSticker = ivSticker;
    this.tvTime = tvTime;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMyStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMyStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, is done separately
    // below.
    View root = inflater.inflate(R.layout.item_chat_my_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMyStickerBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so the code after the
    // block runs only when a child is missing.
    missingId: {
      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vLoading;
      LoadingTimeCircle vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChatMyStickerBinding((ConstraintLayout) rootView, ivStatus, ivSticker, tvTime,
          vLoading);
    }
    // Reports the missing child by its resource name as a NullPointerException; for example, a
    // missing tvTime gives that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
