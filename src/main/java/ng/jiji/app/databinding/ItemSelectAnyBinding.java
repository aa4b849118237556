/*
 * Wraps item_select_any: a LinearLayout root that doubles as llBackground, holding a
 * MaterialRadioButton (rbSelect) and two TextViews (tvSubtitle, tvTitle). The inflate overloads
 * feed the root into bind. bind checks children in the order rbSelect, tvSubtitle, tvTitle and
 * stops at the first missing one, reporting its resource name in a NullPointerException. On
 * success, callers read the fields; llBackground and getRoot return the same view.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import ng.jiji.app.R;

public final class ItemSelectAnyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final MaterialRadioButton rbSelect;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectAnyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull MaterialRadioButton rbSelect,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.rbSelect = rbSelect;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAnyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attaching can be done explicitly below.
    View root = inflater.inflate(R.layout.item_select_any, parent, false);
    if (attachToParent) {
      // parent must be non-null here; only the three-argument overload can set attachToParent to
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAnyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup, so a break here leaves it naming the view that failed.
    missingId: {
      // The background is the root itself, not a child, so no lookup can fail for it. Only a
      // ClassCastException can occur, if the root is not a LinearLayout.
      LinearLayout llBackground = (LinearLayout) rootView;
      id = R.id.rbSelect;
      // Lookups run in a fixed order. If both rbSelect and tvTitle are missing, the error names
      // rbSelect, because the first break ends the search.
      MaterialRadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSelectAnyBinding((LinearLayout) rootView, llBackground, rbSelect, tvSubtitle,
          tvTitle);
    }
    // Resolves the failing id to a readable name such as one ending in id/tvSubtitle, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
