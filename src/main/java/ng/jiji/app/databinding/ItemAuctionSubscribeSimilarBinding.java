/*
 * Binds a layout that holds only a subscribe-similar MaterialButton inside a FrameLayout root,
 * exposing the button as a final field. inflate creates the layout and passes it to bind, which
 * finds the button by id and throws NullPointerException naming the id if it is absent.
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

public final class ItemAuctionSubscribeSimilarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bSubscribeSimilar;

  private ItemAuctionSubscribeSimilarBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bSubscribeSimilar) {
    this.rootView = rootView;
    this.bSubscribeSimilar = bSubscribeSimilar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionSubscribeSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionSubscribeSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the root is added
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_auction_subscribe_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionSubscribeSimilarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bSubscribeSimilar;
      MaterialButton bSubscribeSimilar = ViewBindings.findChildViewById(rootView, id);
      if (bSubscribeSimilar == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if bind is given a different
      // view type.
      return new ItemAuctionSubscribeSimilarBinding((FrameLayout) rootView, bSubscribeSimilar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
