/*
 * Binds the item_advert_details_car_comments layout: a LinearLayout root with a MaterialCardView,
 * an AppCompatImageView, a RecyclerView and a TextView found by id. inflate builds the tree and
 * passes the root to bind. bind checks all four views in turn and constructs the binding only when
 * none is missing. The class has the same fields and ids as ItemAdvertDetailsCarDocumentsBinding
 * but is tied to its own layout resource.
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

public final class ItemAdvertDetailsCarCommentsBinding implements ViewBinding {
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

  private ItemAdvertDetailsCarCommentsBinding(@NonNull LinearLayout rootView,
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
  public static ItemAdvertDetailsCarCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsCarCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as this layout's root; parent, when given, only
    // shapes its layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.item_advert_details_car_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsCarCommentsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception below can name whichever lookup failed.
    int id;
    // The order is cvShowMore, ivShowMore, rvList, tvShowMore; if ivShowMore and rvList were both
    // missing, only ivShowMore would be reported.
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
      return new ItemAdvertDetailsCarCommentsBinding((LinearLayout) rootView, cvShowMore, ivShowMore,
          rvList, tvShowMore);
    }
    // Converts the failed id into its resource name so the message identifies the view by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
