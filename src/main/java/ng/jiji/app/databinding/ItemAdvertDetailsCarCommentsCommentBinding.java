/*
 * Binds the item_advert_details_car_comments_comment layout, a LinearLayout holding two required
 * TextViews found under R.id.tvComment and R.id.tvTitle. inflate creates the tree, and bind
 * verifies both views before constructing the binding, whose fields do not change afterwards.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAdvertDetailsCarCommentsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind after both lookups have succeeded.
   */
  private ItemAdvertDetailsCarCommentsCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvComment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsCarCommentsCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsCarCommentsCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives this layout's root; attachToParent true
    // then needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.item_advert_details_car_comments_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsCarCommentsCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvComment is checked before tvTitle, so when both are absent the message names tvComment.
      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type fails with ClassCastException.
      return new ItemAdvertDetailsCarCommentsCommentBinding((LinearLayout) rootView, tvComment,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
