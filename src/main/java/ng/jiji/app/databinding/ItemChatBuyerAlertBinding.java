/*
 * Binds the item_chat_buyer_alert layout, whose view ids and types match the chat alert item:
 * tvText and vCardView under a FrameLayout. The inflate overloads build the views and call bind,
 * which resolves both children in order. bind returns a binding only when both are found, and
 * otherwise throws naming the first missing id. Because the two classes share field names but not
 * a type, code that fills either alert needs a separate path for each.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemChatBuyerAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final MaterialCardView vCardView;

  private ItemChatBuyerAlertBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText,
      @NonNull MaterialCardView vCardView) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vCardView = vCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBuyerAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without a container's layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBuyerAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the FrameLayout root itself; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_chat_buyer_alert, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBuyerAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at whichever of tvText or
    // vCardView was absent.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vCardView;
      MaterialCardView vCardView = ViewBindings.findChildViewById(rootView, id);
      if (vCardView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemChatBuyerAlertBinding((FrameLayout) rootView, tvText, vCardView);
    }
    // getResourceName maps the numeric id to a name, such as ng.jiji.app:id/tvText, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
