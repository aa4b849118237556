/*
 * Binds the auction document-submission screen: a fields container inside a scroll view and a send
 * button, under a FrameLayout root. inflate creates the tree from the submit-doc layout and passes
 * it to bind. bind finds the three children in order and builds the holder only if all exist;
 * otherwise it throws with the first missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentAuctionSubmitDocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout that callers can add field views to at run time. bind requires only that it
   * exists, not that it holds anything.
   */
  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sendButton;

  private FragmentAuctionSubmitDocBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fieldsLayout, @NonNull ScrollView scrollView,
      @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.fieldsLayout = fieldsLayout;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionSubmitDocBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionSubmitDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root itself. Attaching
    // happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auction_submit_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionSubmitDocBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fieldsLayout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new FragmentAuctionSubmitDocBinding((FrameLayout) rootView, fieldsLayout, scrollView,
          sendButton);
    }
    // For example, if sendButton is missing, fieldsLayout and scrollView are found first, so id is
    // R.id.sendButton when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
