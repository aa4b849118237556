/*
 * Binds one search suggestion row whose root is a LinearLayout. bind resolves six child views by
 * id in field order and takes llBackground from the root by cast, between ivInsert and tvCount. It
 * constructs the binding only when all lookups succeed. The first missing id ends binding with a
 * NullPointerException naming that id, so later views are never searched. Both inflate overloads
 * end in bind.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class PopupItemSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvCategory;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivInsert;

  /**
   * Same object as rootView; it is never searched by id.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances exist only after bind has checked each of the six looked-up views.
   */
  private PopupItemSearchSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvCategory, @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivInsert,
      @NonNull LinearLayout llBackground, @NonNull TextView tvCount, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cvCategory = cvCategory;
    this.ivCategory = ivCategory;
    this.ivIcon = ivIcon;
    this.ivInsert = ivInsert;
    this.llBackground = llBackground;
    this.tvCount = tvCount;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes the root's layout params, because the inflater is told not to
   * attach. addView does the attaching, and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PopupItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_item_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemSearchSuggestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.cvCategory;
      MaterialCardView cvCategory = ViewBindings.findChildViewById(rootView, id);
      if (cvCategory == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      // Example: if cvCategory and ivCategory exist but ivIcon does not, id holds R.id.ivIcon at
      // the break, and ivInsert, tvCount and tvText are never searched.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivInsert;
      AppCompatImageView ivInsert = ViewBindings.findChildViewById(rootView, id);
      if (ivInsert == null) {
        break missingId;
      }

      // Child lookups skip the root, so the background is taken by casting. A root that is not a
      // LinearLayout throws ClassCastException here, before the tvCount and tvText lookups.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new PopupItemSearchSuggestBinding((LinearLayout) rootView, cvCategory, ivCategory,
          ivIcon, ivInsert, llBackground, tvCount, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
