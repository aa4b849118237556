/*
 * Binds the steps buttons layout: a LinearLayout root with two material buttons, bMain and
 * bSecond. The inflate overloads create the view and hand it to bind, which needs both buttons
 * before it builds the binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemStepsButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bMain;

  @NonNull
  public final MaterialButton bSecond;

  private ItemStepsButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bMain, @NonNull MaterialButton bSecond) {
    this.rootView = rootView;
    this.bMain = bMain;
    this.bSecond = bSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root's layout params. Attaching is done below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_steps_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepsButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bMain first, then bSecond. The first null breaks out with id still set to that
    // button's id, so even when both are absent the exception names only bMain.
    missingId: {
      id = R.id.bMain;
      MaterialButton bMain = ViewBindings.findChildViewById(rootView, id);
      if (bMain == null) {
        break missingId;
      }

      id = R.id.bSecond;
      MaterialButton bSecond = ViewBindings.findChildViewById(rootView, id);
      if (bSecond == null) {
        break missingId;
      }

      return new ItemStepsButtonsBinding((LinearLayout) rootView, bMain, bSecond);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
