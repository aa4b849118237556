/*
 * Gives typed references to the thirteen views of the fragment_make_money layout, under a
 * ScrollView root. These are text views, image views and Material buttons. Callers use an inflate
 * overload, or pass an existing tree to bind. bind checks each view by ID in a fixed order and
 * throws a NullPointerException naming the first absent one. Only when all are present does it
 * build the instance, whose fields stay fixed from then on.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class FragmentMakeMoneyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView getPaidTxt;

  @NonNull
  public final TextView howToFixTxt;

  /**
   * howToSellBtn and howToSellBtn2 are two distinct buttons, found by the IDs how_to_sell_btn and
   * how_to_sell_btn2. Both must exist.
   */
  @NonNull
  public final MaterialButton howToSellBtn;

  @NonNull
  public final MaterialButton howToSellBtn2;

  /**
   * img1 to img3 are three separate required image views, each with its own ID.
   */
  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final TextView makeMoneyJijiTxt;

  @NonNull
  public final MaterialButton postAdBtn;

  @NonNull
  public final TextView sellAnythingTxt;

  @NonNull
  public final MaterialButton sellBtn;

  @NonNull
  public final TextView sellThingsTxt;

  @NonNull
  public final TextView shortMoneyTxt;

  /**
   * Only copies references; the null checks were already done in bind.
   */
  private FragmentMakeMoneyBinding(@NonNull ScrollView rootView, @NonNull TextView getPaidTxt,
      @NonNull TextView howToFixTxt, @NonNull MaterialButton howToSellBtn,
      @NonNull MaterialButton howToSellBtn2, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull TextView makeMoneyJijiTxt, @NonNull MaterialButton postAdBtn,
      @NonNull TextView sellAnythingTxt, @NonNull MaterialButton sellBtn,
      @NonNull TextView sellThingsTxt, @NonNull TextView shortMoneyTxt) {
    this.rootView = rootView;
    this.getPaidTxt = getPaidTxt;
    this.howToFixTxt = howToFixTxt;
    this.howToSellBtn = howToSellBtn;
    this.howToSellBtn2 = howToSellBtn2;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.makeMoneyJijiTxt = makeMoneyJijiTxt;
    this.postAdBtn = postAdBtn;
    this.sellAnythingTxt = sellAnythingTxt;
    this.sellBtn = sellBtn;
    this.sellThingsTxt = sellThingsTxt;
    this.shortMoneyTxt = shortMoneyTxt;
  }

  /**
   * Returns the ScrollView root given to bind, not a child view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching with true would make inflate return
    // the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_make_money, parent, false);
    // A null parent with attachToParent set to true causes a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeMoneyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    missingId: {
      // IDs are written in snake_case while fields use camelCase, for example get_paid_txt maps to
      // getPaidTxt. The lookups depend only on these R.id values, not on the field names.
      id = R.id.get_paid_txt;
      TextView getPaidTxt = ViewBindings.findChildViewById(rootView, id);
      if (getPaidTxt == null) {
        break missingId;
      }

      id = R.id.how_to_fix_txt;
      TextView howToFixTxt = ViewBindings.findChildViewById(rootView, id);
      if (howToFixTxt == null) {
        break missingId;
      }

      id = R.id.how_to_sell_btn;
      MaterialButton howToSellBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToSellBtn == null) {
        break missingId;
      }

      id = R.id.how_to_sell_btn2;
      MaterialButton howToSellBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (howToSellBtn2 == null) {
        break missingId;
      }

      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // Example: if this view is missing, the six views before it have already been found. id
      // holds R.id.make_money_jiji_txt, and the thrown message ends in id/make_money_jiji_txt.
      id = R.id.make_money_jiji_txt;
      TextView makeMoneyJijiTxt = ViewBindings.findChildViewById(rootView, id);
      if (makeMoneyJijiTxt == null) {
        break missingId;
      }

      id = R.id.post_ad_btn;
      MaterialButton postAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (postAdBtn == null) {
        break missingId;
      }

      id = R.id.sell_anything_txt;
      TextView sellAnythingTxt = ViewBindings.findChildViewById(rootView, id);
      if (sellAnythingTxt == null) {
        break missingId;
      }

      id = R.id.sell_btn;
      MaterialButton sellBtn = ViewBindings.findChildViewById(rootView, id);
      if (sellBtn == null) {
        break missingId;
      }

      id = R.id.sell_things_txt;
      TextView sellThingsTxt = ViewBindings.findChildViewById(rootView, id);
      if (sellThingsTxt == null) {
        break missingId;
      }

      id = R.id.short_money_txt;
      TextView shortMoneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (shortMoneyTxt == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed. The cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentMakeMoneyBinding((ScrollView) rootView, getPaidTxt, howToFixTxt,
          howToSellBtn, howToSellBtn2, img1, img2, img3, makeMoneyJijiTxt, postAdBtn, sellAnythingTxt,
          sellBtn, sellThingsTxt, shortMoneyTxt);
    }
    // getResourceName gives a full name of the form package:id/entry, so the message names the
    // view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
