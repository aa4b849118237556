/*
 * Binds the view_advert_label_rating_new layout, a MaterialCardView root containing one text view,
 * to typed fields. The card root is exposed both by getRoot and by cvBackground. bind searches
 * only for tvRating and throws a NullPointerException naming that ID if it is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ViewAdvertLabelRatingNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final TextView tvRating;

  private ViewAdvertLabelRatingNewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvBackground, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvertLabelRatingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvertLabelRatingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params, and attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.view_advert_label_rating_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvertLabelRatingNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cvBackground is the root itself, cast rather than looked up, so a non-card root throws
      // ClassCastException before any search.
      MaterialCardView cvBackground = (MaterialCardView) rootView;

      // This is the only lookup and the only break, so id is always assigned before control can
      // reach the error path below.
      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      return new ViewAdvertLabelRatingNewBinding((MaterialCardView) rootView, cvBackground,
          tvRating);
    }
    // When reached, this always names tvRating's full resource name, since no other ID can be in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
