/*
 * Holds the views of the item_advert_details_chat layout: a start-chat button, the card around it,
 * and a suggestions list, under a LinearLayout root. inflate builds the tree and calls bind. bind
 * resolves the three children beneath the root and returns them in one holder, or throws at the
 * first missing one. The suggestions list is filled by other code through rvSuggestions.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertDetailsChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bStartChat;

  /**
   * Found by its own ID, separately from bStartChat, so callers can change the card without
   * walking the tree.
   */
  @NonNull
  public final MaterialCardView cvStartChat;

  @NonNull
  public final RecyclerView rvSuggestions;

  /**
   * Only bind creates instances, once all lookups succeed.
   */
  private ItemAdvertDetailsChatBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bStartChat, @NonNull MaterialCardView cvStartChat,
      @NonNull RecyclerView rvSuggestions) {
    this.rootView = rootView;
    this.bStartChat = bStartChat;
    this.cvStartChat = cvStartChat;
    this.rvSuggestions = rvSuggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the parent only supplies layout params. The add below attaches
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_advert_details_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsChatBinding bind(@NonNull View rootView) {
    int id;
    // The order is bStartChat, cvStartChat, rvSuggestions. Each lookup overwrites id, so a break
    // leaves the failing ID in it.
    missingId: {
      id = R.id.bStartChat;
      MaterialButton bStartChat = ViewBindings.findChildViewById(rootView, id);
      if (bStartChat == null) {
        break missingId;
      }

      id = R.id.cvStartChat;
      MaterialCardView cvStartChat = ViewBindings.findChildViewById(rootView, id);
      if (cvStartChat == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else the cast throws ClassCastException.
      return new ItemAdvertDetailsChatBinding((LinearLayout) rootView, bStartChat, cvStartChat,
          rvSuggestions);
    }
    // Example: if the card and button exist but rvSuggestions does not, the message ends in
    // id/rvSuggestions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
