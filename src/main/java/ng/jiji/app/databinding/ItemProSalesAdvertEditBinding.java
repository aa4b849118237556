/*
 * Binds the item_pro_sales_advert_edit layout, a FrameLayout root holding a single MaterialButton.
 * inflate creates the tree detached and passes its root to bind. bind finds the button by id and
 * wraps both views. The button is required: without it, bind throws instead of returning.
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

public final class ItemProSalesAdvertEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bEdit;

  private ItemProSalesAdvertEditBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bEdit) {
    this.rootView = rootView;
    this.bEdit = bEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProSalesAdvertEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProSalesAdvertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pro_sales_advert_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProSalesAdvertEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the error below can name it when the button is absent.
      id = R.id.bEdit;
      MaterialButton bEdit = ViewBindings.findChildViewById(rootView, id);
      if (bEdit == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to hold.
      return new ItemProSalesAdvertEditBinding((FrameLayout) rootView, bEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
