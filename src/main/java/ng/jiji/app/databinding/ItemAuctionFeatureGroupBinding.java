/*
 * Holds typed references to the views of the item_auction_feature_group layout, whose root is a
 * MaterialCardView. Both inflate overloads inflate that layout and pass the result to bind. bind
 * looks up nine child views by ID in a fixed order and hands them, with the root, to the private
 * constructor. A missing child stops binding with a NullPointerException that names the first
 * absent ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAuctionFeatureGroupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView expandButton;

  @NonNull
  public final AppCompatImageView imageCountIcon;

  @NonNull
  public final AppCompatTextView imageCountLabel;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final MaterialCardView progressTrack;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final RecyclerView sectionContent;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final MaterialCardView vImages;

  /**
   * Private, so an instance only exists once bind has found every child view; each argument is
   * stored as given.
   */
  private ItemAuctionFeatureGroupBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView expandButton, @NonNull AppCompatImageView imageCountIcon,
      @NonNull AppCompatTextView imageCountLabel, @NonNull TextView progressLabel,
      @NonNull MaterialCardView progressTrack, @NonNull FrameLayout progressView,
      @NonNull RecyclerView sectionContent, @NonNull TextView sectionTitle,
      @NonNull MaterialCardView vImages) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.imageCountIcon = imageCountIcon;
    this.imageCountLabel = imageCountLabel;
    this.progressLabel = progressLabel;
    this.progressTrack = progressTrack;
    this.progressView = progressView;
    this.sectionContent = sectionContent;
    this.sectionTitle = sectionTitle;
    this.vImages = vImages;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFeatureGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionFeatureGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent;
    // parent, when given, is still used to build the root's layout params, and any attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_auction_feature_group, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionFeatureGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID that was not found; because the checks run in this order, a layout
    // lacking both expandButton and vImages reports expandButton.
    missingId: {
      id = R.id.expandButton;
      AppCompatImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.imageCountIcon;
      AppCompatImageView imageCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCountIcon == null) {
        break missingId;
      }

      id = R.id.imageCountLabel;
      AppCompatTextView imageCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageCountLabel == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.progressTrack;
      MaterialCardView progressTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressTrack == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      id = R.id.vImages;
      MaterialCardView vImages = ViewBindings.findChildViewById(rootView, id);
      if (vImages == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView, for example when
      // bind is handed the root of another layout.
      return new ItemAuctionFeatureGroupBinding((MaterialCardView) rootView, expandButton,
          imageCountIcon, imageCountLabel, progressLabel, progressTrack, progressView,
          sectionContent, sectionTitle, vImages);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
