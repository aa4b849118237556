/*
 * Inflates or wraps the dialog_bottom_select_cv layout and holds typed references to its
 * LinearLayout root, three buttons and a RecyclerView. Inflation always goes through bind. bind
 * resolves the four children by id, throws on the first missing one, and only then casts the root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomSelectCvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bApply;

  @NonNull
  public final MaterialButton bCreate;

  @NonNull
  public final MaterialButton bEdit;

  /**
   * Typed as RecyclerView. A view with this id of another type throws ClassCastException in bind
   * rather than the missing-view exception.
   */
  @NonNull
  public final RecyclerView rvCvs;

  private DialogBottomSelectCvBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bApply, @NonNull MaterialButton bCreate,
      @NonNull MaterialButton bEdit, @NonNull RecyclerView rvCvs) {
    this.rootView = rootView;
    this.bApply = bApply;
    this.bCreate = bCreate;
    this.bEdit = bEdit;
    this.rvCvs = rvCvs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectCvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectCvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_select_cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectCvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order of checks is bApply, bCreate, bEdit, rvCvs. With bEdit and rvCvs both absent, the
      // exception names bEdit.
      id = R.id.bApply;
      MaterialButton bApply = ViewBindings.findChildViewById(rootView, id);
      if (bApply == null) {
        break missingId;
      }

      id = R.id.bCreate;
      MaterialButton bCreate = ViewBindings.findChildViewById(rootView, id);
      if (bCreate == null) {
        break missingId;
      }

      id = R.id.bEdit;
      MaterialButton bEdit = ViewBindings.findChildViewById(rootView, id);
      if (bEdit == null) {
        break missingId;
      }

      id = R.id.rvCvs;
      RecyclerView rvCvs = ViewBindings.findChildViewById(rootView, id);
      if (rvCvs == null) {
        break missingId;
      }

      return new DialogBottomSelectCvBinding((LinearLayout) rootView, bApply, bCreate, bEdit, rvCvs);
    }
    // getResourceName gives the full package:type/entry form of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
