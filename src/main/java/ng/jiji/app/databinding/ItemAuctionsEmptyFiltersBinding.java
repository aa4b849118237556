/*
 * Exposes the views of the empty-filters auctions layout under a LinearLayout root: a notify-me
 * icon, its text and the card around them. inflate inflates the layout and delegates to bind. bind
 * looks up the three children in order and either constructs the binding with all of them or
 * throws a NullPointerException naming the first missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAuctionsEmptyFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivNotifyMe;

  @NonNull
  public final TextView tvNotifyMe;

  @NonNull
  public final MaterialCardView vNotifyMe;

  private ItemAuctionsEmptyFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivNotifyMe, @NonNull TextView tvNotifyMe,
      @NonNull MaterialCardView vNotifyMe) {
    this.rootView = rootView;
    this.ivNotifyMe = ivNotifyMe;
    this.tvNotifyMe = tvNotifyMe;
    this.vNotifyMe = vNotifyMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionsEmptyFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached root with no parent layout params, and the caller must add it to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionsEmptyFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auctions_empty_filters, parent, false);
    // addView requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionsEmptyFiltersBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run ivNotifyMe, then tvNotifyMe, then vNotifyMe. If only vNotifyMe is missing,
    // the first two succeed and the message names vNotifyMe.
    missingId: {
      id = R.id.ivNotifyMe;
      AppCompatImageView ivNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyMe == null) {
        break missingId;
      }

      id = R.id.tvNotifyMe;
      TextView tvNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyMe == null) {
        break missingId;
      }

      id = R.id.vNotifyMe;
      MaterialCardView vNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (vNotifyMe == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemAuctionsEmptyFiltersBinding((LinearLayout) rootView, ivNotifyMe, tvNotifyMe,
          vNotifyMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
