/*
 * Gives typed access to a verify-docs item layout whose FrameLayout root holds an icon, a
 * ConstraintLayout, a name text, a navigate icon and a state text. Instances are built by inflate,
 * which calls bind, which calls the private constructor. bind resolves the five children in order
 * and throws on the first missing one, so the binding is only created with all views present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAuctionVerifyDocsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * This field is filled from the view with id layout, which reaches the constructor as the
   * parameter named layout.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView navigateIcon;

  @NonNull
  public final TextView state;

  private ItemAuctionVerifyDocsBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout layout, @NonNull TextView name, @NonNull ImageView navigateIcon,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.icon = icon;
    // The field is named layout_2, unlike the id and the parameter, which are both named layout,
    // so code that uses this view must refer to layout_2.
    this.layout_2 = layout;
    this.name = name;
    this.navigateIcon = navigateIcon;
    this.state = state;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionVerifyDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionVerifyDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_auction_verify_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionVerifyDocsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id that was being looked up, and the code after the block
    // turns it into the error message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navigateIcon;
      ImageView navigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigateIcon == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new ItemAuctionVerifyDocsBinding((FrameLayout) rootView, icon, layout, name,
          navigateIcon, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
