/*
 * Gives typed access to the four child views of the item_chat_draft_image layout under a
 * FrameLayout root. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere. bind fills the final fields once through the private constructor, so an
 * instance exists only when every required view was found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemChatDraftImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flRemove;

  @NonNull
  public final AppCompatImageView ivImage;

  private ItemChatDraftImageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvImage, @NonNull FrameLayout flLoading,
      @NonNull FrameLayout flRemove, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.flLoading = flLoading;
    this.flRemove = flRemove;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDraftImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the
    // returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatDraftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent; the view is
    // added below instead, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.item_chat_draft_image, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatDraftImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cvImage;
      MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.flRemove;
      FrameLayout flRemove = ViewBindings.findChildViewById(rootView, id);
      if (flRemove == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new ItemChatDraftImageBinding((FrameLayout) rootView, cvImage, flLoading, flRemove,
          ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
