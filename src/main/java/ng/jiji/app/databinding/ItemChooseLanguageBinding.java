/*
 * Holds typed references to the views of the item_choose_language layout so callers avoid repeated
 * lookups. Either inflate overload creates the layout and passes it to bind, which finds each
 * required child by id and builds a holder with final fields. bind can also be called directly on
 * a view inflated elsewhere. The root LinearLayout also serves as the background field, so both
 * refer to one view object.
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

import ng.jiji.app.R;

public final class ItemChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chooseLanguageIvChecked;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so changing this view's
   * background changes the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout chooseLanguageLlBackground;

  @NonNull
  public final TextView chooseLanguageTvName;

  @NonNull
  public final TextView chooseLanguageTvNameRecommended;

  private ItemChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chooseLanguageIvChecked,
      @NonNull LinearLayout chooseLanguageLlBackground, @NonNull TextView chooseLanguageTvName,
      @NonNull TextView chooseLanguageTvNameRecommended) {
    this.rootView = rootView;
    this.chooseLanguageIvChecked = chooseLanguageIvChecked;
    this.chooseLanguageLlBackground = chooseLanguageLlBackground;
    this.chooseLanguageTvName = chooseLanguageTvName;
    this.chooseLanguageTvNameRecommended = chooseLanguageTvNameRecommended;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the returned view stays
    // the inflated root rather than parent. parent is only dereferenced when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing, so the exception below names the first absent child. For example, a layout lacking
    // choose_language_tv_name reports that name.
    missingId: {
      id = R.id.choose_language_iv_checked;
      AppCompatImageView chooseLanguageIvChecked = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageIvChecked == null) {
        break missingId;
      }

      LinearLayout chooseLanguageLlBackground = (LinearLayout) rootView;

      id = R.id.choose_language_tv_name;
      TextView chooseLanguageTvName = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageTvName == null) {
        break missingId;
      }

      id = R.id.choose_language_tv_name_recommended;
      TextView chooseLanguageTvNameRecommended = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageTvNameRecommended == null) {
        break missingId;
      }

      return new ItemChooseLanguageBinding((LinearLayout) rootView, chooseLanguageIvChecked,
          chooseLanguageLlBackground, chooseLanguageTvName, chooseLanguageTvNameRecommended);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
