/*
 * Wraps item_select_single_splitter: a LinearLayout root, exposed as attrValue, with a TextView
 * child, tvTitle. The inflate overloads pass the root to bind. bind casts the root and looks up
 * tvTitle, throwing a NullPointerException with its resource name if absent. attrValue and getRoot
 * return the same view.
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

public final class ItemSelectSingleSplitterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attrValue;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectSingleSplitterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attrValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.attrValue = attrValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSingleSplitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSingleSplitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only provides layout params unless attachToParent adds
    // it below.
    View root = inflater.inflate(R.layout.item_select_single_splitter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSingleSplitterBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // tvTitle is the only lookup, so any break means id is R.id.tvTitle.
    missingId: {
      // attrValue is the root cast, not a found child. A root of another type throws
      // ClassCastException.
      LinearLayout attrValue = (LinearLayout) rootView;
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Root and attrValue are the same LinearLayout passed twice.
      return new ItemSelectSingleSplitterBinding((LinearLayout) rootView, attrValue, tvTitle);
    }
    // Resolves R.id.tvTitle to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
