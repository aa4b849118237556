/*
 * Wraps the item_adverts_leave_feedbacks layout in one object with a field per view: a
 * LinearLayout root holding a card, an image, an inner LinearLayout and a title. inflate creates
 * the tree and hands it to bind. bind resolves the four children in order and either returns the
 * holder or throws for the first one it cannot find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertsLeaveFeedbacksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvLeaveFeedback;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayout llAdvert;

  @NonNull
  public final TextView tvTitle;

  private ItemAdvertsLeaveFeedbacksBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvLeaveFeedback, @NonNull AppCompatImageView ivPhoto,
      @NonNull LinearLayout llAdvert, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvLeaveFeedback = cvLeaveFeedback;
    this.ivPhoto = ivPhoto;
    this.llAdvert = llAdvert;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsLeaveFeedbacksBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and false, giving a detached root with
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsLeaveFeedbacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; the view is added by hand below, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_adverts_leave_feedbacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsLeaveFeedbacksBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and lands on the throw. Because id is
    // reassigned before each lookup, a missing llAdvert reports llAdvert even though
    // cvLeaveFeedback and ivPhoto were found.
    missingId: {
      id = R.id.cvLeaveFeedback;
      MaterialCardView cvLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cvLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llAdvert;
      LinearLayout llAdvert = ViewBindings.findChildViewById(rootView, id);
      if (llAdvert == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAdvertsLeaveFeedbacksBinding((LinearLayout) rootView, cvLeaveFeedback,
          ivPhoto, llAdvert, tvTitle);
    }
    // getResourceName turns the int id into its full name, so the NullPointerException message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
