/*
 * Gives typed access to the views of the item_auction_feature_comment layout: a comment title and
 * comment text inside a FrameLayout root. Both inflate overloads end in bind. bind finds the two
 * text views by id and throws a NullPointerException naming whichever is missing first.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAuctionFeatureCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final TextView tvCommentTitle;

  private ItemAuctionFeatureCommentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCommentText, @NonNull TextView tvCommentTitle) {
    this.rootView = rootView;
    this.tvCommentText = tvCommentText;
    this.tvCommentTitle = tvCommentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFeatureCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionFeatureCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation and only if asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_auction_feature_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionFeatureCommentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // tvCommentText is checked before tvCommentTitle, so when both are absent the error names
    // tvCommentText.
    missingId: {
      id = R.id.tvCommentText;
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      // Both text views were found; a root that is not a FrameLayout throws ClassCastException
      // here.
      return new ItemAuctionFeatureCommentBinding((FrameLayout) rootView, tvCommentText,
          tvCommentTitle);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
