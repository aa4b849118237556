/*
 * Gives typed access to the two children of the advert delivery description item layout: a
 * text-area field and an image view. Both inflate overloads end in bind, which looks each child up
 * under the root and returns an immutable holder, or throws naming the first child it cannot find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.form.FieldTextAreaAttr;

public final class AdvertDeliveryDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FieldTextAreaAttr description;

  @NonNull
  public final AppCompatImageView remove;

  private AdvertDeliveryDescriptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull FieldTextAreaAttr description, @NonNull AppCompatImageView remove) {
    this.rootView = rootView;
    this.description = description;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertDeliveryDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertDeliveryDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to supply layout params; attaching happens by hand afterwards,
    // so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.advert_delivery_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertDeliveryDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the absent child's ID;
    // description is checked first, so when both are missing only description is reported.
    missingId: {
      id = R.id.description;
      FieldTextAreaAttr description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      return new AdvertDeliveryDescriptionItemBinding((LinearLayout) rootView, description,
          remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
