/*
 * Gives typed access to the views of the item_auction_comments layout: an expand icon, a
 * RecyclerView for the section content and a title under a ConstraintLayout root. The inflate
 * overloads create the tree and delegate to bind. bind finds the three children by id in a fixed
 * order and throws a NullPointerException naming the first one missing. It returns an immutable
 * holder of those references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAuctionCommentsBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot; bind casts the given root to ConstraintLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RecyclerView sectionContent;

  @NonNull
  public final TextView sectionTitle;

  private ItemAuctionCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView sectionContent,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.sectionContent = sectionContent;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; when attachToParent is true the root is added explicitly
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auction_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionCommentsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup so a break here leaves it pointing at the absent view; for
    // example, a missing sectionContent stops the search before sectionTitle is tried.
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.sectionContent;
      RecyclerView sectionContent = ViewBindings.findChildViewById(rootView, id);
      if (sectionContent == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Only reached with all three children found.
      return new ItemAuctionCommentsBinding((ConstraintLayout) rootView, ivExpand, sectionContent,
          sectionTitle);
    }
    // getResourceName yields the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
