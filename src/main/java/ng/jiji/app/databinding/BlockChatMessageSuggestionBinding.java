/*
 * Wraps a layout whose root is a single TextView and exposes that view both through getRoot and as
 * the suggestion field. A caller either calls inflate, which creates the view and passes it to
 * bind, or hands an already inflated view straight to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class BlockChatMessageSuggestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so bind finds it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final TextView suggestion;

  private BlockChatMessageSuggestionBinding(@NonNull TextView rootView,
      @NonNull TextView suggestion) {
    this.rootView = rootView;
    this.suggestion = suggestion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockChatMessageSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockChatMessageSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The view is
    // attached below only on request, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.block_chat_message_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockChatMessageSuggestionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a TextView.
    TextView suggestion = (TextView) rootView;

    return new BlockChatMessageSuggestionBinding((TextView) rootView, suggestion);
  }
}
