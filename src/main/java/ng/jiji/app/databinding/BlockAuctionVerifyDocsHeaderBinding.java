/*
 * Binds a header block whose root is a ConstraintLayout holding two Space views (topSpace and
 * bottomSpace) and four TextViews: text, verified, verified_subtitle and what_is_auction. The
 * inflate overloads build the tree and pass its root to bind. bind looks up all six ids in turn,
 * casts the root and returns a holder with final fields. If any id is not found, bind throws
 * instead of returning a partial binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAuctionVerifyDocsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView text;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView verified;

  @NonNull
  public final TextView verifiedSubtitle;

  @NonNull
  public final TextView whatIsAuction;

  private BlockAuctionVerifyDocsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull TextView text, @NonNull Space topSpace,
      @NonNull TextView verified, @NonNull TextView verifiedSubtitle,
      @NonNull TextView whatIsAuction) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.text = text;
    this.topSpace = topSpace;
    this.verified = verified;
    this.verifiedSubtitle = verifiedSubtitle;
    this.whatIsAuction = whatIsAuction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAuctionVerifyDocsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing getRoot into a container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAuctionVerifyDocsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater create ConstraintLayout-compatible layout params for the
    // root against parent, while attach stays false. The explicit addView then runs only when
    // asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.block_auction_verify_docs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAuctionVerifyDocsHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The Space views are required just like the TextViews: if either bottomSpace or topSpace is
      // missing, bind throws even when all the text views are present.
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The order of ids mixes the camel-case names bottomSpace and topSpace with the snake-case
      // names; each lookup uses the name exactly as generated in R.id.
      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.verified;
      TextView verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      id = R.id.verified_subtitle;
      TextView verifiedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verifiedSubtitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor below means all six views were found.
      id = R.id.what_is_auction;
      TextView whatIsAuction = ViewBindings.findChildViewById(rootView, id);
      if (whatIsAuction == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new BlockAuctionVerifyDocsHeaderBinding((ConstraintLayout) rootView, bottomSpace, text,
          topSpace, verified, verifiedSubtitle, whatIsAuction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
