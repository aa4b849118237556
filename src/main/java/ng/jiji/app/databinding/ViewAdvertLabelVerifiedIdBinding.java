/*
 * Binds the view_advert_label_verified_id layout, whose tree is a single AppCompatTextView that
 * serves both as the root and as tvLabel. inflate creates it and bind checks for null and casts,
 * without searching any children.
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

public final class ViewAdvertLabelVerifiedIdBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  private ViewAdvertLabelVerifiedIdBinding(@NonNull AppCompatTextView rootView,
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
  public static ViewAdvertLabelVerifiedIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the label gets no parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvertLabelVerifiedIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching happens next, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_advert_label_verified_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvertLabelVerifiedIdBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no child lookups. A null root fails with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to this one view, and the cast throws ClassCastException if the root is
    // not an AppCompatTextView.
    AppCompatTextView tvLabel = (AppCompatTextView) rootView;

    return new ViewAdvertLabelVerifiedIdBinding((AppCompatTextView) rootView, tvLabel);
  }
}
