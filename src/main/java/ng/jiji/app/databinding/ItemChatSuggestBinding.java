/*
 * Binds the item_chat_suggest layout, whose MaterialCardView root contains one required TextView.
 * bind looks up that text view by ID and builds the binding, and both inflate methods end there.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemChatSuggestBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvSuggest;

  /**
   * Refers to the same view object as the root, exposed under its own name.
   */
  @NonNull
  public final MaterialCardView vSuggest;

  private ItemChatSuggestBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvSuggest,
      @NonNull MaterialCardView vSuggest) {
    this.rootView = rootView;
    this.tvSuggest = tvSuggest;
    this.vSuggest = vSuggest;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, attached or not, finishes in bind, so a layout missing tvSuggest fails here too.
    return bind(root);
  }

  @NonNull
  public static ItemChatSuggestBinding bind(@NonNull View rootView) {
    int id;
    // Only the tvSuggest lookup can break out, so the exception below always reports that ID.
    missingId: {
      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      // vSuggest needs no lookup because it is the root itself; a root of another type fails this
      // cast with ClassCastException.
      MaterialCardView vSuggest = (MaterialCardView) rootView;

      return new ItemChatSuggestBinding((MaterialCardView) rootView, tvSuggest, vSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
