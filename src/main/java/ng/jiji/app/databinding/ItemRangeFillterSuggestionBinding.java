/*
 * Holds the views of the item_range_fillter_suggestion layout: a LinearLayout root and two text
 * views, tAdsInfo and tLabel. inflate creates the view tree, optionally adds it to the parent, and
 * hands it to bind, which finds both children by id before constructing the binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemRangeFillterSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tAdsInfo;

  @NonNull
  public final TextView tLabel;

  private ItemRangeFillterSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tAdsInfo, @NonNull TextView tLabel) {
    this.rootView = rootView;
    this.tAdsInfo = tAdsInfo;
    this.tLabel = tLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRangeFillterSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot apply the root's layout attributes against a
    // container, so the caller gets a detached view without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRangeFillterSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_range_fillter_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRangeFillterSuggestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tAdsInfo;
      TextView tAdsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tAdsInfo == null) {
        break missingId;
      }

      id = R.id.tLabel;
      TextView tLabel = ViewBindings.findChildViewById(rootView, id);
      if (tLabel == null) {
        break missingId;
      }

      return new ItemRangeFillterSuggestionBinding((LinearLayout) rootView, tAdsInfo, tLabel);
    }
    // getResourceName turns the id of the first child not found into its full name, such as
    // ng.jiji.app:id/tLabel when only tAdsInfo was found, so the exception message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
