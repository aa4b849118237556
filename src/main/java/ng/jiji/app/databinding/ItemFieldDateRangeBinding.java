/*
 * Holds the four child views of the item_field_date_range layout under a ConstraintLayout root: a
 * check box, an error text and two SelectButtonView pickers. Callers get an instance from inflate,
 * which inflates and then binds, or from bind on an existing tree. bind checks the children one at
 * a time and throws a NullPointerException naming the first missing id. An instance therefore
 * exists only when all four views were found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;

public final class ItemFieldDateRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbTillNow;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final SelectButtonView vFromDate;

  @NonNull
  public final SelectButtonView vToDate;

  private ItemFieldDateRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbTillNow, @NonNull TextView tvError,
      @NonNull SelectButtonView vFromDate, @NonNull SelectButtonView vToDate) {
    this.rootView = rootView;
    this.cbTillNow = cbTillNow;
    this.tvError = tvError;
    this.vFromDate = vFromDate;
    this.vToDate = vToDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not converted to layout params, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_field_date_range, parent, false);
    // attachToRoot stays false so bind gets the ConstraintLayout root; the manual add below
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldDateRangeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups go in a fixed order. For example, if cbTillNow and tvError exist but vFromDate does
    // not, id is R.id.vFromDate when the block is left, and vToDate is never searched.
    missingId: {
      id = R.id.cbTillNow;
      MaterialCheckBox cbTillNow = ViewBindings.findChildViewById(rootView, id);
      if (cbTillNow == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vFromDate;
      // The generic lookup casts to SelectButtonView on assignment, so a view of another class
      // under this id throws ClassCastException rather than being treated as missing.
      SelectButtonView vFromDate = ViewBindings.findChildViewById(rootView, id);
      if (vFromDate == null) {
        break missingId;
      }

      id = R.id.vToDate;
      SelectButtonView vToDate = ViewBindings.findChildViewById(rootView, id);
      if (vToDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemFieldDateRangeBinding((ConstraintLayout) rootView, cbTillNow, tvError,
          vFromDate, vToDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
