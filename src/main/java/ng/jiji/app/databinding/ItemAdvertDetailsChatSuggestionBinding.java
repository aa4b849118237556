/*
 * Binds the item_advert_details_chat_suggestion layout, a single MaterialButton under a
 * FrameLayout root. The other layouts here use a LinearLayout root instead. inflate builds one
 * suggestion view and bind finds its button. bind returns the holder or throws naming the missing
 * ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemAdvertDetailsChatSuggestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bButton;

  /**
   * Called only from bind, once bButton has been found beneath the root.
   */
  private ItemAdvertDetailsChatSuggestionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bButton) {
    this.rootView = rootView;
    this.bButton = bButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsChatSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsChatSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the parent only supplies layout params. Adding happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advert_details_chat_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsChatSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always means bButton is missing.
    missingId: {
      id = R.id.bButton;
      MaterialButton bButton = ViewBindings.findChildViewById(rootView, id);
      if (bButton == null) {
        break missingId;
      }

      // Here the root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException.
      return new ItemAdvertDetailsChatSuggestionBinding((FrameLayout) rootView, bButton);
    }
    // Example: a missing button yields a message ending in id/bButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
