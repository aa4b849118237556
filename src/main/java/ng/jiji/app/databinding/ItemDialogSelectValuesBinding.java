/*
 * Binds the item_dialog_select_values layout, a FrameLayout root with two text views, to typed
 * fields. inflate creates the view tree and bind resolves both children by id. bind fails with a
 * NullPointerException that names the first child it cannot find.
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

public final class ItemDialogSelectValuesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countAds;

  /**
   * Held as a TextView, so the layout view with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView radio;

  private ItemDialogSelectValuesBinding(@NonNull FrameLayout rootView, @NonNull TextView countAds,
      @NonNull TextView radio) {
    this.rootView = rootView;
    this.countAds = countAds;
    this.radio = radio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemDialogSelectValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_select_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectValuesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // count_ads is checked before radio, so if both are missing the message names count_ads.
    missingId: {
      id = R.id.count_ads;
      TextView countAds = ViewBindings.findChildViewById(rootView, id);
      if (countAds == null) {
        break missingId;
      }

      id = R.id.radio;
      TextView radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type makes this cast throw ClassCastException
      // after both lookups succeed.
      return new ItemDialogSelectValuesBinding((FrameLayout) rootView, countAds, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
