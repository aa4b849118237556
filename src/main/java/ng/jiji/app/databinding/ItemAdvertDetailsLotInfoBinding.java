/*
 * Binds the item_advert_details_lot_info layout, which exposes no child views. bind only checks
 * that the root is non-null and casts it to ConstraintLayout. The inflate overloads inflate the
 * layout unattached, add it to the parent when asked, and pass it to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemAdvertDetailsLotInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAdvertDetailsLotInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsLotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsLotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because attachment is done by parent.addView.
    View root = inflater.inflate(R.layout.item_advert_details_lot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsLotInfoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check turns a null argument into a
    // NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemAdvertDetailsLotInfoBinding((ConstraintLayout) rootView);
  }
}
