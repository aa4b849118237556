/*
 * Wraps the item_gallery_buttons layout, giving typed fields for call, chat and WhatsApp buttons,
 * a preview image, a message and a title under a FrameLayout root. The inflate overloads create
 * the view tree and delegate to bind, which resolves all six children by id before constructing
 * anything. Construction waits until every lookup has passed. A caller therefore never receives a
 * binding with some fields null: it gets either a complete instance or a NullPointerException.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemGalleryButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bCall;

  @NonNull
  public final MaterialButton bChat;

  @NonNull
  public final MaterialButton bWhatsApp;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ItemGalleryButtonsBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bCall,
      @NonNull MaterialButton bChat, @NonNull MaterialButton bWhatsApp,
      @NonNull ImageView ivPreview, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bCall = bCall;
    this.bChat = bChat;
    this.bWhatsApp = bWhatsApp;
    this.ivPreview = ivPreview;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs to
    // cast to FrameLayout. When attachToParent is true, the root is added afterwards, so the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_gallery_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the order bCall, bChat, bWhatsApp, ivPreview, tvMessage, tvTitle. If bChat
    // and tvTitle are both absent, id still holds bChat when the block is left, so only that name
    // reaches the message.
    missingId: {
      id = R.id.bCall;
      MaterialButton bCall = ViewBindings.findChildViewById(rootView, id);
      if (bCall == null) {
        break missingId;
      }

      id = R.id.bChat;
      MaterialButton bChat = ViewBindings.findChildViewById(rootView, id);
      if (bChat == null) {
        break missingId;
      }

      id = R.id.bWhatsApp;
      MaterialButton bWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (bWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGalleryButtonsBinding((FrameLayout) rootView, bCall, bChat, bWhatsApp,
          ivPreview, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
