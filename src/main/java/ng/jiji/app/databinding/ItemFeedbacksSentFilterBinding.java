/*
 * Wraps the views of the item_feedbacks_sent_filter layout in typed final fields, so callers can
 * reach them without repeated lookups. A binding comes from inflate, which inflates the layout and
 * then calls bind, or from bind alone on a view tree inflated elsewhere. bind looks up nine child
 * views in a fixed order and builds the object only if every one is present. Otherwise it throws,
 * naming the first id it could not find. The root is kept private and is returned by getRoot,
 * typed as FlowLimitedLayout.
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
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class ItemFeedbacksSentFilterBinding implements ViewBinding {
  @NonNull
  private final FlowLimitedLayout rootView;

  @NonNull
  public final MaterialCardView cvAll;

  @NonNull
  public final MaterialCardView cvComments;

  @NonNull
  public final MaterialCardView cvFeedback;

  @NonNull
  public final AppCompatImageView ivAllIcon;

  @NonNull
  public final AppCompatImageView ivCommentsIcon;

  @NonNull
  public final AppCompatImageView ivFeedbackIcon;

  @NonNull
  public final TextView tvAllTitle;

  @NonNull
  public final TextView tvCommentsTitle;

  @NonNull
  public final TextView tvFeedbackTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemFeedbacksSentFilterBinding(@NonNull FlowLimitedLayout rootView,
      @NonNull MaterialCardView cvAll, @NonNull MaterialCardView cvComments,
      @NonNull MaterialCardView cvFeedback, @NonNull AppCompatImageView ivAllIcon,
      @NonNull AppCompatImageView ivCommentsIcon, @NonNull AppCompatImageView ivFeedbackIcon,
      @NonNull TextView tvAllTitle, @NonNull TextView tvCommentsTitle,
      @NonNull TextView tvFeedbackTitle) {
    this.rootView = rootView;
    this.cvAll = cvAll;
    this.cvComments = cvComments;
    this.cvFeedback = cvFeedback;
    this.ivAllIcon = ivAllIcon;
    this.ivCommentsIcon = ivCommentsIcon;
    this.ivFeedbackIcon = ivFeedbackIcon;
    this.tvAllTitle = tvAllTitle;
    this.tvCommentsTitle = tvCommentsTitle;
    this.tvFeedbackTitle = tvFeedbackTitle;
  }

  @Override
  @NonNull
  public FlowLimitedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbacksSentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbacksSentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent only
    // supplies layout params for the root, and the add is done by hand below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_feedbacks_sent_filter, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbacksSentFilterBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup below stores its id first and leaves the block on a null result, so the order
    // decides which id is reported when several are absent. For example, if cvAll and cvComments
    // are found but cvFeedback is not, the break happens with id equal to R.id.cvFeedback, and the
    // six later lookups are never tried.
    missingId: {
      id = R.id.cvAll;
      // findChildViewById is generic, so its result is cast to MaterialCardView on assignment. A
      // view with this id but another class throws ClassCastException instead of reaching the null
      // check.
      MaterialCardView cvAll = ViewBindings.findChildViewById(rootView, id);
      if (cvAll == null) {
        break missingId;
      }

      id = R.id.cvComments;
      MaterialCardView cvComments = ViewBindings.findChildViewById(rootView, id);
      if (cvComments == null) {
        break missingId;
      }

      id = R.id.cvFeedback;
      MaterialCardView cvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cvFeedback == null) {
        break missingId;
      }

      id = R.id.ivAllIcon;
      AppCompatImageView ivAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAllIcon == null) {
        break missingId;
      }

      id = R.id.ivCommentsIcon;
      AppCompatImageView ivCommentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentsIcon == null) {
        break missingId;
      }

      id = R.id.ivFeedbackIcon;
      AppCompatImageView ivFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.tvAllTitle;
      TextView tvAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTitle == null) {
        break missingId;
      }

      id = R.id.tvCommentsTitle;
      TextView tvCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTitle;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout root to be a
      // FlowLimitedLayout; any other type throws ClassCastException here.
      return new ItemFeedbacksSentFilterBinding((FlowLimitedLayout) rootView, cvAll, cvComments,
          cvFeedback, ivAllIcon, ivCommentsIcon, ivFeedbackIcon, tvAllTitle, tvCommentsTitle,
          tvFeedbackTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as one
    // ending in id/cvFeedback in the case above, so the error names the view instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
