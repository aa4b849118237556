/*
 * Wraps the item_chosen_filter layout, whose root is itself the only bound view, an
 * AppCompatTextView. inflate creates the layout and passes it to bind, which needs no child lookup
 * and simply casts the root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemChosenFilterBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView chosenFilterValue;

  private ItemChosenFilterBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView chosenFilterValue) {
    this.rootView = rootView;
    this.chosenFilterValue = chosenFilterValue;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChosenFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChosenFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chosen_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChosenFilterBinding bind(@NonNull View rootView) {
    // There are no children to look up, so there is no missing-id path, and a null root is
    // reported directly by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and chosenFilterValue are the same object. A root that is not an AppCompatTextView
    // fails here with ClassCastException.
    AppCompatTextView chosenFilterValue = (AppCompatTextView) rootView;

    return new ItemChosenFilterBinding((AppCompatTextView) rootView, chosenFilterValue);
  }
}
