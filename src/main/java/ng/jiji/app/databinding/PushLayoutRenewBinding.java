/*
 * Binds a view tree inflated from R.layout.push_layout_renew, keeping the RelativeLayout root and
 * nine descendant views in final fields with the same names and types as the push_layout binding.
 * inflate creates the tree and hands it to bind. bind resolves each child by id and aborts with a
 * NullPointerException on the first id it cannot find. It builds the instance only once all nine
 * are present.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class PushLayoutRenewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final TextView adPlaceDate;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button left;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final FrameLayout pushTop;

  @NonNull
  public final Button right;

  /**
   * Reachable only from bind, so every argument has already been found and is non-null; values are
   * stored as given.
   */
  private PushLayoutRenewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adDescription, @NonNull TextView adPlaceDate, @NonNull TextView adPrice,
      @NonNull TextView adTitle, @NonNull ImageView image, @NonNull Button left,
      @NonNull LinearLayout panel, @NonNull FrameLayout pushTop, @NonNull Button right) {
    this.rootView = rootView;
    this.adDescription = adDescription;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adTitle = adTitle;
    this.image = image;
    this.left = left;
    this.panel = panel;
    this.pushTop = pushTop;
    this.right = right;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushLayoutRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushLayoutRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent while
    // still returning the root itself; attaching, if asked, happens next.
    View root = inflater.inflate(R.layout.push_layout_renew, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushLayoutRenewBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so when the block is left early it identifies the view that
    // failed.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path. For example, if only push_top is absent, the seven earlier lookups succeed, id is left
    // as R.id.push_top, and right is never searched.
    missingId: {
      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adPlaceDate;
      TextView adPlaceDate = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceDate == null) {
        break missingId;
      }

      id = R.id.adPrice;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left;
      Button left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.push_top;
      FrameLayout pushTop = ViewBindings.findChildViewById(rootView, id);
      if (pushTop == null) {
        break missingId;
      }

      id = R.id.right;
      Button right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is some other view type.
      return new PushLayoutRenewBinding((RelativeLayout) rootView, adDescription, adPlaceDate,
          adPrice, adTitle, image, left, panel, pushTop, right);
    }
    // getResourceName gives the readable resource name of that id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
