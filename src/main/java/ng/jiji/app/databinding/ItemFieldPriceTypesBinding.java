/*
 * Binds the item_field_price_types layout, a LinearLayout root with eleven child views: radio
 * buttons inside a RadioGroup, a price input inside a TextInputLayout, a SelectButtonView, error
 * and recommendation texts and their containers. inflate creates the view tree and passes it to
 * bind, which finds each child by id in a fixed order. bind either builds the binding from all
 * eleven views or throws a NullPointerException naming the first id it could not find. The views
 * are exposed as public final fields, so callers read them straight from the binding once bind has
 * returned.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;

public final class ItemFieldPriceTypesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot, unlike the child views, which are
   * public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clAmount;

  @NonNull
  public final ConstraintLayout clPriceRecommendation;

  @NonNull
  public final TextInputEditText etPrice;

  @NonNull
  public final AppCompatImageView ivRecommendationInfo;

  @NonNull
  public final MaterialRadioButton rbOther;

  @NonNull
  public final MaterialRadioButton rbSpecifyPrice;

  @NonNull
  public final RadioGroup rgPriceTypes;

  @NonNull
  public final TextInputLayout tilPrice;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPriceRecommendation;

  @NonNull
  public final SelectButtonView vPeriod;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ItemFieldPriceTypesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAmount,
      @NonNull ConstraintLayout clPriceRecommendation, @NonNull TextInputEditText etPrice,
      @NonNull AppCompatImageView ivRecommendationInfo, @NonNull MaterialRadioButton rbOther,
      @NonNull MaterialRadioButton rbSpecifyPrice, @NonNull RadioGroup rgPriceTypes,
      @NonNull TextInputLayout tilPrice, @NonNull TextView tvError,
      @NonNull TextView tvPriceRecommendation, @NonNull SelectButtonView vPeriod) {
    this.rootView = rootView;
    this.clAmount = clAmount;
    this.clPriceRecommendation = clPriceRecommendation;
    this.etPrice = etPrice;
    this.ivRecommendationInfo = ivRecommendationInfo;
    this.rbOther = rbOther;
    this.rbSpecifyPrice = rbSpecifyPrice;
    this.rgPriceTypes = rgPriceTypes;
    this.tilPrice = tilPrice;
    this.tvError = tvError;
    this.tvPriceRecommendation = tvPriceRecommendation;
    this.vPeriod = vPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldPriceTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no layout parameters from a container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldPriceTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false applies the parent's layout parameters to
    // root without adding it; the manual addView below attaches it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_field_price_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldPriceTypesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each break skips the return and jumps past the block with id still holding the id that
    // failed; for example, if tilPrice is absent, id equals R.id.tilPrice and the tvError,
    // tvPriceRecommendation and vPeriod lookups never run.
    missingId: {
      // id is assigned before each lookup so the error path always knows which view was being
      // sought; when several views are missing, only the earliest in this order is reported.
      id = R.id.clAmount;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches.
      LinearLayout clAmount = ViewBindings.findChildViewById(rootView, id);
      if (clAmount == null) {
        break missingId;
      }

      id = R.id.clPriceRecommendation;
      ConstraintLayout clPriceRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (clPriceRecommendation == null) {
        break missingId;
      }

      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.ivRecommendationInfo;
      AppCompatImageView ivRecommendationInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendationInfo == null) {
        break missingId;
      }

      id = R.id.rbOther;
      MaterialRadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbSpecifyPrice;
      MaterialRadioButton rbSpecifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbSpecifyPrice == null) {
        break missingId;
      }

      id = R.id.rgPriceTypes;
      RadioGroup rgPriceTypes = ViewBindings.findChildViewById(rootView, id);
      if (rgPriceTypes == null) {
        break missingId;
      }

      id = R.id.tilPrice;
      TextInputLayout tilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPrice == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPriceRecommendation;
      TextView tvPriceRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRecommendation == null) {
        break missingId;
      }

      id = R.id.vPeriod;
      // vPeriod is declared as SelectButtonView, so a view with this id of another class fails at
      // this assignment with ClassCastException rather than taking the error path.
      SelectButtonView vPeriod = ViewBindings.findChildViewById(rootView, id);
      if (vPeriod == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView assumes the layout's top
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new ItemFieldPriceTypesBinding((LinearLayout) rootView, clAmount,
          clPriceRecommendation, etPrice, ivRecommendationInfo, rbOther, rbSpecifyPrice,
          rgPriceTypes, tilPrice, tvError, tvPriceRecommendation, vPeriod);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that catches a bad layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
