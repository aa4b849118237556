/*
 * Binds the item_field_multi_group layout, a LinearLayout root containing a container for groups,
 * error and label texts, and a SelectButtonView used as an add control. Both inflate overloads
 * route through bind, which resolves the four children by id in a fixed order. It builds the
 * holder only when all four are present, and otherwise throws with the first missing id's resource
 * name.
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
import ng.jiji.app.ui.view.SelectButtonView;

public final class ItemFieldMultiGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGroups;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final SelectButtonView vAdd;

  private ItemFieldMultiGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGroups, @NonNull TextView tvError, @NonNull TextView tvLabel,
      @NonNull SelectButtonView vAdd) {
    this.rootView = rootView;
    this.llGroups = llGroups;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
    this.vAdd = vAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldMultiGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldMultiGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the root is attached afterwards if
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_field_multi_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldMultiGroupBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // The checks run in the order llGroups, tvError, tvLabel, vAdd. Only the first missing id is
    // reported, even if several are absent.
    missingId: {
      id = R.id.llGroups;
      LinearLayout llGroups = ViewBindings.findChildViewById(rootView, id);
      if (llGroups == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vAdd;
      // The found view must really be a SelectButtonView; a view of another class under this id
      // fails with ClassCastException when assigned.
      SelectButtonView vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemFieldMultiGroupBinding((LinearLayout) rootView, llGroups, tvError, tvLabel,
          vAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
