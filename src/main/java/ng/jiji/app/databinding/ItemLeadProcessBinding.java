/*
 * Binds the item_lead_process layout: a ConstraintLayout holding action, date and title TextViews,
 * an AvatarImageView and a RetriableImageView. Both inflate overloads end in bind, which looks up
 * the five children, uses the root as lead, and builds the immutable holder. If any lookup fails,
 * it throws a NullPointerException naming that id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemLeadProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final RetriableImageView image;

  /**
   * The same object as rootView and getRoot(). bind assigns it by casting the root, not by
   * searching children.
   */
  @NonNull
  public final ConstraintLayout lead;

  @NonNull
  public final TextView title;

  private ItemLeadProcessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull AvatarImageView avatar, @NonNull TextView date, @NonNull RetriableImageView image,
      @NonNull ConstraintLayout lead, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.date = date;
    this.image = image;
    this.lead = lead;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeadProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeadProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The explicit addView below runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lead_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeadProcessBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Children are checked in the order action, avatar, date, image, then title. The first one
    // absent decides the id in the exception, even if later ones are also missing.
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

      id = R.id.image;
      RetriableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup here, so lead never triggers the missing-view path. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout lead = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemLeadProcessBinding((ConstraintLayout) rootView, action, avatar, date, image,
          lead, title);
    }
    // Runs only after a break, so id names the view that was just found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
