/*
 * Binds the view_advert_label_new layout, whose whole tree is a single AppCompatTextView. That
 * view serves both as the root and as tvLabel. bind only checks for null and casts, with no child
 * lookups.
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

public final class ViewAdvertLabelNewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  private ViewAdvertLabelNewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvertLabelNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvertLabelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attachToParent true requires it to be non-null
    // for addView.
    View root = inflater.inflate(R.layout.view_advert_label_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvertLabelNewBinding bind(@NonNull View rootView) {
    // This is the only failure check, since no children are searched. A null root throws with the
    // message "rootView" instead of a missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel and the root are the same object, and the cast throws ClassCastException if the root
    // is not an AppCompatTextView.
    AppCompatTextView tvLabel = (AppCompatTextView) rootView;

    return new ViewAdvertLabelNewBinding((AppCompatTextView) rootView, tvLabel);
  }
}
