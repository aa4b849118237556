/*
 * Binds the dialog_make_offer layout to seventeen typed child views. These are two title texts,
 * cancel and make-offer buttons, a close image, a currency text, an editable price field with an
 * error text, and a horizontally scrolling block holding four cards and four texts. Instances come
 * only from bind, which inflate calls after creating the hierarchy. bind resolves the IDs one by
 * one in a fixed order and throws a NullPointerException naming the first one that is absent. Once
 * built, the object simply holds the references for the caller, and getRoot gives the FrameLayout
 * root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogMakeOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView advertTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView currencySign1;

  @NonNull
  public final Button makeOffer;

  /**
   * An EditText, so the caller reads the typed amount from it with getText.
   */
  @NonNull
  public final EditText offerPrice;

  /**
   * Four CardView fields carry the suffixes 0 to 3, as do four TextView fields further down. The
   * suffix is the only link between a card and a text, because this class records no parent-child
   * relation between them.
   */
  @NonNull
  public final CardView offerPrice0;

  @NonNull
  public final CardView offerPrice1;

  @NonNull
  public final CardView offerPrice2;

  @NonNull
  public final CardView offerPrice3;

  /**
   * A HorizontalScrollView, so its content may be wider than the dialog and scroll sideways.
   */
  @NonNull
  public final HorizontalScrollView offerPriceBlock;

  @NonNull
  public final TextView offerPriceError;

  @NonNull
  public final TextView offerPriceText0;

  @NonNull
  public final TextView offerPriceText1;

  @NonNull
  public final TextView offerPriceText2;

  @NonNull
  public final TextView offerPriceText3;

  @NonNull
  public final TextView title;

  /**
   * Takes all eighteen references by position, and the argument order must match the order in
   * which bind passes them. Several parameters share the TextView or CardView type, so swapping
   * two would still compile but wire the wrong views.
   */
  private DialogMakeOfferBinding(@NonNull FrameLayout rootView, @NonNull TextView advertTitle,
      @NonNull Button btnCancel, @NonNull AppCompatImageView close,
      @NonNull TextView currencySign1, @NonNull Button makeOffer, @NonNull EditText offerPrice,
      @NonNull CardView offerPrice0, @NonNull CardView offerPrice1, @NonNull CardView offerPrice2,
      @NonNull CardView offerPrice3, @NonNull HorizontalScrollView offerPriceBlock,
      @NonNull TextView offerPriceError, @NonNull TextView offerPriceText0,
      @NonNull TextView offerPriceText1, @NonNull TextView offerPriceText2,
      @NonNull TextView offerPriceText3, @NonNull TextView title) {
    this.rootView = rootView;
    this.advertTitle = advertTitle;
    this.btnCancel = btnCancel;
    this.close = close;
    this.currencySign1 = currencySign1;
    this.makeOffer = makeOffer;
    this.offerPrice = offerPrice;
    this.offerPrice0 = offerPrice0;
    this.offerPrice1 = offerPrice1;
    this.offerPrice2 = offerPrice2;
    this.offerPrice3 = offerPrice3;
    this.offerPriceBlock = offerPriceBlock;
    this.offerPriceError = offerPriceError;
    this.offerPriceText0 = offerPriceText0;
    this.offerPriceText1 = offerPriceText1;
    this.offerPriceText2 = offerPriceText2;
    this.offerPriceText3 = offerPriceText3;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and with attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so the bound root is the inflated FrameLayout
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_make_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in alphabetical order of ID name. If both title and offer_price were missing,
   * the error would name offer_price, because it is checked first.
   */
  @NonNull
  public static DialogMakeOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advert_title;
      TextView advertTitle = ViewBindings.findChildViewById(rootView, id);
      if (advertTitle == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.currency_sign1;
      TextView currencySign1 = ViewBindings.findChildViewById(rootView, id);
      if (currencySign1 == null) {
        break missingId;
      }

      id = R.id.make_offer;
      Button makeOffer = ViewBindings.findChildViewById(rootView, id);
      if (makeOffer == null) {
        break missingId;
      }

      id = R.id.offer_price;
      EditText offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.offer_price_0;
      CardView offerPrice0 = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice0 == null) {
        break missingId;
      }

      id = R.id.offer_price_1;
      CardView offerPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice1 == null) {
        break missingId;
      }

      id = R.id.offer_price_2;
      CardView offerPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice2 == null) {
        break missingId;
      }

      id = R.id.offer_price_3;
      CardView offerPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice3 == null) {
        break missingId;
      }

      id = R.id.offer_price_block;
      HorizontalScrollView offerPriceBlock = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceBlock == null) {
        break missingId;
      }

      id = R.id.offer_price_error;
      TextView offerPriceError = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceError == null) {
        break missingId;
      }

      id = R.id.offer_price_text_0;
      TextView offerPriceText0 = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceText0 == null) {
        break missingId;
      }

      id = R.id.offer_price_text_1;
      TextView offerPriceText1 = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceText1 == null) {
        break missingId;
      }

      id = R.id.offer_price_text_2;
      TextView offerPriceText2 = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceText2 == null) {
        break missingId;
      }

      id = R.id.offer_price_text_3;
      TextView offerPriceText3 = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceText3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root cast requires a FrameLayout.
      return new DialogMakeOfferBinding((FrameLayout) rootView, advertTitle, btnCancel, close,
          currencySign1, makeOffer, offerPrice, offerPrice0, offerPrice1, offerPrice2, offerPrice3,
          offerPriceBlock, offerPriceError, offerPriceText0, offerPriceText1, offerPriceText2,
          offerPriceText3, title);
    }
    // id still holds the ID set just before the failed lookup, and getResourceName turns it into
    // its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
