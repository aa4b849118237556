/*
 * Inflates or wraps a LinearLayout-rooted layout and exposes a card, an image view, a RecyclerView
 * and a text view as final fields. Both inflate overloads funnel into bind, which checks children
 * in the order cvShowMore, ivShowMore, rvList, tvShowMore and stops at the first one absent. Only
 * a complete set reaches the private constructor, so no field is ever null. The RecyclerView is
 * handed out as found; nothing here sets its adapter or layout manager.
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

public final class ItemAdvertDetailsValuesAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvShowMore;

  @NonNull
  public final AppCompatImageView ivShowMore;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvShowMore;

  private ItemAdvertDetailsValuesAttributeBinding(@NonNull LinearLayout rootView,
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
  public static ItemAdvertDetailsValuesAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller gets a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsValuesAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so bind always
    // receives the inflated root itself, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advert_details_values_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsValuesAttributeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if both ivShowMore and rvList are absent, the
      // message names ivShowMore, because the block is left before rvList is searched.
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

      return new ItemAdvertDetailsValuesAttributeBinding((LinearLayout) rootView, cvShowMore,
          ivShowMore, rvList, tvShowMore);
    }
    // id still holds the value set just before the failed lookup, and
    // getResources().getResourceName turns that number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
