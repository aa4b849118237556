/*
 * Wraps a view tree inflated from R.layout.push_layout and exposes its RelativeLayout root plus
 * nine descendant views as final fields. Both inflate overloads end in bind. bind looks up every
 * required child by id and throws a NullPointerException naming the first absent one before the
 * private constructor runs. So an instance always has every field filled, and the fields never
 * change afterwards.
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

public final class PushLayoutBinding implements ViewBinding {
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
   * Private so that bind, which has already checked each view, is the only way to create an
   * instance.
   */
  private PushLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView adDescription,
      @NonNull TextView adPlaceDate, @NonNull TextView adPrice, @NonNull TextView adTitle,
      @NonNull ImageView image, @NonNull Button left, @NonNull LinearLayout panel,
      @NonNull FrameLayout pushTop, @NonNull Button right) {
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
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so the call returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.push_layout, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // Lookups run in the listed order and stop at the first null; if adPrice and image were both
    // absent, the message names adPrice.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all nine
      // children were found.
      return new PushLayoutBinding((RelativeLayout) rootView, adDescription, adPlaceDate, adPrice,
          adTitle, image, left, panel, pushTop, right);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
