/*
 * Binds the item_ad_also layout to typed fields; the layout has a LinearLayout root holding one
 * required TextView. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * the child by id and either builds the binding or throws, naming the missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAdAlsoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alsoTitle;

  private ItemAdAlsoBinding(@NonNull LinearLayout rootView, @NonNull TextView alsoTitle) {
    this.rootView = rootView;
    this.alsoTitle = alsoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdAlsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdAlsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so parent only supplies layout params. When
    // attaching is asked for, addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_ad_also, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdAlsoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.also_title;
      TextView alsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (alsoTitle == null) {
        break missingId;
      }

      return new ItemAdAlsoBinding((LinearLayout) rootView, alsoTitle);
    }
    // getResourceName turns the integer id into a readable name such as <package>:id/also_title
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
