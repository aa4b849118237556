/*
 * Holds typed references to the views of the item_delivery layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind resolves each required child by id
 * and builds the immutable instance. If a child is missing, bind throws a NullPointerException
 * naming that view's resource, so a layout edit that drops or renames one of these ids fails on
 * first use instead of leaving a null field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * Every field is final and set once in the private constructor, and bind is the only caller of
 * that constructor, so a binding always reflects the single tree it was built from.
 */
public final class ItemDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final TextView advertPrice;

  @NonNull
  public final TextView advertTitle;

  @NonNull
  public final Button butCancel;

  @NonNull
  public final Button butOk;

  /**
   * Refers to the root view itself, the same object getRoot returns, because bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemDelivery;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView updateDate;

  private ItemDeliveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView advertImage,
      @NonNull TextView advertPrice, @NonNull TextView advertTitle, @NonNull Button butCancel,
      @NonNull Button butOk, @NonNull LinearLayout itemDelivery, @NonNull TextView orderNumber,
      @NonNull TextView orderStatus, @NonNull LinearLayout toolbar, @NonNull TextView updateDate) {
    this.rootView = rootView;
    this.advertImage = advertImage;
    this.advertPrice = advertPrice;
    this.advertTitle = advertTitle;
    this.butCancel = butCancel;
    this.butOk = butOk;
    this.itemDelivery = itemDelivery;
    this.orderNumber = orderNumber;
    this.orderStatus = orderStatus;
    this.toolbar = toolbar;
    this.updateDate = updateDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; this is the
   * same as calling the three-argument form with null and false.
   */
  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent supplies layout params for the root even when not attaching. attachToParent
   * true requires a non-null parent, because addView is then called on it directly.
   */
  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the inflater returns
    // the layout root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.item_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout root of this layout, or the casts throw
   * ClassCastException. Children are checked in a fixed order and the first absent one decides the
   * error: if advert_price and but_ok are both missing, the message names advert_price.
   */
  @NonNull
  public static ItemDeliveryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block is left normally only by the return at its end. Reaching the code after it means a
    // break fired, and id then holds the resource id of the view that was not found.
    missingId: {
      id = R.id.advert_image;
      ImageView advertImage = ViewBindings.findChildViewById(rootView, id);
      if (advertImage == null) {
        break missingId;
      }

      id = R.id.advert_price;
      TextView advertPrice = ViewBindings.findChildViewById(rootView, id);
      if (advertPrice == null) {
        break missingId;
      }

      id = R.id.advert_title;
      TextView advertTitle = ViewBindings.findChildViewById(rootView, id);
      if (advertTitle == null) {
        break missingId;
      }

      id = R.id.but_cancel;
      Button butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.but_ok;
      Button butOk = ViewBindings.findChildViewById(rootView, id);
      if (butOk == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out. A root of another type gives a
      // ClassCastException rather than the missing-view error.
      LinearLayout itemDelivery = (LinearLayout) rootView;

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_date;
      TextView updateDate = ViewBindings.findChildViewById(rootView, id);
      if (updateDate == null) {
        break missingId;
      }

      return new ItemDeliveryBinding((LinearLayout) rootView, advertImage, advertPrice, advertTitle,
          butCancel, butOk, itemDelivery, orderNumber, orderStatus, toolbar, updateDate);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message tells
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
