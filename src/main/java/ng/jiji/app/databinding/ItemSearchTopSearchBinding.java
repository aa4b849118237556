/*
 * Wraps item_search_top_search, whose root is a MaterialCardView containing a TextView, tvText.
 * The inflate overloads always finish in bind. bind reuses the root itself as cvBackground, so
 * that field and getRoot return the same card. Only tvText is searched for, and a
 * NullPointerException carrying its resource name is thrown when it is absent.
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

public final class ItemSearchTopSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final TextView tvText;

  private ItemSearchTopSearchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvBackground, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional attach below keeps one code path into bind.
    View root = inflater.inflate(R.layout.item_search_top_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopSearchBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // No lookup happens here: the root itself is cast. A root of any other view type throws
      // ClassCastException before tvText is checked.
      MaterialCardView cvBackground = (MaterialCardView) rootView;
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The same card object is passed twice, as rootView and as cvBackground.
      return new ItemSearchTopSearchBinding((MaterialCardView) rootView, cvBackground, tvText);
    }
    // Reached only when tvText was not found; id still holds R.id.tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
