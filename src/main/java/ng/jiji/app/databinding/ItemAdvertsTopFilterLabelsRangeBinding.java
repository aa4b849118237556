/*
 * Binds the range label item of the top filter: a card root with a selection image and a title.
 * Both inflate overloads end in bind, which casts the root to a card and then finds ivSelected and
 * tvTitle in that order. bind throws on the first view missing; on success the object only holds
 * the references.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertsTopFilterLabelsRangeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as rootView, because bind stores the cast root in both fields.
   */
  @NonNull
  public final MaterialCardView cvFilter;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView tvTitle;

  private ItemAdvertsTopFilterLabelsRangeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvFilter, @NonNull AppCompatImageView ivSelected,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvFilter = cvFilter;
    this.ivSelected = ivSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsTopFilterLabelsRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsTopFilterLabelsRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the card itself is returned; when attachToParent is true it is
    // added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.item_adverts_top_filter_labels_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsTopFilterLabelsRangeBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a card throws ClassCastException
    // immediately.
    MaterialCardView cvFilter = (MaterialCardView) rootView;
    int id;
    // id is set before each search, so a break carries the ID of the first view not found to the
    // message below.
    missingId: {
      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAdvertsTopFilterLabelsRangeBinding((MaterialCardView) rootView, cvFilter,
          ivSelected, tvTitle);
    }
    // Example: if ivSelected exists but tvTitle does not, id is R.id.tvTitle and the exception
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
