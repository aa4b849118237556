/*
 * Binds the item_recycled_also layout, a FrameLayout root holding one TextView, also_title.
 * Callers get it through inflate, which creates the view and may attach it, or through bind on an
 * existing view. Either way, bind checks that also_title exists before the binding is built.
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

public final class ItemRecycledAlsoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alsoTitle;

  private ItemRecycledAlsoBinding(@NonNull FrameLayout rootView, @NonNull TextView alsoTitle) {
    this.rootView = rootView;
    this.alsoTitle = alsoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycledAlsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycledAlsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but adding the view separately gives the root the parent's
    // layout params without attaching it twice. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_recycled_also, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycledAlsoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.also_title;
      TextView alsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (alsoTitle == null) {
        break missingId;
      }

      // Only one lookup happens, so when the exception below fires, its message always names
      // also_title.
      return new ItemRecycledAlsoBinding((FrameLayout) rootView, alsoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
