/*
 * Binds the item_do_not_pay_in_advance layout: a FrameLayout root containing a frame and an
 * HtmlTextView, each found by id. bind stops at the first missing id and throws a
 * NullPointerException with its resource name. The inflate overloads inflate the layout and
 * delegate to bind.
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

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class ItemDoNotPayInAdvanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root rather than cast from it, so this is a separate view from
   * getRoot().
   */
  @NonNull
  public final FrameLayout buyerAttention;

  /**
   * The layout's view with this id must be an HtmlTextView, the type the lookup result is assigned
   * to.
   */
  @NonNull
  public final HtmlTextView buyerAttention1;

  private ItemDoNotPayInAdvanceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buyerAttention, @NonNull HtmlTextView buyerAttention1) {
    this.rootView = rootView;
    this.buyerAttention = buyerAttention;
    this.buyerAttention1 = buyerAttention1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoNotPayInAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the inflater never attaches, so bind always
   * receives the layout root.
   */
  @NonNull
  public static ItemDoNotPayInAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_do_not_pay_in_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoNotPayInAdvanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // buyer_attention is checked before buyer_attention1, so if both are absent the message names
    // buyer_attention.
    missingId: {
      id = R.id.buyer_attention;
      FrameLayout buyerAttention = ViewBindings.findChildViewById(rootView, id);
      if (buyerAttention == null) {
        break missingId;
      }

      id = R.id.buyer_attention1;
      HtmlTextView buyerAttention1 = ViewBindings.findChildViewById(rootView, id);
      if (buyerAttention1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after both
      // lookups succeed.
      return new ItemDoNotPayInAdvanceBinding((FrameLayout) rootView, buyerAttention,
          buyerAttention1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
