/*
 * Binds the item_saved_search layout, a MaterialCardView root holding a view-ads button, a close
 * icon, a location row with its text, and text views for the filters and the search term. bind
 * looks up the six children by id in the order bViewAds, ivClose, llLocation, tvFilters,
 * tvLocation, tvTerm, and the first miss ends the search with a NullPointerException naming that
 * id. The constructor is called only when all six are found, so every public field of a returned
 * binding refers to a real view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemSavedSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton bViewAds;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvFilters;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTerm;

  private ItemSavedSearchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton bViewAds, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llLocation, @NonNull TextView tvFilters, @NonNull TextView tvLocation,
      @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.bViewAds = bViewAds;
    this.ivClose = ivClose;
    this.llLocation = llLocation;
    this.tvFilters = tvFilters;
    this.tvLocation = tvLocation;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Adding is done by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_saved_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if tvFilters is missing, id already holds R.id.tvFilters when the break
    // happens. The message then reads "Missing required view with ID:" followed by its resource
    // name, and tvLocation and tvTerm are never searched.
    missingId: {
      id = R.id.bViewAds;
      MaterialButton bViewAds = ViewBindings.findChildViewById(rootView, id);
      if (bViewAds == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tvFilters;
      TextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView, the type getRoot returns.
      return new ItemSavedSearchBinding((MaterialCardView) rootView, bViewAds, ivClose, llLocation,
          tvFilters, tvLocation, tvTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
