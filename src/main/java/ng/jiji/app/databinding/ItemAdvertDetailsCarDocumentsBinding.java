/*
 * Binds the item_advert_details_car_documents layout: a LinearLayout root with a MaterialCardView,
 * an AppCompatImageView, a RecyclerView and a TextView found by id. Both inflate overloads route
 * to bind, which checks the four views in a fixed order. It builds the binding only if all four
 * are present; otherwise it throws and names the first absent one. Its ids match those of the car
 * comments binding, yet lookups run against this layout's own root, so the two bindings never
 * share views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertDetailsCarDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvShowMore;

  @NonNull
  public final AppCompatImageView ivShowMore;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvShowMore;

  private ItemAdvertDetailsCarDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvShowMore, @NonNull AppCompatImageView ivShowMore,
      @NonNull RecyclerView rvList, @NonNull TextView tvShowMore) {
    this.rootView = rootView;
    this.cvShowMore = cvShowMore;
    this.ivShowMore = ivShowMore;
    this.rvList = rvList;
    this.tvShowMore = tvShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsCarDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsCarDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; when attachToParent is
    // true it is added by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_advert_details_car_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsCarDocumentsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves it naming the missing view.
    int id;
    // The first null among the four lookups ends the block early; for example, a missing rvList
    // skips the tvShowMore check and goes straight to the exception.
    missingId: {
      id = R.id.cvShowMore;
      MaterialCardView cvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (cvShowMore == null) {
        break missingId;
      }

      id = R.id.ivShowMore;
      AppCompatImageView ivShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMore == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemAdvertDetailsCarDocumentsBinding((LinearLayout) rootView, cvShowMore,
          ivShowMore, rvList, tvShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resource name of the failed id, such as
    // R.id.rvList, appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
