/*
 * Binds the item_post_ad_guides_button layout, a FrameLayout around one TextView exposed as
 * bGuides. inflate builds the tree, adds it to a parent if asked, and passes it to bind, which
 * throws a NullPointerException naming bGuides when that child is absent.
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

import ng.jiji.app.R;

public final class ItemPostAdGuidesButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a TextView, so any TextView subclass placed under this id passes the lookup's cast.
   */
  @NonNull
  public final TextView bGuides;

  private ItemPostAdGuidesButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView bGuides) {
    this.rootView = rootView;
    this.bGuides = bGuides;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdGuidesButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdGuidesButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_ad_guides_button, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdGuidesButtonBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.bGuides;
      TextView bGuides = ViewBindings.findChildViewById(rootView, id);
      if (bGuides == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a FrameLayout.
      return new ItemPostAdGuidesButtonBinding((FrameLayout) rootView, bGuides);
    }
    // bGuides is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
