/*
 * Gives typed access to the item_search_last_adverts_advert layout: a LinearLayout root containing
 * a card with the advert photo, a RetriableImageView for that photo, and price and title text
 * views. bind resolves four children by id and takes the fifth field, llBackground, from the root
 * itself. A child that cannot be found aborts the lookup with a NullPointerException naming its
 * id, so a returned binding always has all fields set.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemSearchLastAdvertsAdvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvAdvertPhoto;

  @NonNull
  public final RetriableImageView ivAdvertPhoto;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvAdvertPrice;

  @NonNull
  public final TextView tvAdvertTitle;

  private ItemSearchLastAdvertsAdvertBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvAdvertPhoto, @NonNull RetriableImageView ivAdvertPhoto,
      @NonNull LinearLayout llBackground, @NonNull TextView tvAdvertPrice,
      @NonNull TextView tvAdvertTitle) {
    this.rootView = rootView;
    this.cvAdvertPhoto = cvAdvertPhoto;
    this.ivAdvertPhoto = ivAdvertPhoto;
    this.llBackground = llBackground;
    this.tvAdvertPrice = tvAdvertPrice;
    this.tvAdvertTitle = tvAdvertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLastAdvertsAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLastAdvertsAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root get layout params from it.
    // attachToParent true then adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_last_adverts_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLastAdvertsAdvertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cvAdvertPhoto;
      MaterialCardView cvAdvertPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvertPhoto == null) {
        break missingId;
      }

      id = R.id.ivAdvertPhoto;
      RetriableImageView ivAdvertPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertPhoto == null) {
        break missingId;
      }

      // llBackground is the root view, not a child, so it needs no lookup or null check and does
      // not change id. getRoot() and llBackground return the same object.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.tvAdvertPrice;
      TextView tvAdvertPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPrice == null) {
        break missingId;
      }

      // If this lookup fails, id holds R.id.tvAdvertTitle. The earlier llBackground assignment
      // never touched id, so the message still names the right view.
      id = R.id.tvAdvertTitle;
      TextView tvAdvertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertTitle == null) {
        break missingId;
      }

      return new ItemSearchLastAdvertsAdvertBinding((LinearLayout) rootView, cvAdvertPhoto,
          ivAdvertPhoto, llBackground, tvAdvertPrice, tvAdvertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
