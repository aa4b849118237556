/*
 * Binds a layout rooted at a FrameLayout that must contain a LinearLayout with id
 * chat_suggestions. The root itself is exposed as suggestionsBlock. inflate creates the view and
 * delegates to bind, which either returns a binding holding both views or throws an exception that
 * names the missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockChatQuickMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatSuggestions;

  @NonNull
  public final FrameLayout suggestionsBlock;

  private BlockChatQuickMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chatSuggestions, @NonNull FrameLayout suggestionsBlock) {
    this.rootView = rootView;
    this.chatSuggestions = chatSuggestions;
    this.suggestionsBlock = suggestionsBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockChatQuickMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockChatQuickMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_chat_quick_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockChatQuickMessagesBinding bind(@NonNull View rootView) {
    // id keeps the value of the last lookup that ran, so after a break it identifies the view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw.
    // Finishing the block always returns, so the error path runs only on a failed lookup.
    missingId: {
      id = R.id.chat_suggestions;
      LinearLayout chatSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (chatSuggestions == null) {
        break missingId;
      }

      // suggestionsBlock is the root itself, not a child, so it needs no lookup and cannot be
      // missing.
      FrameLayout suggestionsBlock = (FrameLayout) rootView;

      return new BlockChatQuickMessagesBinding((FrameLayout) rootView, chatSuggestions,
          suggestionsBlock);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view, for example one ending in id/chat_suggestions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
