/*
 * Binds the item_auction_attrs layout and exposes three child views: an expand icon, a
 * RecyclerView for the section content and a title text view. The inflate overloads inflate the
 * layout and pass it to bind. bind looks up ivExpand, sectionContent and sectionTitle in that
 * order and builds the binding only when all three are found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAuctionAttrsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The generic lookup casts this view to AppCompatImageView, so the view with this id must be of
   * that class.
   */
  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RecyclerView sectionContent;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Private, so every instance holds views that bind has already confirmed are present.
   */
  private ItemAuctionAttrsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView sectionContent,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.sectionContent = sectionContent;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionAttrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionAttrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached, and the manual attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auction_attrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionAttrsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before running, so a break leaves id at the first view that was
    // missing. For example, if sectionContent is absent, the error names sectionContent and
    // sectionTitle is never looked up.
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.sectionContent;
      // The result is cast to RecyclerView on assignment, so a view of another class with this id
      // throws ClassCastException instead of taking the missing-view path.
      RecyclerView sectionContent = ViewBindings.findChildViewById(rootView, id);
      if (sectionContent == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all three lookups, so missing children are reported
      // before a wrong root type.
      return new ItemAuctionAttrsBinding((FrameLayout) rootView, ivExpand, sectionContent,
          sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
