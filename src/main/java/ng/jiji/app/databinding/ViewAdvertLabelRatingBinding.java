/*
 * Binds the view_advert_label_rating layout, a ClipCornersLayout root holding a text label and an
 * AppCompatRatingBar, to typed fields. The inflate overloads create the view and delegate to bind.
 * bind searches for the two children in order and builds the binding only if both exist. If one is
 * missing, it throws a NullPointerException with that ID's resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;

public final class ViewAdvertLabelRatingBinding implements ViewBinding {
  @NonNull
  private final ClipCornersLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatRatingBar vRating;

  private ViewAdvertLabelRatingBinding(@NonNull ClipCornersLayout rootView,
      @NonNull TextView tvLabel, @NonNull AppCompatRatingBar vRating) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.vRating = vRating;
  }

  @Override
  @NonNull
  public ClipCornersLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvertLabelRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvertLabelRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_advert_label_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvertLabelRatingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so it names whichever view stopped the block. If
    // tvLabel is missing, vRating is never searched and tvLabel is reported.
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vRating;
      AppCompatRatingBar vRating = ViewBindings.findChildViewById(rootView, id);
      if (vRating == null) {
        break missingId;
      }

      // The root is cast to ClipCornersLayout only after both children are found.
      return new ViewAdvertLabelRatingBinding((ClipCornersLayout) rootView, tvLabel, vRating);
    }
    // getResourceName gives the ID's package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
