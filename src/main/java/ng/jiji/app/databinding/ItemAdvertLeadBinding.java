/*
 * Inflates the item_advert_lead layout or takes an existing root, and keeps typed references to
 * its action, avatar, date, type icon and title views. Both inflate overloads call bind, which
 * looks up each child by id in a fixed order and throws a NullPointerException naming the first
 * missing one. The root ConstraintLayout is stored twice, as rootView and as lead.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class ItemAdvertLeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView date;

  /**
   * The root itself, set by bind; getRoot and this field return the same object.
   */
  @NonNull
  public final ConstraintLayout lead;

  @NonNull
  public final AppCompatImageView leadType;

  @NonNull
  public final TextView title;

  private ItemAdvertLeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull AvatarImageView avatar, @NonNull TextView date, @NonNull ConstraintLayout lead,
      @NonNull AppCompatImageView leadType, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.date = date;
    this.lead = lead;
    this.leadType = leadType;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_advert_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order action, avatar, date, lead_type, title; only when all five are
   * found is the binding built.
   */
  @NonNull
  public static ItemAdvertLeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root stands in for lead, so it needs no lookup; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout lead = (ConstraintLayout) rootView;

      // The resource id is lead_type while the field is leadType; renaming the id in the layout
      // must be matched here.
      id = R.id.lead_type;
      AppCompatImageView leadType = ViewBindings.findChildViewById(rootView, id);
      if (leadType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAdvertLeadBinding((ConstraintLayout) rootView, action, avatar, date, lead,
          leadType, title);
    }
    // Example: with date missing, id is R.id.date when the break happens, so the message ends with
    // its resource name in package:id/date form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
