/*
 * Holds the views of dialog_bottom_auction_or_post_ad, a LinearLayout with two post buttons, a
 * card, a close image and a title text. inflate builds the tree, and bind resolves the five
 * children by id, in the order the fields are listed, before the private constructor stores them.
 * If any id is absent, no object is made and a NullPointerException names that id.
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

public final class DialogBottomAuctionOrPostAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bPostAdvert;

  @NonNull
  public final MaterialButton bPostAuction;

  @NonNull
  public final MaterialCardView cvWhatIsAuction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every argument comes from a successful lookup in bind, so the public fields are never null
   * once the object exists.
   */
  private DialogBottomAuctionOrPostAdBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bPostAdvert, @NonNull MaterialButton bPostAuction,
      @NonNull MaterialCardView cvWhatIsAuction, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bPostAdvert = bPostAdvert;
    this.bPostAuction = bPostAuction;
    this.cvWhatIsAuction = cvWhatIsAuction;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAuctionOrPostAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAuctionOrPostAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it never receives the view from the inflater,
    // so the view passed to bind is the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_bottom_auction_or_post_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAuctionOrPostAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bPostAdvert;
      MaterialButton bPostAdvert = ViewBindings.findChildViewById(rootView, id);
      if (bPostAdvert == null) {
        break missingId;
      }

      id = R.id.bPostAuction;
      MaterialButton bPostAuction = ViewBindings.findChildViewById(rootView, id);
      if (bPostAuction == null) {
        break missingId;
      }

      id = R.id.cvWhatIsAuction;
      MaterialCardView cvWhatIsAuction = ViewBindings.findChildViewById(rootView, id);
      if (cvWhatIsAuction == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomAuctionOrPostAdBinding((LinearLayout) rootView, bPostAdvert,
          bPostAuction, cvWhatIsAuction, ivClose, tvTitle);
    }
    // getResourceName turns the numeric id into its full name, for example one ending in
    // id/tvTitle when only the title text is absent, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
