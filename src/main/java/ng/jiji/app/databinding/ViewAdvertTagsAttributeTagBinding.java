/*
 * Binds the view_advert_tags_attribute_tag layout, a MaterialCardView root with an icon and a text
 * view, to typed fields. Both inflate overloads end in bind. bind searches for ivTag and then
 * tvTag, and it builds the binding only when both are found. Otherwise it throws a
 * NullPointerException naming the first missing ID by its resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ViewAdvertTagsAttributeTagBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final TextView tvTag;

  private ViewAdvertTagsAttributeTagBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivTag, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvertTagsAttributeTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the card has no parent layout params until
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvertTagsAttributeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. The root is added by hand below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_advert_tags_attribute_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvertTagsAttributeTagBinding bind(@NonNull View rootView) {
    int id;
    // id takes each ID just before its lookup, so a break leaves the failing one in it. A layout
    // with no ivTag is reported for ivTag even if tvTag is also missing.
    missingId: {
      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after both children are found, so a wrong root
      // type surfaces as ClassCastException here.
      return new ViewAdvertTagsAttributeTagBinding((MaterialCardView) rootView, ivTag, tvTag);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
